/*
 * Looks up colors, dimensions and drawables by resource id through the application context, using
 * the overloads that take no theme.
 */
package app.util

import android.graphics.drawable.Drawable
import com.peldanex.basemodule.base.BaseApplication

/** 静态资源操作 */
object ResourceUtil {

    fun getColorRes(res: Int):Int{
        return BaseApplication.context.resources.getColor(res)
    }

    /**
     * getDimension returns pixels already scaled for the screen density, as a float.
     */
    fun getDimenRes(res:Int):Float{
        return BaseApplication.context.resources.getDimension(res)
    }

    fun getDrawableRes(res:Int): Drawable? {
        return  BaseApplication.context.resources.getDrawable(res)
    }
}
