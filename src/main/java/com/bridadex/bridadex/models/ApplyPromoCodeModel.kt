/*
 * Holds a coupon's GUID, title and description, each read by Gson from the JSON key named in its
 * annotation.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApplyPromoCodeModel(
    @SerializedName("CouponGUID")
    var couponGUID: String? = null,
    @SerializedName("CouponTitle")
    var couponTitle: String? = null,
    @SerializedName("CouponDescription")
    var couponDescription: String? = null
) : Serializable
