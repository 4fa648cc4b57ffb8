/*
 * Holds a response and, on invoke, passes its body to the success callback on the calling thread.
 */
package network.request

import retrofit2.Response

class SuccessSuspendLambdaWithCallback(
    private val successCallback: (Any?) -> Unit,
    private val response: Response<*>
) {
    fun invoke() {
        successCallback.invoke(response.body())
    }
}
