package app.inflater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates views ahead of use; each call hands back the view, how many were made so far and the layout id. */
class GridBuilder(context: Context) {
    private val inflater = LayoutInflater.from(context)
    private var count = 0

    fun addView(layoutId: Int, parent: ViewGroup, callback: (View?, Int, Int) -> Unit) {
        val view = try {
            inflater.inflate(layoutId, parent, false)
        } catch (e: Exception) {
            null
        }
        if (view != null) count++
        callback(view, count, layoutId)
    }
}
