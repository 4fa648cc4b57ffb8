/*
 * Reports a connection failure to the optional error callback on the main dispatcher, flagged true
 * as a transport failure, with code 0 and a fixed message.
 */
package network.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectErrorTask(
    private val errorCallback: ((Boolean, Int, String?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        launch()
    }

    private fun launch() {
        GlobalScope.launch(Dispatchers.Main) {
            errorCallback?.invoke(
                true,
                0, "网络错误"
            )
        }
    }
}
