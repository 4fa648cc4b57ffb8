/*
 * Executes one call and reports it only through callbacks, judging success by the body's status
 * string rather than its code. Every callback runs on the main dispatcher, and the error
 * callback's Boolean is true for an HTTP failure and false when the server answered but rejected
 * the request.
 */
package network.request

import app.paging.ui.EventTracker
import com.peldanex.basemodule.bean.BaseBean
import retrofit2.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StatusRequestTask(
    private val call: Call<*>,
    private val successCallback: (Any?) -> Unit,
    private val errorCallback: ((Boolean, Int, String?) -> Unit)?
) :
    () -> Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        val url = call.request().url().toString()
        val response = call.execute()

        // Only a body whose status is exactly "success" counts as a successful result
        if (response.isSuccessful && (response.body() as BaseBean?)?.status.equals("success")
        ) {

            GlobalScope.launch(Dispatchers.Main) {
                successCallback.invoke(response.body())
            }
        } else if (response.isSuccessful) {
            // A null body skips tracking but still reaches the error callback with code 0 and a
            // null message.
            val baseBean = response.body() as BaseBean?
            if (baseBean != null) {
                EventTracker.track(
                    baseBean.code,
                    baseBean.message,
                    baseBean,
                    url
                )
            }
            GlobalScope.launch(Dispatchers.Main) {
                errorCallback?.invoke(false, (response.body() as BaseBean?)?.code ?: 0, (response.body() as BaseBean?)?.message)
            }

        } else {
            // Non-2xx responses pass code 0, not the HTTP status.
            GlobalScope.launch(Dispatchers.Main) {
                errorCallback?.invoke(true, 0, response.message())
            }

        }
    }
}
