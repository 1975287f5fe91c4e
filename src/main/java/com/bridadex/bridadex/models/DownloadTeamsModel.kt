/*
 * Holds a teams PDF URL and a points breakdown string, each read from its JSON key or left null.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DownloadTeamsModel(
    @SerializedName("TeamsPdfFileURL")
    var teamsPdfFileURL: String? = null,
    @SerializedName("PointsBreakDown")
    var pointsBreakDown: String? = null
) : Serializable
