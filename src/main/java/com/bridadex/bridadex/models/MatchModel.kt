/*
 * Holds one match record as Gson reads it from JSON, with nearly every field a nullable string
 * that defaults to empty, plus a nested score-details object. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor, and keys missing from the JSON keep
 * these defaults while an explicit JSON null still leaves null. The custom key-based equality lets
 * lists and sets treat two records of the same match as one, whatever their other fields hold.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * model class for match
 */
data class MatchModel(
    @SerializedName("ApiType")
    var apiType: String? = "",
    @SerializedName("AppID")
    var appID: String? = "",
    @SerializedName("BannerActive")
    var bannerActive: String? = "",
    @SerializedName("ContestAvailable")
    var contestAvailable: String? = "",
    @SerializedName("ContestsAvailable")
    var contestsAvailable: String? = "",
    @SerializedName("CurrentDateTime")
    var currentDateTime: String? = "",
    @SerializedName("hour_time")
    var hourTime: String? = "",
    @SerializedName("IsHighlight")
    var isHighlight: String? = "",
    @SerializedName("IsPlayingXINotificationSent")
    var isPlayingXINotificationSent: String? = "",
    @SerializedName("JoinedContests")
    var joinedContests: String? = "",
    @SerializedName("MatchDate")
    var matchDate: String? = "",
    @SerializedName("MatchDisplay")
    var matchDisplay: String? = "",
    @SerializedName("MatchGUID")
    var matchGUID: String? = "",
    @SerializedName("MatchID")
    var matchID: String? = "",
    @SerializedName("MatchIDLive")
    var matchIDLive: String? = "",
    @SerializedName("MatchLocation")
    var matchLocation: String? = "",
    @SerializedName("MatchNo")
    var matchNo: String? = "",
    @SerializedName("MatchScoreDetails")
    var matchScoreDetails: MatchScoreDetails? = MatchScoreDetails(),
    @SerializedName("MatchStartDateTime")
    var matchStartDateTime: String? = "",
    @SerializedName("MatchStartDateTimess")
    var matchStartDateTimess: String? = "",
    @SerializedName("MatchTime")
    var matchTime: String? = "",
    @SerializedName("MatchType")
    var matchType: String? = "",
    @SerializedName("MatchTypeByApi")
    var matchTypeByApi: String? = "",
    @SerializedName("MyTotalJoinedContest")
    val myTotalJoinedContest: String? = "",
    @SerializedName("SeriesGUID")
    var seriesGUID: String? = "",
    @SerializedName("SeriesName")
    var seriesName: String? = "",
    @SerializedName("ShowTop")
    var showTop: String? = "",
    @SerializedName("Status")
    var status: String? = "",
    @SerializedName("StatusID")
    var statusID: String? = "",
    @SerializedName("TeamFlagLocal")
    var teamFlagLocal: String? = "",
    @SerializedName("TeamFlagVisitor")
    var teamFlagVisitor: String? = "",
    @SerializedName("TeamNameLocal")
    var teamNameLocal: String? = "",
    @SerializedName("TeamNameShortLocal")
    var teamNameShortLocal: String? = "",
    @SerializedName("TeamNameShortVisitor")
    var teamNameShortVisitor: String? = "",
    @SerializedName("TeamNameVisitor")
    var teamNameVisitor: String? = "",
    @SerializedName("TeamPlayersAvailable")
    var teamPlayersAvailable: String? = "",
    @SerializedName("TossDecision")
    var tossDecision: String? = "",
    @SerializedName("Usp")
    var usp: String? = "",
    @SerializedName("ResultMsg")
    var resultMsg: String? = "",
    var expirationTime: Long = 0L
) : Serializable {

    // Two matches count as equal when either the GUID or the ID agrees, so a model carrying only
    // one of them still matches its counterpart. Every other field, expirationTime included, is
    // ignored, and an empty or null key matches nothing but the same model.
    override fun equals(other: Any?): Boolean {
        // Starting at false means a null or non-MatchModel argument falls through and returns
        // false.
        var isEqual = false
        if (other != null && other is MatchModel) {
            // Only this side's key is tested for emptiness, but a non-empty key must also equal
            // the other's key. For example, GUID "" with ID "7" equals GUID "x" with ID "7". GUID
            // "g1" with ID "1" also equals GUID "g2" with ID "1", because a matching ID alone is
            // enough.
            isEqual = this === other || (!matchGUID.isNullOrEmpty() && this.matchGUID == other.matchGUID) ||
                (!matchID.isNullOrEmpty() && this.matchID == other.matchID)
        }
        return isEqual
    }

    // Equality may rest on either key alone, so only a constant hash keeps equal matches together.
    override fun hashCode(): Int = 0

    // Declared in the body rather than the constructor, so the data-class copy, toString and
    // component functions leave it out, and copy() resets it to 0. Gson still reads and writes it
    // under its own name.
    var startTime: Long = 0L

    // Uses the plain data-class equality on both fields, unlike the key-based rule of the
    // enclosing model.
    data class MatchScoreDetails(
        @SerializedName("MatchGUID")
        var matchGUID: String? = "",
        @SerializedName("MatchID")
        var matchID: String? = ""
    ) : Serializable
}
