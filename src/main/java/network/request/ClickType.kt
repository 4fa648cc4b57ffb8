package network.request

import retrofit2.Response

/**
 * Outcome of a request posted by doRequestFlow / doRequestDeferred: the response, or a connection error.
 */
sealed class ClickType<T> {
    class Success<T>(val response: Response<T>) : ClickType<T>()
    class ConnectError<T>(val code: Int, val message: String) : ClickType<T>()
}
