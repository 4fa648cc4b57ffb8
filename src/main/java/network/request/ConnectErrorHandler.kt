/*
 * Turns a ConnectException into an error state posted to the optional LiveData, with the code from
 * codeNone() and a fixed message; the exception's own details are never used.
 */
package network.request

import app.paging.DataState
import androidx.lifecycle.MutableLiveData
import java.net.ConnectException

class ConnectErrorHandler(private val stateLiveData: MutableLiveData<ResponseData<*>>?) : (ConnectException) -> Unit {

    override fun invoke(exception: ConnectException) {
        this.onConnectError(exception)
    }

    fun onConnectError(exception: ConnectException) {

        // postValue allows this to run from a background thread, and a null LiveData makes the
        // call do nothing.
        stateLiveData?.postValue(
            ResponseData(
                DataState.DataStateFactory.error(
                    0,
                    DataState.DataStateFactory.codeNone(),
                    "网络错误"
                ), null
            )
        )
    }
}
