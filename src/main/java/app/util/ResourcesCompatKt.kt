/*
 * Resolves strings, colors, dimensions and drawables through the application context, picking the
 * call that suits the running API level.
 */
package app.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.peldanex.basemodule.base.BaseApplication

fun getStringRes(@StringRes id: Int):String{
    return BaseApplication.context.getString(id)
}
fun getColorCompat(@ColorRes id:Int):Int{
    // Context.getColor exists from API 23; older versions use Resources.getColor and fall back to
    // 0xffffff, which as an ARGB int has zero alpha and so draws as transparent.
    return if(Build.VERSION.SDK_INT>=23){
        BaseApplication.context.getColor(id)
    }
    else{
        @Suppress("DEPRECATION")
        BaseApplication.context.resources?.getColor(id)?:0xffffff
    }
}

fun parseColorString(colorStr : String):Int{
    // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws IllegalArgumentException
    // for strings it cannot parse.
    return Color.parseColor(colorStr)
}

fun getDimenCompat(@DimenRes id:Int):Float{
    // Gives the density-scaled pixel size, or 0f if resources are null.
    return BaseApplication.context.resources?.getDimension(id)?:0f
}
fun getDimenValue(@DimenRes id: Int):Float{
    return BaseApplication.context.resources?.getDimension(id)?:0f
}

fun getDrawableCompat(@DrawableRes id:Int):Drawable?{
    return if(Build.VERSION.SDK_INT >= 21){
        ContextCompat.getDrawable(BaseApplication.context, id)
    }
    else{
        // Below API 21 a null result from resources becomes a transparent ColorDrawable instead of
        // null.
        BaseApplication.context.resources?.getDrawable(id)?:ColorDrawable(Color.TRANSPARENT)
    }
}
