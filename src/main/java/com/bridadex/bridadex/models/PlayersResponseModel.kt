/*
 * Gson fills this Serializable response from the JSON keys Playing11Announce, Records and
 * TotalRecords; because every parameter has a default, absent keys stay empty.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class PlayersResponseModel(
    @SerializedName("Playing11Announce")
    var playing11Announce: String = "",
    @SerializedName("Records")
    var records: ArrayList<PlayerModel> = arrayListOf(),
    @SerializedName("TotalRecords")
    var totalRecords: String = ""
) : Serializable
