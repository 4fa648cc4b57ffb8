/*
 * Reports screen sizes, system bar heights and dp/sp/px conversions, all read through the
 * application-wide BaseApplication.context. Metrics width and height, display width and height,
 * and status bar height are read once through lazy properties and then kept for the life of the
 * process. getContextHeight, getContextWidth, getDisplayPointWidth and getWindowMetricsWidth query
 * again on every call. navigationBarHeight is computed eagerly when the object is first touched,
 * so the context must be set before any member is used. The conversion helpers fall back to 0 when
 * resources or metrics are missing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.peldanex.basemodule.base.BaseApplication

object ScreenUtils {

    /**
     * The JvmName keeps the generated getter of this delegated property from clashing with the
     * public getMetricsWidth() on the JVM.
     */
    @get:JvmName("metricsWidthLazy")
    private val metricsWidth by lazy {
        DisplayMetrics().also {
            BaseApplication.context.getSystemService(Context.WINDOW_SERVICE).let { manager ->
                (manager as WindowManager).defaultDisplay.getMetrics(it)
            }
        }.widthPixels
    }

    @get:JvmName("metricsHeightLazy")
    private val metricsHeight by lazy {
        // getMetrics reports the size with system decoration such as a navigation bar excluded, so
        // this can be smaller than getRealHeight.
        DisplayMetrics().also {
            BaseApplication.context.getSystemService(Context.WINDOW_SERVICE).let { manager ->
                (manager as WindowManager).defaultDisplay.getMetrics(it)
            }
        }.heightPixels
    }

    @get:JvmName("displayWidthLazy")
    private val displayWidth by lazy {
        // getSize fills the Point with the same decoration-excluded size in pixels.
        Point().also {
            BaseApplication.context.getSystemService(Context.WINDOW_SERVICE).let { manager ->
                (manager as WindowManager).defaultDisplay.getSize(it)
            }
        }.x
    }

    @get:JvmName("displayHeightLazy")
    private val displayHeight by lazy {
        Point().also {
            BaseApplication.context.getSystemService(Context.WINDOW_SERVICE).let { manager ->
                (manager as WindowManager).defaultDisplay.getSize(it)
            }
        }.y
    }

    @get:JvmName("statusBarHeightLazy")
    private val statusBarHeight by lazy {
        // Stays 0 when the platform defines no status_bar_height dimen, because getIdentifier
        // returns 0 for an unknown name.
        var barHeight = 0
        BaseApplication.context.resources?.run {
            getIdentifier("status_bar_height", "dimen", "android").also {
                if ((it ?: 0) > 0) {
                    barHeight = getDimensionPixelSize(it ?: 0)
                }
            }
        }
        barHeight
    }

    /**
     * 获取设备的实际高度（包含虚拟按键）
     * 设备的高度由底部虚拟按键，顶部状态栏，中间显示区组成
     */
    @JvmStatic
    fun getRealHeight(): Int {
        val context = BaseApplication.context
        val manager = BaseApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        //创建一个DisplayMetrics对象
        var displayMetrics: DisplayMetrics

        //通过反射调用 getRealMetrics
        try {
            // If the lookup or the invocation fails, the stack trace is printed and 0 is returned
            // instead of a height.
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            displayMetrics = DisplayMetrics()
            method.invoke(display, displayMetrics)

        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

        val realHeight = displayMetrics.heightPixels

        return realHeight
    }

    @JvmStatic
    fun percentOfRealHeight(percent: Float): Float {
        // Example: a real height of 2400 px and a percent of 0.25 give 600.0.
        return getRealHeight() * percent
    }

    /**
     * Runs once at object initialization as the real height minus the decoration-excluded height,
     * for example 2400 - 2280 = 120 px.
     */
    private val navigationBarHeight = getRealHeight() - getMetricsHeight()

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        return navigationBarHeight
    }

    @JvmStatic
    fun getMetricsHeight(): Int {
        return metricsHeight
    }

    @JvmStatic
    fun getDensity(): Float {
        // Returns the density factor, for example 440 / 160 = 2.75 on a 440 dpi screen, or 0 when
        // resources or metrics are null.
        BaseApplication.context.resources?.run {
            displayMetrics?.run {
                return density
            }
        }
        return 0f
    }

    @JvmStatic
    fun getContextHeight(context: Context?) = if (context == null) 0 else context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDisplayHeight(): Int {
        return displayHeight
    }

    @JvmStatic
    fun percentOfDisplayHeight(percent: Float): Float {
        return getDisplayHeight() * percent
    }

    @JvmStatic
    fun getMetricsWidth(): Int {
        return metricsWidth
    }

    @JvmStatic
    fun getContextWidth(context: Context?) = if (context == null) 0 else context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getDisplayWidth(): Int {
        return displayWidth
    }

    @JvmStatic
    fun getDisplayPointWidth(context: Context?): Int {
        // Unlike getDisplayWidth, this asks the display again on each call.
        var point = Point()
        BaseApplication.context.getSystemService(Context.WINDOW_SERVICE).let { manager ->
            (manager as WindowManager).defaultDisplay.getSize(point)
        }
        return point.x
    }

    @JvmStatic
    fun getWindowMetricsWidth(context: Context?): Int {
        return DisplayMetrics().also {
            BaseApplication.context.getSystemService(Context.WINDOW_SERVICE).let { manager ->
                (manager as WindowManager).defaultDisplay.getMetrics(it)
            }
        }.widthPixels
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    @JvmStatic
    fun getVisibleFrameTop(activity: Activity): Int {
        val frame = Rect()
        // Fills frame with the window's visible area in screen coordinates. Its top is where
        // unobscured content begins.
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.top
    }

    @JvmStatic
    fun getTitleBarHeight(activity: Activity): Int {
        // The content view's top minus the cached status bar height, for example 210 - 63 = 147
        // px. Call it after layout, because before layout the content top is still 0.
        return (activity.window.findViewById<View>(Window.ID_ANDROID_CONTENT).top -
                getStatusBarHeight())
    }

    @JvmStatic
    fun dp2px(dpValue: Float): Float {
        // applyDimension multiplies by density, so 16 dp at density 2.75 gives 44.0 px.
        return BaseApplication.context.resources?.run {
            displayMetrics?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, it) }
        } ?: 0f
    }

    @JvmStatic
    fun pxToDp(pxValue: Float): Float {
        val scale: Float = getDensity()
        // Divides by density, so 44 px at density 2.75 gives 16 dp.
        return pxValue / scale
    }

    @JvmStatic
    fun pxToSp(pxValue: Float): Float {
        // scaledDensity also includes the user's font size setting, for example 2.75 × 1.15.
        val fontScale: Float = BaseApplication.context.resources?.displayMetrics?.scaledDensity
            ?: 0f
        return pxValue / fontScale
    }

    @JvmStatic
    fun sp2px(spValue: Float): Float {
        // 16 sp with a scaledDensity of 3.0 gives 48.0 px.
        return BaseApplication.context.resources?.run {
            displayMetrics?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, it) }
        } ?: 0f
    }
}
