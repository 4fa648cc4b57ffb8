/*
 * Wraps a payload with its DataState; the payload defaults to null.
 */
package network.request

import app.paging.DataState

data class ResponseData<T>(
    val dataState: DataState,
    val data: T? = null,
)
