/*
 * One banner, holding only the media URL read from "MediaURL".
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerModel(
    @SerializedName("MediaURL")
    var mediaURL: String? = null
) : Serializable
