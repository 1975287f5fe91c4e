/*
 * Holds one "TDSApplicable" value, typed as a nullable String rather than a boolean.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WithdrawTDSModel(
    @SerializedName("TDSApplicable")
    var tdsApplicable: String? = null
) : Serializable
