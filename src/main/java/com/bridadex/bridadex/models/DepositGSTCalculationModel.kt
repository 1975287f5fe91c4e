/*
 * Holds amount, after-GST and GST values, all typed as nullable String, so callers must parse them
 * before doing arithmetic.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositGSTCalculationModel(
    @SerializedName("Amount")
    var amount: String? = null,
    @SerializedName("AfterGST")
    var afterGST: String? = null,
    @SerializedName("GST")
    var gst: String? = null
) : Serializable
