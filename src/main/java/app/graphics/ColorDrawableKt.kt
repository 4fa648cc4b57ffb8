/*
 * Turns a packed ARGB int, or from API 26 a Color object, into a ColorDrawable.
 */
package app.graphics

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

inline fun @receiver:ColorInt Int.toDrawable() = ColorDrawable(this)

@RequiresApi(Build.VERSION_CODES.O)
inline fun Color.toDrawable() = ColorDrawable(this.toArgb())
