/*
 * Turns any Throwable into an error state on the optional LiveData, printing the stack trace
 * first; code -1 marks these, unlike the codeNone() used for connection failures, and no body is
 * attached.
 */
package network.request

import app.paging.DataState
import androidx.lifecycle.MutableLiveData

class ThrowableErrorHandler(private val stateLiveData: MutableLiveData<ResponseData<*>>?) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        this.onError(throwable)
    }

    fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        stateLiveData?.postValue(
            ResponseData(
                DataState.DataStateFactory.error(
                    0, -1, throwable
                        .message
                ), null
            )
        )

    }
}
