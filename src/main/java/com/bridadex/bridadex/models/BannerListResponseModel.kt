/*
 * Carries a list of banners and a marquee string; either stays null when the JSON lacks its key.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerListResponseModel(
    @SerializedName("Records")
    var records: ArrayList<BannerModel>? = null,
    @SerializedName("MarqueeText")
    var marqueeText: String? = null
) : Serializable
