/*
 * Reports an unresolvable host name to the optional error callback, launched on the main
 * dispatcher of the given scope.
 */
package network.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class UnknownHostHandler(
        private val scope: CoroutineScope,
        private val errorCallback: ((needTip: Boolean, errorCode: Int?, errorMessage: String?) -> Unit)?
) : (UnknownHostException) -> Unit {
    override fun invoke(it: UnknownHostException) {
        scope.launch(Dispatchers.Main) {
            // The exception's details are ignored; needTip true, code 0 and a fixed message are
            // always sent.
            errorCallback?.invoke(true, 0, "网络错误")
        }
    }
}
