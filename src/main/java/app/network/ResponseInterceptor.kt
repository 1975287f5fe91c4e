/*
 * Inspects each HTTP response body as a BaseResponse JSON envelope and turns three server response
 * codes into app-wide broadcasts, then passes the original response on unchanged. The body is
 * buffered and read from a clone so later consumers still get the full body. A missing body,
 * unparsable JSON or an unsupported charset logs or returns early and hands back the response
 * without broadcasting.
 */
package app.network

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.bridadex.bridadex.models.BaseResponse
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class ResponseInterceptor(private val context: Context) : Interceptor {
    private val UTF8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the first proceed throws, the request is proceeded once more and that outcome is
            // returned without inspecting its body.
            return chain.proceed(request)
        }

        try {
            val responseBody = response.body!!
            val source = responseBody.source()
            // Pulls the entire body into memory; reading from buffer.clone() below leaves the
            // original bytes in place for the caller.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            var charset: Charset = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8)!!
                } catch (e: UnsupportedCharsetException) {
                    return response
                }
            }

            val gson = Gson()
            var baseResponse: BaseResponse<*>? = BaseResponse<Any>()
            // A body that is not JSON makes Gson throw, which the outer catch logs before the
            // response is returned.
            baseResponse = gson.fromJson(buffer.clone().readString(charset), BaseResponse::class.java)
            val responseCode = baseResponse?.responseCode

            // Server status codes are forwarded to the app as broadcasts
            if (responseCode == 204) {
                val br = Intent("android.intent.action.APP_FORCE_UPDATE")
                // Unlike the 502 and 501 cases, this extra carries the HTTP status message rather
                // than the message field from the JSON body.
                br.putExtra(Intent.EXTRA_TEXT, response.message)
                context.sendBroadcast(br)
            } else if (responseCode == 502) {
                val br = Intent("android.intent.action.SESSION_EXPIRE")
                br.putExtra(Intent.EXTRA_TEXT, baseResponse?.message)
                context.sendBroadcast(br)
            } else if (responseCode == 501) {
                val br = Intent("android.intent.action.USER_DELETED")
                br.putExtra(Intent.EXTRA_TEXT, baseResponse?.message)
                context.sendBroadcast(br)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }
}
