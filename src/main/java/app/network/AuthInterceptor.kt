/*
 * Reads the custom HT-code response header after each request and reacts to two values. Code 307
 * re-sends the same request to the URL in the Location header. The conflict code logs the user out
 * and shows a toast on the main thread. A missing or non-numeric header counts as 0, and the
 * response passes through unchanged.
 */
package app.network

import android.os.Handler
import android.os.Looper
import app.session.LoginSession
import app.util.ToastHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    private val loginConflictCode = 401001

    // HT-code为该值时，按响应头Location重新请求
    private val redirectCode = 307

    // 其他设备登录的HT-code
    private val conflictCodes = hashSetOf(loginConflictCode)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        var resp = chain.proceed(req)
        val code = (resp.header("HT-code") ?: "").toIntOrNull() ?: 0
        if (code == redirectCode) {
            val url = resp.headers()["Location"]
            resp.close()
          // Only one redirect is followed, and the HT-code of the new response is not checked
          // again.
          resp = chain.proceed(req.newBuilder().url(url).build())
        } else if (code == loginConflictCode) {
            // Logout and the toast run later on the main thread. The text shown is the HTTP reason
            // phrase, or a default when that phrase is empty.
            Handler(Looper.getMainLooper()).post { showConflictMessage(resp) }
            resp.close()
        }
        return resp
    }

    private fun showConflictMessage(resp: Response) {
        LoginSession.logout()
        (if (resp.message().isNullOrEmpty()) {
            "帐号已在其他设备登录"
        } else {
            resp.message()
        }).apply {
            ToastHelper.showToast(this)
        }
    }

}
