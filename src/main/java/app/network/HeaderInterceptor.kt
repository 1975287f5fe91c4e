package app.network

import android.content.Context
import app.utils.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val context: Context) : Interceptor {

    // Authorization carries the SessionKey saved at login as USER_AUTH_KEY; logged out, it is left off.
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("Accept", "application/json")
        val authKey = AppPreferences(context).getString("USER_AUTH_KEY")
        if (!authKey.isNullOrEmpty()) {
            builder.header("Authorization", authKey)
        }
        return chain.proceed(builder.build())
    }
}
