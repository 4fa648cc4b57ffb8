package network.request

import hk.r_2

class SuccessSuspendLambdaWithCallback(
    private val stringCallback: (Any?) -> Unit,
    private val response: r_2<*>
) {
    /**
     * Runs on the caller's thread; nothing here switches dispatcher.
     */
    fun invoke() {
        stringCallback.invoke(response.a())
    }
}
