/*
 * Serializable Gson mapping of a signup bonus, kept as a nullable string.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignupBonusModel(@SerializedName("SignupBonus")
                            var signupBonus: String? = "") : Serializable
