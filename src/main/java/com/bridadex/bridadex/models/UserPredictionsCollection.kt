/*
 * Gson-mapped record of one prediction: predicted versus actual value, points earned, status and
 * ball number, all held as strings.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The empty-string defaults apply only when a key is missing from the JSON.
 */
data class UserPredictionsCollection(

    @SerializedName("ActualValue")
    var actualValue: String = "",

    @SerializedName("BallNumber")
    var ballNumber: String = "",

    @SerializedName("PointsEarned")
    var pointsEarned: String = "",

    @SerializedName("PredictedValue")
    var predictedValue: String = "",

    @SerializedName("Status")
    var status: String = "",

    @SerializedName("UserPredictionsID")
    var userPredictionsID: String = ""
)
    : Serializable
