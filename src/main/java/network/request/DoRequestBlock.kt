/*
 * Runs one Retrofit call synchronously and routes the outcome to callbacks on the main dispatcher
 * of the given scope: business success, business error or HTTP failure. The calling thread blocks
 * in execute, and any exception it throws reaches the caller of invoke.
 */
package network.request

import app.paging.ui.EventTracker
import com.peldanex.basemodule.bean.BaseBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call

class DoRequestBlock(
        private val call: Call<BaseBean>,
        private val scope: CoroutineScope,
        private val successCallback: ((Any?) -> Unit)?,
        private val errorCallback: ((needTip: Boolean, errorCode: Int?, errorMessage: String?) -> Unit)?,
        private val failureCallback: ((String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val request = call.request()
        val url = request.url().toString()
        val response = call.execute()
        // A business code of 0 marks a successful response
        if (response.isSuccessful() && response.body()?.code == 0) {
            scope.launch(Dispatchers.Main) { successCallback?.let { SuccessSuspendLambdaWithCallback(it, response).invoke() } }
        } else if (response.isSuccessful()) {
            // Only successful HTTP responses with a non-zero or missing business code are logged,
            // together with the URL; the body may be null, so code and message may be null too.
            EventTracker.track(response.body()?.code, response.body()?.message, response.body(), url)
            scope.launch(Dispatchers.Main) {
                // needTip is false here, and a null body yields code 0.
                errorCallback?.invoke( false, response.body()?.code ?: 0, response.body()?.message)
                failureCallback?.invoke(response.toString())
            }
        } else {
            scope.launch(Dispatchers.Main) {
                // HTTP failure: the status message is passed on and failureCallback is not called.
                errorCallback?.invoke( true, 0, response.message())
            }
        }
    }
}
