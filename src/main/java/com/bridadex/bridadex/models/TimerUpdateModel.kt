/*
 * Gson-parsed, Serializable timer payload keyed by contest GUID; missing keys default to "" and 0.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimerUpdateModel(
    @SerializedName("ContestGUID") var contestGUID: String? = "",
    @SerializedName("remainingTime") var remainingTime: Int? = 0
):Serializable
