/*
 * Holds the result of a wallet check before joining a contest: contest and match IDs, the
 * remaining fee as text, and a waiting time.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckWalletForContestJoinModel(
    @SerializedName("ContestGUID") var contestGUID: String? = "",
    @SerializedName("MatchGUID") var matchGUID: String? = "",
    @SerializedName("RemainingFee") var remainingFee: String? = "",
    @SerializedName("ContestJoinWaitingTime") var contestJoinWaitingTime: Int? = 0,
) : Serializable
