/*
 * Builds networking objects from the given module on demand: the header interceptor, the response
 * interceptor, or an OkHttp client.
 */
package app.network2

import app.network.HeaderInterceptor
import app.network.ResponseInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientProvider constructor(
    private val module: AppModule,
    private val type: Int
) : () -> Any {

    // 0: first interceptor, 1: second interceptor, otherwise the HTTP client using both
    override fun invoke(): Any {
        return when (type) {
            0 -> HeaderInterceptor(module.context)
            1 -> ResponseInterceptor(module.context)
            else -> {
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.MINUTES
                // Connecting, reading and writing each time out after five minutes.
                builder.connectTimeout(5L, unit)
                builder.readTimeout(5L, unit)
                builder.writeTimeout(5L, unit)
                val interceptors = builder.interceptors()
                // The client uses the module's own interceptor fields rather than new instances.
                // The header interceptor is added first, so it sees each request before the
                // response interceptor does.
                interceptors.add(module.headerInterceptor)
                interceptors.add(module.responseInterceptor)
                builder.build()
            }
        }
    }
}
