package engine

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine
import util.loadImage

/** The picture selector's image loader: local paths and http(s) addresses, through [loadImage]. */
class PictureImageEngine private constructor() : ImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        loadImage(context, imageView, url)
    }

    companion object {
        private val instance = PictureImageEngine()

        @JvmStatic
        fun getInstance(): PictureImageEngine = instance
    }
}
