/*
 * Wraps one IP string read from the lowercase "ip" JSON key.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IPAddressResponse(
    @SerializedName("ip")
    var ip: String? = null
) : Serializable
