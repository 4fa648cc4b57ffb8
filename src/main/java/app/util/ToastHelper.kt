/*
 * Shows one centered short toast at a time, built from a custom layout inflated with an inflater
 * that is created once from the application context and kept. Before each new toast, the previous
 * toast is cancelled, so rapid calls replace the message rather than queue it. cancelToast cancels
 * the current toast and drops the reference.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.peldanex.basemodule.BaseModuleIds
import com.peldanex.basemodule.base.BaseApplication

object ToastHelper {
    private lateinit var inflater: LayoutInflater

    private var toast: Toast? = null

    private fun getInflater(context: Context): LayoutInflater {
        // The inflater is created on first use and then reused.
        if (!ToastHelper::inflater.isInitialized) {
            val inflaterService = context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            inflater = inflaterService as LayoutInflater
        }
        return inflater
    }

    /**
     * 显示一个toast提示
     */
    fun showToast(str: String) {
        toast?.cancel()
        val application = BaseApplication.context
        // The custom view's TextView carries the message shown, replacing the view created by
        // makeText.
        val view = getInflater(application).inflate(BaseModuleIds.LayoutIds.toast_view, null)
        view.findViewById<TextView>(BaseModuleIds.ViewIds.toast_message).text = str
        toast = Toast.makeText(application, str, Toast.LENGTH_SHORT).also {
            it.setGravity(Gravity.CENTER, 0, 0)
            // The view, gravity and duration are set before show, so the toast appears with them.
            it.view = view
            it.duration = Toast.LENGTH_SHORT
            it.show()
        }
    }

    fun cancelToast() {
        toast?.cancel()
        toast = null
    }
}
