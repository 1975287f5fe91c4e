package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every API answer: {"ResponseCode", "Message", "CaptchaEnable", "Data"}.
 * The payload is read as `result`.
 */
data class BaseResponse<T>(
    @SerializedName("CaptchaEnable")
    val captchaEnable: String? = null,
    @SerializedName("Data")
    val result: T? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: Int = 0
) {
    /** The payload, message and code as the KYC screen's collector reads them. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("resultAs")
    fun <R> getResult(): R? = result as R?

    @JvmName("messageText")
    fun getMessage(): String? = message

    @JvmName("responseCodeValue")
    fun getResponseCode(): Int = responseCode
}
