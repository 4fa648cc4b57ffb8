/*
 * Shows short text toasts in a custom centred bubble, cancelling the toast it last showed before
 * each new one. showText and showStringRes pass through showWithDuration, which drops empty text
 * and moves to the main thread; buildAndShowToast then builds the views with the AppUtils
 * Application as context and ScreenUtils for dp sizes.
 */
package app.util2

import android.graphics.Color
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.peldanex.basemodule.BaseModuleIds

object ToastUtils {
    /**
     * Last toast shown, kept so the next one can cancel it; only written on the main thread.
     */
    private var toast: Toast? = null

    /**
     * Off the main thread the lock covers only the empty check and the post; the toast is built
     * later, outside it.
     */
    @Synchronized
    private fun showWithDuration(s: String, duration: Int) {
        if (TextUtils.isEmpty(s)) return
        AppUtils.runOnMainThread(Runnable {
            buildAndShowToast(duration, s)
        })
    }

    private fun buildAndShowToast(duration: Int, content: String) {
        val minHeight = ScreenUtils.dpToPx(34F)
        val paddingTopBottom = ScreenUtils.dpToPx(26f)
        val paddingLeftRight = ScreenUtils.dpToPx(46f)
        val marginLeftRight = ScreenUtils.dpToPx(32f)
        val rootLayout = LinearLayout(AppUtils.getApplication())
        // The root fills the toast window and centres the inner bubble, which keeps 32 dp side
        // margins.
        rootLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        rootLayout.gravity = Gravity.CENTER
        rootLayout.minimumHeight = minHeight
        val innerLayout = LinearLayout(AppUtils.getApplication())
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(marginLeftRight, 0, marginLeftRight, 0)
        innerLayout.layoutParams = layoutParams
        innerLayout.setBackgroundResource(BaseModuleIds.drawable.bg_toast)
        innerLayout.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
        innerLayout.gravity = Gravity.CENTER
        rootLayout.addView(innerLayout)
        val textView = TextView(AppUtils.getApplication())
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextColor(Color.WHITE)
        textView.textSize = 14f
        textView.maxHeight = ScreenUtils.dpToPx(200f) //限定最大高度
        textView.gravity = Gravity.CENTER
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        //添加至innerLayout
        innerLayout.addView(textView)
        // Cancelling first replaces the visible toast at once instead of letting the new one wait
        // behind it.
        if (toast != null) {
            toast?.cancel()
        }
        toast = Toast(AppUtils.getApplication())
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.duration = duration
        textView.text = content
        toast?.view = rootLayout
        toast?.show()
    }

    fun showStringRes(resId: Int) {
        // A null string becomes empty and is then dropped by showWithDuration.
        val string = AppUtils.getApplication()?.getString(resId)
        showText(string?: "")
    }

    fun showText(content: String){
        showWithDuration(content, Toast.LENGTH_SHORT)
    }
}
