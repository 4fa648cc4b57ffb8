package util

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executors

private val imageClient by lazy { OkHttpClient() }
private val imageExecutor by lazy { Executors.newFixedThreadPool(2) }
private val wanted: MutableMap<ImageView, String?> = Collections.synchronizedMap(WeakHashMap())

/** Shows the image at [url] (http(s) address or local file path) in [view]; nothing happens for an empty url. */
fun loadImage(context: Context, view: ImageView, url: String?) = loadImageWithPlaceholder(context, view, url, 0)

/**
 * Shows [placeholder] (when not 0) at once, then the image at [url] once it is read off the main thread. A later
 * call on the same view wins: a result is shown only if the view still asks for that url.
 */
fun loadImageWithPlaceholder(context: Context, view: ImageView, url: String?, placeholder: Int) {
    wanted[view] = url
    if (placeholder != 0) view.setImageResource(placeholder)
    if (url.isNullOrEmpty()) return
    imageExecutor.execute {
        val bitmap = try {
            val bytes = if (url.startsWith("http://") || url.startsWith("https://")) {
                imageClient.newCall(Request.Builder().url(url).build()).execute().use { it.body()?.bytes() }
            } else {
                File(url.removePrefix("file://")).readBytes()
            }
            bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) view.post { if (wanted[view] == url) view.setImageBitmap(bitmap) }
    }
}
