/*
 * Turns a completed Retrofit response into LiveData states: loading first, then either loaded with
 * the body or an error. Success needs both an HTTP success and a BaseBean code of 0; only then is
 * callback invoked, and it runs even when listener is null. setValue is synchronous and must run
 * on the main thread.
 */
package network.request

import app.paging.DataState
import app.paging.ui.EventTracker
import com.peldanex.basemodule.bean.BaseBean
import androidx.lifecycle.MutableLiveData
import retrofit2.Response

/**
 * 请求成功后的响应处理。
 *
 * @param TResponseData 响应数据。
 */
private class ResponseHandler<TResponseData>(
    private val listener: MutableLiveData<ResponseData<TResponseData>>?,
    private val response: Response<TResponseData>,
    private val callback: ((Any?) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        handleResponse()
    }

    private fun handleResponse() {
        listener?.let {
            // A loading state is always sent first, before any loaded or error state.
            val state = DataState.DataStateFactory.loading()
            it.setValue(ResponseData(state, null))
        }
        // 请求执行成功。
        if (response.isSuccessful && (response.body() as BaseBean?)?.code == 0) {
            listener?.let {
                val state = DataState.DataStateFactory.loaded()
                it.setValue(ResponseData(state, response.body()))
            }
            callback?.invoke(response.body())
            return
        }
        when {
            // 请求成功但业务 code 不为 0。
            response.isSuccessful -> {
                // For HTTP 200 with business code 1001, this tracks 1001 and its message, and the
                // listener receives error code 1001 together with the body.
                EventTracker.track((response.body() as BaseBean?)?.code, (response.body() as BaseBean?)?.message, response.body() as BaseBean?)
                listener?.let {
                    // 将该响应数据告诉监听器。
                    val factory = DataState.DataStateFactory
                    // A null body falls back to code 0.
                    val code = (response.body() as BaseBean?)?.code ?: 0
                    val state =
                        factory.error(0, code, (response.body() as BaseBean?)?.message)
                    it.setValue(ResponseData(state, response.body()))
                }
            }
            else -> {
                listener?.let {
                    // For an HTTP 500 the error carries 500 and the HTTP reason phrase, with null
                    // data.
                    val state = DataState.DataStateFactory.error(0, response.code(), response.message())
                    it.setValue(ResponseData(state, null))
                }
            }
        }
    }
}
