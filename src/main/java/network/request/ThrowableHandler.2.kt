package network.request

import app.paging.DataState
import g2.x_2

class ThrowableHandler(private val stateLiveData: x_2<ResponseData<*>>?) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        this.onError(throwable)
    }

    /**
     * Any throwable becomes an error with code -1 and its message, which may be null.
     */
    fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        stateLiveData?.n(
            ResponseData(
                DataState.factory.error(
                    0, -1, throwable
                        .message
                ), null
            )
        )

    }
}
