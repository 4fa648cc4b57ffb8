/*
 * Reports an SSL handshake failure to the optional error callback with needTip true, code 0 and a
 * fixed message, launched on GlobalScope's main dispatcher rather than on a caller scope.
 */
package network.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.net.ssl.SSLHandshakeException

class SslHandshakeHandler(
        private val errorCallback: ((needTip: Boolean, errorCode: Int?, errorMessage: String?) -> Unit)?
) : (SSLHandshakeException) -> Unit {
    override fun invoke(it: SSLHandshakeException) {
        GlobalScope.launch(Dispatchers.Main) {
            errorCallback?.invoke(true, 0, "网络错误")
        }
    }
}
