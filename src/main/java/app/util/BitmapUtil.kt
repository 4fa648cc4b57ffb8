/*
 * Converts drawables to bitmaps and mirrors bitmaps horizontally, each method working alone on the
 * bitmap it is given and returning a bitmap.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * 位图操作工具类
 */
object BitmapUtil {

    /**
     * drawable转bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The drawable's own bitmap is returned as is, not copied, so drawing on the result also
        // changes what the drawable shows.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Intrinsic sizes are -1 for drawables without one, such as a plain color, and
        // createBitmap then throws IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        drawable.setBounds(0, 0, c.width, c.height)
        drawable.draw(c)
        return bitmap;
    }

    /**
     * 水平翻转bitmap
     */
    fun flipHorizontal(originalBitmap:Bitmap):Bitmap?{
        val result: Bitmap
        val matrix = Matrix()
        // Scaling x by -1 mirrors about the left edge, and createBitmap moves the mirrored pixels
        // back into view; the filter flag smooths resampling.
        matrix.postScale(-1F, 1F)
        result = Bitmap.createBitmap(originalBitmap,
                0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
        return result
    }

}
