/*
 * Defines the same loader contract as PagedListLoader, with a processRequest helper that always
 * goes to the network. It runs the Retrofit call synchronously, maps a body whose code is 0 into
 * items and reports them through success. Failures are reported through error. No page store is
 * read or written.
 */
package app.paging.ui

import android.util.Log
import androidx.lifecycle.LiveData
import app.paging.PagedResult
import com.peldanex.basemodule.bean.BaseBean
import retrofit2.Call
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.UnknownHostException

interface SimpleListLoader<K, P> {

    val results: LiveData<PagedResult<K>>

    fun load(
            lastKey: Int, count: Int, param: P?,
            success: (items: List<K>, last: Boolean, refreshable: Boolean?) -> Unit,
            error: (errorCode: Int, errorMessage: String) -> Unit,
            isRefresh: Boolean,
    )

    companion object {
        fun <T : BaseBean?, K> processRequest(
                response: Call<T>?,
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
            // A null call produces no callback at all.
            if (response == null) {
                return
            }
            try {
                response.request().url().toString()
                val resp = response.execute()
                // As in PagedListLoader, success needs both an HTTP 2xx status and a body code of
                // 0. A null mapping result becomes an empty success with refreshable set to false.
                if (resp.isSuccessful && resp.body()?.code == 0) {
                    val data: List<K>? = map(lastKey, resp.body(), false)
                    if (data != null) {
                        success(data, false, refreshable?.invoke(lastKey, resp.body()))
                    } else {
                        success(emptyList(), false, false)
                    }
                } else {
                    // A 2xx response with a nonzero body code reports error code 0 with the body
                    // message. A non-2xx response reports the HTTP status code and message.
                    if (resp.isSuccessful) {
                        error(0, resp.body()?.message ?: "Unknown Error")
                    } else {
                        error(resp.code(), resp.message())
                    }
                }
            } catch (e: ConnectException) {
                // Every exception, including connection and unknown-host failures, is logged under
                // the "http" tag and reported as code -1 with the exception message.
                Log.e("http", "processRequest: $e")
                error(-1, e.message ?: "Unknown Error")
            } catch (e: UnknownHostException) {
                Log.e("http", "processRequest: $e")
                error(-1, e.message ?: "Unknown Error")
            } catch (e: Throwable) {
                Log.e("http", "processRequest: $e")
                error(-1, e.message ?: "Unknown Error")
                e.printStackTrace()
            }


        }
    }

}
