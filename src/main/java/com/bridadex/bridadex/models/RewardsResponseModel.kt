/*
 * Holds a claim total plus active and inactive offer lists typed as Any, so Gson fills them with
 * untyped maps or primitives rather than model objects.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardsResponseModel(
    @SerializedName("TotalClaim")
    var totalClaim: String? = null,
    @SerializedName("ActiveOffers")
    var activeOffers: ArrayList<Any>? = null,
    @SerializedName("InactiveOffers")
    var inactiveOffers: ArrayList<Any>? = null
) : Serializable
