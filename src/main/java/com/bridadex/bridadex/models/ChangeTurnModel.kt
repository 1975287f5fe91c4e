/*
 * Holds the contest ID, scratch card number and user ID, which Gson maps to and from capitalized
 * JSON keys.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChangeTurnModel(
    @SerializedName("ContestGUID") var contestGUID: String? = "",
    @SerializedName("ScratchCardNumber") var scratchCardNumber: String? = "",
    @SerializedName("UserGUID") var userGUID: String? = ""
): Serializable
