/*
 * Wraps a Bitmap in a BitmapDrawable tied to the given Resources.
 */
package app.graphics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

inline fun Bitmap.toDrawable(resources:Resources):BitmapDrawable = BitmapDrawable(resources,this)
