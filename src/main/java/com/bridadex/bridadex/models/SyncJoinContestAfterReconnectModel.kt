/*
 * Models a contest read from JSON by Gson, holding users that each hold players. Gson matches the
 * @SerializedName keys rather than the Kotlin names, and each nested class is Serializable so the
 * whole tree can be serialized together.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Since every parameter has a default, a no-argument constructor exists, so keys absent from the
 * JSON keep "" or null, while numeric-looking values such as fees and turns stay strings.
 */
data class SyncJoinContestAfterReconnectModel(
        @SerializedName("ContestGUID")var contestGUID:String? = "",
        @SerializedName("ContestID")var contestID:String? = "",
        @SerializedName("ContestSize")var contestSize:String? = "",
        @SerializedName("CurrentTurn")var currentTurn:String? = "",
        @SerializedName("EntryFee")var entryFee:String? = "",
        @SerializedName("Users")var users:ArrayList<UserModel>? = null,
        @SerializedName("WinningAmount")var winningAmount:String? = ""
): Serializable
{
    data class UserModel(
            @SerializedName("FirstName")var firstName:String? = "",
            @SerializedName("Players")var players:ArrayList<PlayerModel>? = null,
            @SerializedName("ScratchCardNumber")var scratchCardNumber:String? = "",
            @SerializedName("TotalTurns")var totalTurns:String? = "",
            @SerializedName("UserGUID")var userGUID:String? = "",
            @SerializedName("UserID")var userID:String? = "",
            @SerializedName("UserTeamID")var userTeamID:String? = ""
    ): Serializable
    {
        data class PlayerModel( @SerializedName("PlayerGUID") var playerGUID:String? = "",
                                @SerializedName("PlayerID")var playerID:String? = "",
                                @SerializedName("PlayerName")var playerName:String? = ""
        ):Serializable

    }
}
