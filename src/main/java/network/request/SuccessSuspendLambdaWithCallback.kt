package network.request

import retrofit2.Response

class SuccessSuspendLambdaWithCallback(
    private val stringCallback: (Any?) -> Unit,
    private val response: Response<*>
) {
    /**
     * Runs on the caller's thread; nothing here switches dispatcher.
     */
    fun invoke() {
        stringCallback.invoke(response.body())
    }
}
