/*
 * Handles any throwable: prints its stack trace, then passes its own message, which may be null,
 * with needTip true and code 0 on the main dispatcher.
 */
package network.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThrowableHandler(
        private val scope: CoroutineScope,
        private val errorCallback: ((needTip: Boolean, errorCode: Int?, errorMessage: String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        scope.launch(Dispatchers.Main) {
            errorCallback?.invoke(true, 0, it.message)
        }
    }

}
