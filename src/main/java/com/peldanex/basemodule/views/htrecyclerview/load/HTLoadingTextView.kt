/*
 * A loading indicator made of an image ring, an animated circular ring and a text label, inflated
 * from one layout into itself. Construction starts both rings and shows the default text, so the
 * view animates as soon as it exists. The public setters then change the text, colors or image,
 * and the hide methods remove single parts. Each child lookup is a nullable cast, so a layout
 * without the matching view turns those calls into no-ops.
 */
package com.peldanex.basemodule.views.htrecyclerview.load

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.util.ScreenUtils
import com.peldanex.basemodule.R

class HTLoadingTextView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(mContext, attrs) {
    /**
     * With attachToRoot true, inflate returns this layout itself, so rootView is this view and
     * hiding it hides the whole indicator.
     */
    private val rootView: View? = LayoutInflater.from(context).inflate(R.layout.layout_ht_loading_text, this, true)
    val imageRingView = rootView?.findViewById<View>(R.id.loading_image_ring) as? HTLoadingViewImageRing
    val circleRingView =
        rootView?.findViewById<View>(R.id.loading_circular_ring) as? HTLoadingViewCircularRing
    val loadingTextView = rootView?.findViewById<View>(R.id.loading_text) as? TextView

    /**
     * Must stay below the property declarations: Kotlin runs initializers in order, and the views
     * looked up above would otherwise still be null here.
     */
    init {
        resetAnimations()
    }

    private fun resetAnimations() {
        imageRingView?.start()
        circleRingView?.start()
        showDefaultLoading()
    }

    private fun applyTextLayout() {
        loadingTextView?.let {
            it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            val lp = it.layoutParams as? LayoutParams
            // Keeps the other three margins and sets the left one to 8 dp, spacing the label from
            // the image that setLoadingImage installs.
            lp?.setMargins(ScreenUtils.dp2px(8f).toInt(), lp.topMargin, lp.rightMargin, lp.bottomMargin)
            it.layoutParams = lp
        }
    }

    private fun showLoadingText(text: String) {
        loadingTextView?.setTextColor(resources.getColor(R.color.loading_text_color))
        // An empty string selects the loading_default_text resource; showDefaultLoading relies on
        // this.
        loadingTextView?.text = if ("" != text) text else mContext.getString(R.string.loading_default_text)
        // Only the rings and root are made visible again, so a label hidden by hideLoadingText
        // stays hidden.
        circleRingView?.visibility = View.VISIBLE
        imageRingView?.visibility = View.VISIBLE
        rootView?.visibility = View.VISIBLE
    }

    fun hideRootView() {
        rootView?.visibility = View.GONE
    }

    fun hideLoadingText() {
        loadingTextView?.visibility = View.GONE
    }

    fun hideCircleRing() {
        circleRingView?.visibility = View.GONE
    }

    fun hideImageRing() {
        imageRingView?.visibility = View.GONE
    }

    fun showDefaultLoading() {
        showLoadingText("")
    }

    fun setCircleColor(color: Int) {
        circleRingView?.setCircleColor(color)
    }

    fun setLoadingImage(resource: Int) {
        applyTextLayout()
        imageRingView?.setBackgroundResource(resource)
    }

    fun setLoadingText(text: String?) {
        loadingTextView?.text = text
    }

    fun setRingColor(color: Int) {
        circleRingView?.setRingColor(color)
    }


    fun setLoadingText(@StringRes resId: Int) {
        val string = try {
            resources.getString(resId)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            resources.getString(R.string.loading_default_text)
        }
        setLoadingText(string)
    }
}
