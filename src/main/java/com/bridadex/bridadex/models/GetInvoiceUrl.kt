/*
 * Wraps one invoice path read from the "InvoicePath" JSON key.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetInvoiceUrl(
    @SerializedName("InvoicePath")
    var invoicePath: String? = null
) : Serializable
