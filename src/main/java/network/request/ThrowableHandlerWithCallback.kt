/*
 * Prints a Throwable's stack trace and reports its message to the optional error callback on the
 * main dispatcher, flagged true with code 0 like other transport failures.
 */
package network.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ThrowableHandlerWithCallback(private val errorCallback: ((Boolean, Int, String?) -> Unit)?) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        this.onError(throwable)
    }

    fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        GlobalScope.launch(Dispatchers.Main) {
            errorCallback?.invoke(true, 0, throwable.message)
        }

    }
}
