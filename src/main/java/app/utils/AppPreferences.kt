/*
 * Persists the logged-in user, the version-check result and social links in a private
 * SharedPreferences file. Models are stored as Gson JSON strings, and a few user fields are also
 * stored as separate plain strings. saveUser writes both forms, and the getters read them back.
 * Every write goes through putString. The block at the end only adds alias names that delegate to
 * the primary methods.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.bridadex.bridadex.models.CheckVersionUpdateModel
import com.bridadex.bridadex.models.SocialLinksModel
import com.bridadex.bridadex.models.UserModel

class AppPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("Bridadex", Context.MODE_PRIVATE)

    /**
     * A missing key yields "" rather than null.
     */
    fun getString(key: String) = prefs.getString(key, "")

    fun getLoginUser(): UserModel? {
        // With nothing saved, getString returns "" and Gson.fromJson returns null for empty input,
        // so callers get null rather than an exception.
        return Gson().fromJson<UserModel>(getString("USER_LOGIN_DATA"), UserModel::class.java)
    }

    fun getUserGuId() : String? {
        return prefs.getString("APP_USER_GU_ID", "")
    }

    fun getSessionKey(): String? {
        return prefs.getString("APP_USER_SESSION_KEY", "")
    }

    fun saveVersionUpdate(checkVersionUpdateModel: CheckVersionUpdateModel?) {
        // Gson serialises a null model as the text "null", which reads back as null.
        val json = Gson().toJson(checkVersionUpdateModel)
        putString("CHECK_VERSION_UPDATE", json)
    }

   fun saveSocialLinks(socialLinksModel: SocialLinksModel?) {
        try {
            val json = Gson().toJson(socialLinksModel)
            putString("SOCIAL_LINKS_DATA", json)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putString(key: String, value: String) {
        // apply() updates the in-memory map at once and writes to disk in the background, so an
        // immediate read sees the new value.
        prefs.edit().putString(key, value).apply()
    }

    fun saveUser(userModel: UserModel?) {
        try {
            // The JSON is written first. With a null model, the !! below throws and the catch
            // swallows it, so USER_LOGIN_DATA becomes "null" while the ID, GUID and session-key
            // entries keep their old values.
            val json = Gson().toJson(userModel)
            putString("USER_LOGIN_DATA", json)
            putString(
                "APPUSERID",
                userModel!!.userID.toString()
            )
            putString(
                "APP_USER_GU_ID",
                userModel.userGUID.toString()
            )
            putString(
                "APP_USER_SESSION_KEY",
                userModel.sessionKey.toString()
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Other names callers use for the members above.
    val sharedPreferences get() = prefs
    /**
     * The JvmName annotations give these property getters JVM names that do not clash with
     * getSessionKey, getUserGuId and getLoginUser declared above.
     */
    @get:JvmName("sessionKeyValue") val sessionKey get() = getSessionKey()
    @get:JvmName("userGuidValue") val userGuid get() = getUserGuId()
    @get:JvmName("userGuIdValue") val userGuId get() = getUserGuId()
    fun getUserGuid() = getUserGuId()
    @get:JvmName("userModelValue") val userModel get() = getLoginUser()
    fun getUserModel() = getLoginUser()
    fun getUser() = getLoginUser()
    val currentUser get() = getLoginUser()
    fun currentUser() = getLoginUser()
    fun saveUserData(userModel: UserModel?) = saveUser(userModel)
    fun saveUserModel(userModel: UserModel?) = saveUser(userModel)
    fun save(checkVersionUpdateModel: CheckVersionUpdateModel?) = saveVersionUpdate(checkVersionUpdateModel)
    fun saveVersionCheckResult(checkVersionUpdateModel: CheckVersionUpdateModel?) = saveVersionUpdate(checkVersionUpdateModel)
}
