/*
 * Logs the throwable and publishes an error state with code -1, the throwable's message, which may
 * be null, and null data; nothing is published when listener is null.
 */
package network.request

import app.paging.DataState
import androidx.lifecycle.MutableLiveData

/**
 * 请求过程出现异常的响应处理。
 *
 * @param TData 响应数据。
 */
private class ThrowableStateHandler<TData>(
    private val listener: MutableLiveData<ResponseData<TData>>?,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        onError(it)
    }

    private fun onError(it: Throwable) {
        it.printStackTrace()
        listener?.let { listener ->
            listener.setValue(ResponseData(DataState.DataStateFactory.error(0, -1, it.message), null))
        }
    }
}
