/*
 * Gson maps a JSON object's Records, TotalRecords and UpcomingMatchesTime keys onto this holder;
 * the count and time stay strings.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchesListResponseModel (

     @SerializedName("Records")
     var records: ArrayList<MatchModel>? = ArrayList(),
     @SerializedName("TotalRecords")
     var totalRecords: String? = "",
     @SerializedName("UpcomingMatchesTime")
     var upcomingMatchesTime: String? = ""

) : Serializable
