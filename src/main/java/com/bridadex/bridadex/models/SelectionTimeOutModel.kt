/*
 * Serializable Gson body carrying only a contest GUID, empty by default.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectionTimeOutModel(@SerializedName("ContestGUID")
                                 var contestGUID: String? = "") : Serializable
