/*
 * Gson-mapped confirmation carrying a contest GUID, an all-joined flag and a waiting time kept as
 * a nullable string.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserJoinRoomConfirmModel(
    @SerializedName("ContestGUID")
    var contestGUID: String = "",
    @SerializedName("IsAllJoin")
    var isAllJoin: Boolean = false,
    @SerializedName("PlayerSelectionWaitingTime")
    var playerSelectionWaitingTime: String? = "",
)
    : Serializable
