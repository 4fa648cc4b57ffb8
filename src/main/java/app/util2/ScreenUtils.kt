/*
 * Converts between dp, sp and pixels and reports screen size and density from the display of the
 * Application that AppUtils provides. getMetrics caches one DisplayMetrics filled by
 * getRealMetrics; the dp and size helpers read it, while the sp helpers use the Application's
 * resource metrics instead.
 */
package app.util2

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

class ScreenUtils {


    companion object{
        private var displayMetrics: DisplayMetrics? = null

        fun dpToPx(dp: Float): Int {
            // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5
            // = 28 px.
            return (dp * getDensity() + 0.5f).toInt()
        }

        fun getDensity(): Float {
            return getMetrics()?.density ?: 1f
        }

        fun getDensityDpi(): Int {
            return getMetrics()?.densityDpi ?: 0
        }

        fun getMetrics(): DisplayMetrics? {
            // A cached object with zero width counts as unfilled, so the next call rebuilds and
            // refills it.
            if (displayMetrics != null && displayMetrics?.widthPixels != 0)
                return displayMetrics
            displayMetrics = DisplayMetrics()
            when (val windowManager = AppUtils.getApplication()?.getSystemService(Context.WINDOW_SERVICE)) {
                is WindowManager -> {
                    windowManager.defaultDisplay?.getRealMetrics(displayMetrics)
                }
            }
            return displayMetrics
        }

        fun getScreenHeight(): Int {
            return getMetrics()?.heightPixels ?: 0
        }

        fun getScaledDensity(): Float {
            val metrics = DisplayMetrics()
            when (val windowManager = AppUtils.getApplication()?.getSystemService(Context.WINDOW_SERVICE)) {
                is WindowManager -> {
                    windowManager.defaultDisplay?.getRealMetrics(metrics)
                }
            }
            // Prefers the resource metrics, whose scaledDensity follows the font scale; the real
            // display metrics are used only when that chain yields null.
            return AppUtils.getApplication()?.resources?.displayMetrics?.scaledDensity ?: metrics.scaledDensity
        }

        fun getScreenWidth(): Int {
            return getMetrics()?.widthPixels ?: 0
        }

        fun pxToDp(px: Int): Float {
            return (px / getDensity())
        }

        fun pxToSp(px: Int): Float {
            return (px / getScaledDensity())
        }

        fun spToPx(sp: Float): Int {
            // Truncates rather than rounds: 14 sp at scaledDensity 2.625 is 36.75, giving 36.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, AppUtils.getApplication()?.resources?.displayMetrics)
                    .toInt()
        }
    }

    override fun toString(): String {
        return getMetrics().toString()
    }
}
