/*
 * Gson-mapped, Serializable leaderboard response nested three levels: the result holds user
 * entries, and each entry holds its players. Points and winning amounts arrive as strings, so
 * sorting or arithmetic must parse them first.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The lists default to empty, so callers can iterate without a null check unless the JSON sends an
 * explicit null.
 */
data class LeaderboardModel(
    @SerializedName("FirstName") var firstName: String? = "",
    @SerializedName("ResultMsg") var resultMsg: String? = "",
    @SerializedName("UserData") var userData: ArrayList<UserData> = arrayListOf(),
    @SerializedName("UserWinningAmount") var userWinningAmount: String = ""
) : Serializable {
    /**
     * isOpen and isCurrentUser have no SerializedName, so Gson fills them only from keys with
     * those exact names and otherwise leaves them false.
     */
    data class UserData(
        @SerializedName("ContestID") var contestID: String = "",
        @SerializedName("FirstName") var firstName: String? = "",
        @SerializedName("IsWinner") var isWinner: Boolean = false,
        @SerializedName("MatchID") var matchID: String = "",
        @SerializedName("MatchIDLive") var matchIDLive: String = "",
        @SerializedName("PlayerData") var playerData: ArrayList<PlayerData> = arrayListOf(),
        @SerializedName("ProfilePic") var profilePic: String? = "",
        @SerializedName("TotalPoints") var totalPoints: String = "",
        @SerializedName("UserGUID") var userGUID: String = "",
        @SerializedName("UserID") var userID: String = "",
        @SerializedName("UserTeamID") var userTeamID: String = "",
        @SerializedName("UserWinningAmount") var userWinningAmount: String = "",
        var isOpen: Boolean = false,
        var isCurrentUser: Boolean = false
    ) : Serializable {
        /**
         * IsPlaying comes as a nullable string, not a boolean.
         */
        data class PlayerData(
            @SerializedName("IsPlaying") var isPlaying: String? = "",
            @SerializedName("PlayerGUID") var playerGUID: String? = "",
            @SerializedName("PlayerName") var playerName: String = "",
            @SerializedName("PlayerPic") var playerPic: String? = "",
            @SerializedName("PlayerRole") var playerRole: String? = "",
            @SerializedName("TotalPoint") var totalPoint: String = ""
        ) : Serializable
    }
}
