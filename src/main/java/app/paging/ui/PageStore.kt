/*
 * Declares a page cache that saves responses by page key and request URL, and that can answer a
 * later request from those saved pages through a callback. A true result from intercept makes
 * PagedListLoader.execute skip the network. getInstance lazily creates one shared
 * DefaultNetworkHandler and returns it on every later call.
 */
package app.paging.ui

import com.peldanex.basemodule.network.utils.DefaultNetworkHandler
import java.lang.reflect.Type

interface PageStore {
    fun <T> savePage(
            lastKey: Int,
            url: String,
            data: T,
            referenceId: Int? = null,
            padding: Int? = null
    )

    fun <T> intercept(
            lastKey: Int,
            url: String,
            timeLimit: Type?,
            mapper: (T?, isCache: Boolean) -> Unit
    ): Boolean

    fun clear()

    companion object {
        private var INSTANCE: PageStore? = null
        fun getInstance(): PageStore {
            if (INSTANCE == null) {
                INSTANCE = DefaultNetworkHandler()
            }
            return INSTANCE!!
        }
    }
}
