/*
 * Gson-mapped, Serializable form of a reward history reply: a nullable list of records plus a
 * total count kept as a string. Each record keeps its values as nullable strings, except coupon
 * details, which stay an untyped list.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardHistoryResponseModel(
        @SerializedName("Records") var records: ArrayList<RecordHistoryModel>? = arrayListOf(),
        @SerializedName("TotalRecords") var totalRecords: String = ""
) : Serializable {
    /**
     * Every parameter has a default, so Kotlin provides a no-arg constructor and absent JSON keys
     * keep empty values; an explicit JSON null still lands as null.
     */
    data class RecordHistoryModel(
            @SerializedName("Amount") var amount: String? = "",
            @SerializedName("ContestName") var contestName: String? = "",
            @SerializedName("CouponDescription") var couponDescription: String? = "",
            @SerializedName("CouponDetails") var couponDetails: List<Any>? = emptyList(),
            @SerializedName("EntityID") var entityID: String? = "",
            @SerializedName("EntryDate") var entryDate: String? = "",
            @SerializedName("MatchName") var matchName: String? = "",
            @SerializedName("ReasonName") var reasonName: String? = "",
            @SerializedName("Status") var status: String? = "",
            @SerializedName("TransactionID") var transactionID: String? = "",
            @SerializedName("WalletID") var walletID: String? = ""
    ) : Serializable
}
