package app.network

import android.content.Context
import app.utils.AppPreferences
import com.bridadex.bridadex.App
import com.bridadex.bridadex.data.remote.ApiServices
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ApiHelper(
    val apiServices: ApiServices, 
    context: Context
) {
    internal lateinit var mPreferenceManager: AppPreferences

    /**
     * mPreferenceManager must be assigned before this call, or lateinit access throws. When no FCM
     * token is stored, a fixed placeholder is sent, so DeviceToken is always present.
     */
    fun prepareParams(map: HashMap<String, Any?>) {
        val fcmToken = mPreferenceManager.getString("FCM_TOKEN")
        map["DeviceToken"] = fcmToken ?: "dummy_token_123456"
        map["DeviceType"] = "AndroidPhone"
        map["app_version"] = 8
        map["IPAddress"] = App.myIpAddress
    }

    /**
     * Puts the same four keys as prepareParams, but each value goes through a text/plain RequestBody, so
     * app_version is passed as the string "8" rather than an Int.
     */
    fun prepareMultipartParams(map: HashMap<String, RequestBody>) {
        val fcmToken = mPreferenceManager.getString("FCM_TOKEN")
        map["DeviceToken"] = (fcmToken ?: "dummy_token_123456").toRequestBody(TEXT)
        map["DeviceType"] = "AndroidPhone".toRequestBody(TEXT)
        map["app_version"] = "8".toRequestBody(TEXT)
        map["IPAddress"] = App.myIpAddress.toRequestBody(TEXT)
    }

    private companion object {
        val TEXT = "text/plain".toMediaType()
    }
}
