/*
 * Binds a PresenterConfig to a placeholder that shows only while its status is INITIALING. For
 * type 1 it drives the loadingText widget with either an image ring or a coloured circle ring. For
 * any other type it shows imageView and, 50 ms later, fills its background with the layoutRes
 * bitmap scaled to the view's width and cropped to its height. Any other status hides the
 * container and, for type 1, stops both ring animators, and items of other classes leave the
 * binding unchanged.
 */
package app.ui.viewholder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.binding2.ImageLoadingBinding
import app.model.item.PresenterConfig
import app.model.status.LoadStates
import app.util2.AppUtils
import kotlin.math.min

class BackgroundImageViewHolder(itemView: View, dataBinding: ImageLoadingBinding) : BaseViewHolder2<ImageLoadingBinding>(itemView, dataBinding) {

    override fun bindItem(db: ImageLoadingBinding, item: Any, position: Int) {
        if (item is PresenterConfig) {
            db.model = item
            if (item.status == LoadStates.LoadState.INITIALING) {
                db.container.visibility = View.VISIBLE
                if (item.type == 1) {
                    db.loadingText.visibility = View.VISIBLE
                    db.imageView.visibility = View.GONE
                    db.loadingText.setLoadingText(item.label)
                    // A positive margin is used as the loading image resource, and the label and
                    // circle ring are hidden in that case.
                    if (item.margin > 0) {
                        db.loadingText.hideCircleRing()
                        db.loadingText.hideLoadingText()
                        db.loadingText.setLoadingImage(item.margin)
                        db.loadingText.imageRingView?.start()
                    } else {
                        db.loadingText.hideImageRing()
                        // height and width are read as colour resource ids here; with no
                        // application available the colour falls back to 0.
                        if (item.height > 0) {
                            val circleColor = AppUtils.getApplication()?.resources?.getColor(item.height) ?: 0
                            db.loadingText.setCircleColor(circleColor)
                        }
                        if (item.width > 0) {
                            val color = AppUtils.getApplication()?.resources?.getColor(item.width) ?: 0
                            db.loadingText.setRingColor(color)
                        }
                        db.loadingText.circleRingView?.start()
                    }
                } else {
                    db.loadingText.visibility = View.GONE
                    db.imageView.visibility = View.VISIBLE
                    // The delay gives imageView time to be measured; applyScaledBackground does
                    // nothing while measuredWidth is still 0.
                    db.imageView.postDelayed({ applyScaledBackground(db, item) }, 50)
                }
            } else {
                db.container.visibility = View.GONE
                // The animators are stopped only for type 1, the only branch that starts them.
                if (item.type == 1) {
                    db.loadingText.circleRingView?.stopAnimator()
                    db.loadingText.imageRingView?.stopAnimator()
                }
            }
        }
    }

    private fun applyScaledBackground(db: ImageLoadingBinding, item: Any) {
        val context = db.root.context
        // A resource that cannot be decoded ends the method with the background unchanged.
        val bitmap = BitmapFactory.decodeResource(context.resources, (item as PresenterConfig).layoutRes)
                ?: return
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        val imageHeight = db.imageView.measuredHeight
        val imageWidth = db.imageView.measuredWidth
        // Scales to the view's width and keeps the aspect ratio, e.g. a 200x400 bitmap in a
        // 1080x600 view gives ratio 5.4 and displayHeight 2160.
        val ratio = imageWidth / bitmapWidth.toFloat()
        val displayHeight = (bitmapHeight * ratio).toInt()
        if (imageWidth > 0 && displayHeight > 0) {
            // createScaledBitmap may return its source when the size already matches, so the
            // source is recycled only when a new bitmap came back.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, displayHeight, true)
                    ?: return
            // Recycled bitmap
            if (scaledBitmap !== bitmap) bitmap.recycle()
            // Crops from the top to at most the view's height, so the example above becomes
            // 1080x600; createBitmap can also return its source unchanged, hence the identity
            // check before recycling.
            val bitmapDrawable = Bitmap.createBitmap(scaledBitmap, 0, 0, imageWidth, min(imageHeight, displayHeight))
                    ?: return
            //Recycled bitmap
            if (bitmapDrawable !== scaledBitmap) scaledBitmap.recycle()
            val drawable = BitmapDrawable(context.resources, bitmapDrawable)
            db.imageView.background = drawable
        }
    }
}
