/*
 * Holds the server's reply to a wallet top-up: transaction, wallet, payment session, gateway and
 * URL. SerializedName maps the server's keys, and Serializable lets the object travel in Intent
 * extras.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddCashToWalletModel(
    @SerializedName("TransactionID")
    var transactionID: String? = "",
    @SerializedName("WalletID")
    var walletID: String? = "",
    @SerializedName("paymentSessionId")
    var paymentSessionId: String? = "",
    @SerializedName("PaymentGateway")
    var paymentGateway: String? = "",
    @SerializedName("URL")
    var uRL: String? = ""
) : Serializable
