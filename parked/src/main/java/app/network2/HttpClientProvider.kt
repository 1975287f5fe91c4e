package app.network2

import app.network.HeaderInterceptor
import app.network.ResponseInterceptor
import hd.x_2
import hd.y_2
import id.b_2
import java.util.concurrent.TimeUnit

class HttpClientProvider constructor(
    private val module: AppModule,
    private val type: Int
) : () -> Any {

    // 0: first interceptor, 1: second interceptor, otherwise the HTTP client using both
    override fun invoke(): Any {
        return when (type) {
            0 -> HeaderInterceptor(module.mContext)
            1 -> ResponseInterceptor(module.mContext)
            else -> {
                val builder = x_2()
                val unit = TimeUnit.MINUTES
                builder.x = b_2.b(5L, unit)
                builder.y = b_2.b(5L, unit)
                builder.z = b_2.b(5L, unit)
                // The header interceptor is added before the response interceptor. Both come from
                // module, not from the type 0 and 1 branches of this provider.
                val interceptors = builder.c
                interceptors.add(module.headerInterceptor)
                interceptors.add(module.responseInterceptor)
                y_2(builder)
            }
        }
    }
}
