package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor that createRetrofit adds: a request that fails with an IOException is tried again, at most [maxRetry] more times. */
class LoadStateAdapter(private val maxRetry: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var retried = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (retried++ >= maxRetry) throw e
            }
        }
    }
}
