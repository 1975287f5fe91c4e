package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// The referral dashboard reads how many users signed up with the player's code.
class ReferralUsersDataModel(
    @SerializedName("TotalRecords") var totalRecords: String? = null
) : Serializable
