/*
 * Gson-mapped, Serializable link between a contest, a player and a user, each given as a string
 * GUID that defaults to empty.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectedPlayerModel(@SerializedName("ContestGUID")
                               var contestGUID: String? = "",
                               @SerializedName("PlayerGUID")
                               var playerGUID: String? = "",
                               @SerializedName("UserGUID")
                               var userGUID: String? = "") : Serializable
