package app.network

import android.content.Context
import app.util.HeaderEncoder
import app.utils.AppPreferences
import com.bridadex.bridadex.App
import com.bridadex.bridadex.data.remote.ApiServices
import java.util.HashMap

class RequestHeaders(
    private val apiServices: ApiServices, 
    context: Context
) {
    lateinit var mPreferenceManager: AppPreferences

    /**
     * mPreferenceManager must be assigned before this call, or lateinit access throws. When no FCM
     * token is stored, a fixed placeholder is sent, so DeviceToken is always present.
     */
    fun addHeaders(map: HashMap<String, Any>) {
        val fcmToken = mPreferenceManager.getString("FCM_TOKEN")
        map["DeviceToken"] = fcmToken ?: "dummy_token_123456"
        map["DeviceType"] = "AndroidPhone"
        map["app_version"] = 8
        map["IPAddress"] = App.Companion.ipAddress
    }

    /**
     * Puts the same four keys as addHeaders, but each value goes through HeaderEncoder, so
     * app_version is passed as the string "8" rather than an Int.
     */
    fun addEncodedHeaders(map: HashMap<String, Any>) {
        val fcmToken = mPreferenceManager.getString("FCM_TOKEN")
        map["DeviceToken"] = HeaderEncoder.encode(fcmToken ?: "dummy_token_123456")
        map["DeviceType"] = HeaderEncoder.encode("AndroidPhone")
        map["app_version"] = HeaderEncoder.encode("8")
        map["IPAddress"] = HeaderEncoder.encode(App.Companion.ipAddress)
    }
}
