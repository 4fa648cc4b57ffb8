/*
 * Defines a loader that fetches one page of items for a key and reports the outcome through
 * success or error callbacks. It also provides a shared execute helper for such loaders. Unless
 * the load is a refresh, execute first offers the request URL to the page store, and the network
 * is skipped if the store handles it. Otherwise it runs the Retrofit call synchronously, saves a
 * successful body to the store, then maps it to items and reports them. HTTP failures, nonzero
 * body codes and exceptions are each turned into an error call.
 */
package app.paging.ui

import androidx.lifecycle.LiveData
import app.paging.PagedResult
import com.peldanex.basemodule.bean.BaseBean
import retrofit2.Call
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.UnknownHostException

interface PagedListLoader<K, P> {

    val results: LiveData<PagedResult<K>>

    fun load(
            lastKey: Int, count: Int, param: P?,
            success: (items: List<K>, last: Boolean, refreshable: Boolean?) -> Unit,
            error: (errorCode: Int, errorMessage: String) -> Unit,
            isRefresh: Boolean,
    )

    companion object {

        fun <T : BaseBean?, K> execute(
                response: Call<T>?,
                cache: PageStore?,
                referenceId: Int?,
                padding: Int?,
                timeLimit: Type?,
                lastKey: Int,
                success: (items: List<K>, last: Boolean, refreshable: Boolean?) -> Unit,
                error: (errorCode: Int, errorMessage: String) -> Unit,
                isRefresh: Boolean,
                refreshable: ((lastKey: Int, data: T?) -> Boolean?)?,
                map: (lastKey: Int, data: T?, isCache: Boolean) -> List<K>?
        ) {
            // A null call returns without invoking either callback.
            if (response == null) {
                return
            }
            try {
                val reqId = response.request().url().toString()
                // Only non-refresh loads consult the store, so a refresh always reaches the
                // network. The request URL string is the store key. A null store or a false result
                // falls through to the network call.
                if (!isRefresh && cache?.intercept<T>(lastKey, reqId, timeLimit) { data: T?, isCache: Boolean ->
                            if (data != null) {
                                val pagedData = map(lastKey, data, !isCache)
                                if (pagedData != null) {
                                    success(pagedData, !isCache, refreshable?.invoke(lastKey, data))
                                }
                            }
                        } == true) {
                    return
                }
                // Retrofit's execute() blocks the calling thread, so this helper must be called
                // off the main thread.
                val resp = response.execute()
                // Success requires both an HTTP 2xx status and a body code of 0. A 2xx response
                // with any other code is reported as error code 0 with the body's message.
                if (resp.isSuccessful && resp.body()?.code == 0) {
                    resp.body()?.let { data: T ->
                        if (cache != null) {
                            cache.savePage(lastKey, reqId, data, referenceId, padding)
                        }
                    }
                    // A null mapping result is still reported as a success, with an empty list and
                    // refreshable set to false, so the caller always gets exactly one callback.
                    val data: List<K>? = map(lastKey, resp.body(), false)
                    if (data != null) {
                        success(data, false, refreshable?.invoke(lastKey, resp.body()))
                    } else {
                        success(emptyList(), false, false)
                    }
                } else {
                    if (resp.isSuccessful) {
                        EventTracker.track(resp.body()?.code, resp.body()?.message, null)
                        error(0, resp.body()?.message ?: "Unknown Error")
                    } else {
                        error(resp.code(), resp.message())
                    }
                }
            } catch (e: ConnectException) {
                // Connection and unknown-host failures report code 0 with a fixed message. Any
                // other Throwable reports -1 with the exception's message.
                error(0, "网络错误")
            } catch (e: UnknownHostException) {
                error(0, "网络错误")
            } catch (e: Throwable) {
                error(-1, e.message ?: "Unknown Error")
                e.printStackTrace()
            }


        }

    }

}
