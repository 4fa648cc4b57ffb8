package app.util

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/** Loads an image from its URL (or a local file path) off the main thread into an ImageView; a placeholder shows until it arrives. */
object ImageLoader {
    private val executor = Executors.newFixedThreadPool(2)

    fun loadImage(context: Context?, view: ImageView, url: String?) {
        load(context, view, url, 0)
    }

    @JvmOverloads
    fun load(context: Context?, view: ImageView, url: String?, placeholderRes: Int = 0) {
        if (placeholderRes != 0) view.setImageResource(placeholderRes)
        view.tag = url
        if (url.isNullOrEmpty()) return
        executor.execute {
            val bitmap = try {
                (if (url.startsWith("/")) File(url).inputStream() else URL(url).openStream()).use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            // The view may have been rebound to another URL meanwhile.
            if (bitmap != null) view.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }
}
