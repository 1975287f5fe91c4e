/*
 * Carries a profile's social media links, with Gson mapping the capitalized JSON keys onto the
 * fields and Java serialization letting the whole object be passed around.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to an empty string but is nullable, so an explicit JSON null can still
 * leave one null.
 */
data class SocialLinksModel(
    @SerializedName("Facebook")
    var facebook: String? = "",
    @SerializedName("Instagram")
    var instagram: String? = "",
    @SerializedName("Pinterest")
    var pinterest: String? = "",
    @SerializedName("Quora")
    var quora: String? = "",
    @SerializedName("Twitter")
    var twitter: String? = "",

    @SerializedName("Telegram")
    var telegram: String? = "",
    @SerializedName("Youtube")
    var youtube: String? = "",
    @SerializedName("WhatsAppNumber")
    var whatsAppNumber: String? = ""
): Serializable
