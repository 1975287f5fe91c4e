/*
 * Holds bank account fields and a media URL, parsed by Gson from the capitalised JSON keys; any
 * key the response omits stays null.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankDetailsModel(
    @SerializedName("AccountHolderName")
    var accountHolderName: String? = null,
    @SerializedName("AccountNumber")
    var accountNumber: String? = null,
    @SerializedName("BankName")
    var bankName: String? = null,
    @SerializedName("IFSCCode")
    var IFSCCode: String? = null,
    @SerializedName("MediaURL")
    var mediaURL: String? = null
) : Serializable
