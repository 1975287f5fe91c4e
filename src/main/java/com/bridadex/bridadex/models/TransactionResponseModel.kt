/*
 * Wraps the "Records" array of wallet transactions, each parsed into a TransactionModel.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionResponseModel(
    @SerializedName("Records")
    var records: ArrayList<TransactionModel>? = null
) : Serializable
