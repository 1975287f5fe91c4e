/*
 * Describes app update details for Android and iOS, with JSON keys named by SerializedName;
 * Serializable lets instances pass through Java serialization.
 */
package com.bridadex.bridadex.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The mandatory-update flags are strings, not booleans, and the Android version is an Int that
 * defaults to 0; Gson matches key case exactly, so the two flag keys differ in capitalization.
 */
data class CheckVersionUpdateModel(
    @SerializedName("AndroidAppUrl") var androidAppUrl: String? = "",
    @SerializedName("AndroidAppFeatures") var androidAppFeatures: String? = "",
    @SerializedName("AndroidAppVersion") var androidAppVersion: Int = 0,
    @SerializedName("iOSAppVersion") var iOSAppVersion: String? = "",
    @SerializedName("iOSUpdateBanner") var iOSUpdateBanner: String? = "",
    @SerializedName("IsAndroidAppUpdateMandatory") var isAndroidAppUpdateMandatory: String? = "",
    @SerializedName("isiOSAppUpdateMandatory") var isiOSAppUpdateMandatory: String? = "",
    @SerializedName("Updatebanner") var updatebanner: String? = ""
): Serializable
