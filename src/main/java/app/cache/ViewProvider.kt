/*
 * Contract for anything able to supply a View, which may be null.
 */
package app.cache

import android.view.View

interface ViewProvider {
    fun getView(): View?
}
