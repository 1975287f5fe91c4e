/*
 * Lazily builds the two interceptors and the HTTP client through HttpClientProvider indexes 0, 1
 * and 2.
 */
package app.network2

import android.content.Context
import app.network.HeaderInterceptor
import app.network.ResponseInterceptor
import okhttp3.OkHttpClient

class AppModule {
    lateinit var context: Context

    val headerInterceptor by lazy { HttpClientProvider(this, 0)() as HeaderInterceptor }

    val responseInterceptor by lazy { HttpClientProvider(this, 1)() as ResponseInterceptor }

    /**
     * This is a Lazy object, not a delegate, so callers read httpClient.value.
     */
    val httpClient = lazy { HttpClientProvider(this, 2)() as OkHttpClient }
}
