/*
 * Gson-mapped response pairing a disclaimer with an optional list of nested entries whose amount,
 * active flag and position all arrive as strings.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class CyneVioResponseModel(
    @SerializedName("Disclaimer")
    var disclaimer: String = "",
    @SerializedName("Winning")
    var winning: ArrayList<CyneVioModel>? = null,
): Serializable {
    data class CyneVioModel(
        @SerializedName("Amount")
        var amount: String? = "",
        @SerializedName("IsActive")
        var isActive: String? = "",
        @SerializedName("Position")
        var position: String? = "",
    )
        : Serializable
}
