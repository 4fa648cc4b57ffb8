/*
 * Top-level helpers that pass image loading straight to ImageLoader, one plain and one with a
 * placeholder resource.
 */
package util

import android.content.Context
import android.widget.ImageView
import app.util.ImageLoader

fun loadImage(context: Context?, view: ImageView, url: String?) = ImageLoader.loadImage(context, view, url)

fun loadImageWithPlaceholder(context: Context?, view: ImageView, url: String?, placeholderRes: Int) =
    ImageLoader.load(context, view, url, placeholderRes)
