/*
 * Carries only the ID of a cancelled contest, read from the ContestGUID key.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContestCancelledModel(
    @SerializedName("ContestGUID") var contestGUID: String = ""
) : Serializable
