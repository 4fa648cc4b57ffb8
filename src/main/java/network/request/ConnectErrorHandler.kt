package network.request

import app.paging.DataState
import g2.x_2
import java.net.ConnectException

/**
 * Every ConnectException becomes the same error with the network error code; the exception's own
 * message is never used.
 */
class ConnectErrorHandler(private val lyricListener: x_2<ResponseData<*>>?) : (ConnectException) -> Unit {

    override fun invoke(exception: ConnectException) {
        this.onConnectError(exception)
    }

    fun onConnectError(exception: ConnectException) {

        lyricListener?.n(
            ResponseData(
                DataState.factory.error(
                    0,
                    DataState.factory.networkErrorCode(),
                    "网络错误"
                ), null
            )
        )
    }
}
