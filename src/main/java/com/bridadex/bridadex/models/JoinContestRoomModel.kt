/*
 * Gson-mapped, Serializable result of joining a contest room: whether the room is full, plus its
 * users' data.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class JoinContestRoomModel(
    @SerializedName("IsFull") var isFull: Boolean = false,
    @SerializedName("UserData") var userData: ArrayList<ContestModel.UserDataModel>? = null
) : Serializable
