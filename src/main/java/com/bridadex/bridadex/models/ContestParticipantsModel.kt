/*
 * Holds a contest participant's id, name and image; unlike the other models, its JSON keys are
 * lowercase.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContestParticipantsModel(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("image") var image: String = ""
) : Serializable
