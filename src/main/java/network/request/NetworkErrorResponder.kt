/*
 * Publishes a network-error state with a fixed message and null data to the LiveData listener;
 * setValue must run on the main thread, and nothing happens when listener is null.
 */
package network.request

import app.paging.DataState
import androidx.lifecycle.MutableLiveData

/**
 * 网络错误的响应处理。
 *
 * @param TData 响应数据。
 */
private class NetworkErrorResponder<TData>(
    private val listener: MutableLiveData<ResponseData<TData>>?,
) : () -> Unit {
    override fun invoke() {
        onNetworkError()
    }

    private fun onNetworkError() {
        listener?.let { listener ->
            val factory = DataState.DataStateFactory
            listener.setValue(ResponseData(factory.error(0, factory.codeNone(), "网络错误"), null))
        }
    }
}
