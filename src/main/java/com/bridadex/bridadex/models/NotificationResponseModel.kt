/*
 * Gson fills Notification entries from the Records key and the count from TotalRecords; both
 * classes are Serializable, so the whole response serializes together.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationResponseModel (

    @SerializedName("Records")
    var records: ArrayList<Notification>? = ArrayList(),
    @SerializedName("TotalRecords")
    var totalRecords: String = ""

) : Serializable {

    /**
     * Every property has a default, so missing keys keep the empty string, while an explicit JSON
     * null still yields null, hence the nullable types.
     */
    data class Notification (

        @SerializedName("EntryDate")
        var entryDate: String? = "",
        @SerializedName("NotificationID")
        var notificationID: String? = "",
        @SerializedName("NotificationMessage")
        var notificationMessage: String? = "",
        @SerializedName("NotificationPatternGUID")
        var notificationPatternGUID: String? = "",
        @SerializedName("NotificationText")
        var notificationText: String? = "",
        @SerializedName("ProfilePic")
        var profilePic: String? = "",
        @SerializedName("RefrenceGUID")
        var refrenceGUID: Any? = "",
        @SerializedName("RefrenceID")
        var refrenceID: String? = "",
        @SerializedName("StatusID")
        var statusID: String? = "",
        @SerializedName("UserGUID")
        var userGUID: String? = ""

    ) : Serializable
}
