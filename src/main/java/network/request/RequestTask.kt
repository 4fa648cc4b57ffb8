/*
 * Executes one Retrofit call and maps its outcome onto the optional state LiveData: a loading
 * state, then loaded for body code 0, a tracked error for other 2xx bodies, or an HTTP error
 * otherwise. The success callback is launched only after the loaded state has been posted.
 */
package network.request

import app.paging.DataState
import app.paging.ui.EventTracker
import com.peldanex.basemodule.bean.BaseBean
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs one request synchronously on the caller's thread; only body code 0 reaches successCallback,
 * which is posted to the main dispatcher.
 */
class RequestTask(
    private val call: Call<*>,
    private val stateLiveData: MutableLiveData<ResponseData<*>>?,
    private val successCallback: ((Any?) -> Unit)?
) :
    () -> Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        val url = call.request().url().toString()
        // Blocks until the response arrives; a Call can be executed only once, so each task needs
        // a fresh call, and transport failures are thrown to whoever invoked the task.
        val response = call.execute()
        // Report the loading state before the response is evaluated
        stateLiveData?.postValue(ResponseData(DataState.DataStateFactory.loading(), null))
        when {

            // A null body, or a body whose code is not 0, falls through to the next branch even
            // when the HTTP status is 2xx.
            response.isSuccessful && (response.body() as BaseBean?)?.code == 0 -> {
                stateLiveData?.postValue(
                    ResponseData(
                        DataState.DataStateFactory.loaded(),
                        response.body()
                    )
                )

                GlobalScope.launch(Dispatchers.Main) {
                    successCallback?.invoke(response.body())
                }
            }

            response.isSuccessful -> {
                EventTracker.track(
                    (response.body() as BaseBean?)?.code,
                    (response.body() as BaseBean?)?.message,
                    response.body() as BaseBean?,
                    url
                )
                // A null body yields error code 0 and a null message; for example, HTTP 200 with
                // body code 5 posts an error carrying 5.
                stateLiveData?.postValue(
                    ResponseData(
                        DataState.DataStateFactory.error(
                            0,
                            (response.body() as BaseBean?)?.code ?: 0,
                            (response.body() as BaseBean?)?.message
                        ), response.body()
                    )
                )
            }

            else -> {

                // No body is passed here; the error carries code() and message() instead.
                stateLiveData?.postValue(
                    ResponseData(
                        DataState.DataStateFactory.error(
                            0, response.code(), response
                                .message()
                        ), null
                    )
                )
            }
        }
    }
}
