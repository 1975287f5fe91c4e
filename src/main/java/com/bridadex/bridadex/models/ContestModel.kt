/*
 * Holds one contest as Gson maps it from JSON: each annotated property takes the value of the
 * named key, and nearly every value, counts and amounts included, stays a string that callers must
 * parse. A contest carries a list of selected players and a list of nested user records. Both
 * levels implement Serializable, so a contest can be written whole by Java serialization.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and absent
 * keys keep these defaults. Gson sets fields by reflection, so an explicit JSON null can still
 * reach the non-null contestType and userTeamID. An empty string is then distinct from a missing
 * list: selectedPlayer and userData default to null, not to an empty list.
 */
data class ContestModel(
    @SerializedName("CashBonusContribution")
    var cashBonusContribution: String? = "",
    @SerializedName("CashbackPercent")
    var cashbackPercent: String? = "",
    @SerializedName("ContestGUID")
    var contestGUID: String? = "",
    @SerializedName("ContestID")
    var contestID: String? = "",
    @SerializedName("ContestName")
    var contestName: String? = "",
    @SerializedName("ContestSize")
    var contestSize: String? = "",
    @SerializedName("ContestType")
    var contestType: String = "",
    @SerializedName("EntryFee")
    var entryFee: String? = "",
    @SerializedName("IsCashbackContest")
    var isCashbackContest: String? = "",
    @SerializedName("IsPaid")
    var isPaid: String? = "",
    @SerializedName("MatchContestGUID")
    var matchContestGUID: String? = "",
    @SerializedName("MatchContestID")
    var matchContestID: String? = "",
    @SerializedName("MatchGUID")
    var matchGUID: String? = "",
    @SerializedName("MatchID")
    var matchID: String? = "",
    @SerializedName("NoOfPlayers")
    var noOfPlayers: String? = "",
    @SerializedName("PreContestID")
    var preContestID: String? = "",
    @SerializedName("SelectedPlayer")
    var selectedPlayer: ArrayList<PlayerModel>? = null,
    @SerializedName("SeriesID")
    var seriesID: String? = "",
    @SerializedName("ContestStatus")
    var contestStatus: String? = "",
    @SerializedName("EditMsg")
    var editMsg: String? = "",
    @SerializedName("StatusID")
    var statusID: String? = "",
    @SerializedName("TeamNameShortLocal")
    var teamNameShortLocal: String? = "",
    @SerializedName("TeamNameShortVisitor")
    var teamNameShortVisitor: String? = "",
    @SerializedName("UserData")
    var userData: ArrayList<UserDataModel>? = null,
    @SerializedName("UserInvitationCode")
    var userInvitationCode: String? = "",
    @SerializedName("UserJoinLimit")
    var userJoinLimit: String? = "",
    @SerializedName("WinningAmount")
    var winningAmount: String? = "",
    @SerializedName("IsPlayingXINotificationSent")
    var isPlayingXINotificationSent: String? = "",
    @SerializedName("Users")
    var users: String? = "",
    @SerializedName("UserTeamID")
    var userTeamID: String = "",
) : Serializable {

    // Java serialization of a contest also writes each entry of userData, so this type must stay
    // Serializable. gSTnumber defaults to null where the other strings default to "". The last
    // five properties are typed values without SerializedName: Gson fills them only from keys
    // spelled exactly like the property, otherwise they keep 0 or false.
    data class UserDataModel(
        @SerializedName("CashBonus")
        var cashBonus: String? = "",
        @SerializedName("ExtraCash")
        var extraCash: String? = "",
        @SerializedName("FullName")
        var fullName: String? = "",
        @SerializedName("GSTnumber")
        var gSTnumber: String? = null,
        @SerializedName("PhoneNumber")
        var phoneNumber: String? = "",
        @SerializedName("ProfilePic")
        var profilePic: String? = "",
        @SerializedName("ScratchCardNumber")
        var scratchCardNumber: String? = "",
        @SerializedName("Status")
        var status: String? = "",
        @SerializedName("UserGUID")
        var userGUID: String? = "",
        @SerializedName("UserID")
        var userID: String? = "",
        @SerializedName("UserStatus")
        var userStatus: String? = "",
        @SerializedName("Username")
        var username: String? = "",
        @SerializedName("WalletAmount")
        var walletAmount: String? = "",
        @SerializedName("WinningAmount")
        var winningAmount: String? = "",
        var participantColor: Int? = 0,
        var isTurn: Boolean? = false,
        var noOfPlayers: Int? = 0,
        var noOfSelectedPlayers: Int? = 0,
        var remainingTime: Int? = 0
    ) : Serializable

}
