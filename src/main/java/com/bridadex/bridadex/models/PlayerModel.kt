/*
 * Holds one player's data as mapped from JSON keys through Gson's SerializedName annotations, and
 * is Serializable so it can be passed whole. Fields are mostly non-null Strings with default
 * values, so a key missing from the JSON keeps its default. participantName and participantColor
 * have no annotation, so Gson maps them by their own field names. Equality and hashing use only
 * playerGUID, so collections treat two models with the same GUID as one player.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a var, so playerGUID must not change while an instance sits in a hashed
 * collection, or lookups will miss it.
 */
data class PlayerModel(
    @SerializedName("IsDublicate")
    var isDuplicate: String = "",
    @SerializedName("IsPlaying")
    var isPlaying: String = "",
    @SerializedName("IsSubstitute")
    var isSubstitute: String? = "",
    @SerializedName("MatchID")
    var matchID: String = "",
    @SerializedName("MatchType")
    var matchType: String = "",
    @SerializedName("MatchTypeID")
    var matchTypeID: String = "",
    @SerializedName("PlayerCountry")
    var playerCountry: String? = "",
    @SerializedName("PlayerID")
    var playerID: String = "",
    @SerializedName("PlayerIDLive")
    var playerIDLive: String = "",
    @SerializedName("SeriesGUID")
    var seriesGUID: String = "",
    @SerializedName("SeriesID")
    var seriesID: String = "",
    @SerializedName("TeamGUID")
    var teamGUID: String = "",
    @SerializedName("TeamID")
    var teamID: String = "",
    @SerializedName("IsActive")
    var isActive: String = "",
    @SerializedName("PlayerGUID")
    var playerGUID: String = "",
    @SerializedName("PlayerName")
    var playerName: String = "",
    @SerializedName("PlayerPic")
    var playerPic: String = "",
    @SerializedName("PlayerRole")
    var playerRole: String = "",
    @SerializedName("PlayerSalary")
    var playerSalary: String = "",
    @SerializedName("PlayerSalaryCredit")
    var playerSalaryCredit: String = "",
    @SerializedName("PlayerSelectedPercent")
    var playerSelectedPercent: String = "",
    @SerializedName("PointCredits")
    var pointCredits: String = "",
    @SerializedName("PointsData")
    var pointsData: List<Any> = listOf(),
    @SerializedName("TeamName")
    var teamName: String = "",
    @SerializedName("TeamNameShort")
    var teamNameShort: String = "",
    @SerializedName("TopPlayer")
    var topPlayer: String = "",
    @SerializedName("UserGUID")
    var userGUID: String? = "",
    @SerializedName("SelectedPlayer")
    var isSelected: String = "",
    @SerializedName("UserTeamID")
    var userTeamID: String = "",
    var participantName: String? = "",
    var participantColor: Int? = 0
) : Serializable {
    // Players are identified by their GUID only
    override fun equals(other: Any?): Boolean {
        // Same reference returns true at once, without comparing the GUIDs.
        return if (this === other) {
            true
        } else if (other == null || other !is PlayerModel) {
            // Null or any non-PlayerModel object is never equal, which also makes the smart cast
            // below valid.
            false
        } else playerGUID == other.playerGUID
    }


    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, so two models with equal GUIDs always
        // get equal hash codes.
        return playerGUID.hashCode()
    }
}
