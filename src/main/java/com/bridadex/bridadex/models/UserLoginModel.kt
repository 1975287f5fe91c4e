/*
 * Gson-mapped login payload of phone number, OTP and source, with every field defaulting to null.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserLoginModel (
    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,
    @SerializedName("OTP")
    var otp :String? = null,
    @SerializedName("Source")
    var source :String? = null
) : Serializable
