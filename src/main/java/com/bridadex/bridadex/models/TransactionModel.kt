package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One wallet transaction row; passed to the detail screens as an intent extra.
 */
data class TransactionModel(
    @SerializedName("TransactionID")
    var transactionID: String? = null,
    @SerializedName("WalletID")
    var WalletID: String? = null,
    @SerializedName("EntityID")
    var entityID: String? = null,
    @SerializedName("EntryDate")
    var entryDate: String? = null,
    @SerializedName("Narration")
    var narration: String? = null,
    @SerializedName("MatchName")
    var matchName: String? = null,
    @SerializedName("ContestPoolName")
    var contestPoolName: String? = null,
    @SerializedName("Amount")
    var amount: String? = null,
    @SerializedName("Status")
    var status: String? = null,
    @SerializedName("PaymentGateway")
    var paymentGateway: String? = null,
    @SerializedName("TDSonWithdrawal")
    var tDSonWithdrawal: String? = null,
    @SerializedName("WithdrawalAmountAfterTDS")
    var withdrawalAmountAfterTDS: String? = null,
    @SerializedName("GSTonDeposit")
    var gSTonDeposit: String? = null,
    @SerializedName("DepositAfterGST")
    var depositAfterGST: String? = null
) : Serializable
