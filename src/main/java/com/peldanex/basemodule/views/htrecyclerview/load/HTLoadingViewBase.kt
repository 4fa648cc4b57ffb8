/*
 * Base for loading views that redraw from a 0-to-1 float animation. start or startWithDuration
 * replaces any running animator with a linear one whose repeat count and mode come from the
 * subclass. Every frame goes to onAnimationUpdate, and end and repeat events go to onAnimationEnd2
 * and onAnimationRepeat2. The animator stops when the view leaves its window and, if the context
 * is a LifecycleOwner, when that lifecycle is destroyed. Small helpers for dp and text
 * measurements are included.
 */
package com.peldanex.basemodule.views.htrecyclerview.load

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

abstract class HTLoadingViewBase @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    var valueAnimator: ValueAnimator? = null

    abstract fun prepareAnimation()
    abstract fun onAnimationUpdate(animation: ValueAnimator)
    abstract fun onAnimationEnd2(animation: Animator)
    abstract fun onAnimationRepeat2(animation: Animator)
    abstract fun getStartDelay(): Int
    abstract fun getRepeatCount(): Int
    abstract fun getRepeatMode(): Int
    /**
     * Both listeners are kept as fields so stopAnimator can detach the same instances that
     * startAnimator attached.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        this@HTLoadingViewBase.onAnimationUpdate(
            animation
        )
    }
    private val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            this@HTLoadingViewBase.onAnimationEnd2(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            this@HTLoadingViewBase.onAnimationRepeat2(animation)
        }
    }

    init {
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        // Only a LifecycleOwner context, such as an AppCompatActivity, gets an observer; other
        // contexts rely on onDetachedFromWindow alone.
        if (context is LifecycleOwner) {
            val lifecycleOwner = context as LifecycleOwner
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.addObserver(WeakLifecycleObserver(this))
        }
    }

    open fun start() {
        startWithDuration(500)
    }

    private fun startAnimator(fromValue: Float, toValue: Float, duration: Long) {
        var animator: ValueAnimator? = ValueAnimator.ofFloat(fromValue, toValue)
        animator?.duration = duration
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = getRepeatCount()
        // Subclasses return 1 or 2, the values of ValueAnimator.RESTART and REVERSE; any other
        // value leaves the animator's default mode.
        when (getRepeatMode()) {
            1 -> {
                animator?.repeatMode = ValueAnimator.RESTART
            }

            2 -> {
                animator?.repeatMode = ValueAnimator.REVERSE
            }
        }
        animator?.addUpdateListener(updateListener)
        animator?.addListener(animatorListener)
        if (animator?.isRunning == false) {
            prepareAnimation()
            animator?.start()
        }
        this.valueAnimator = animator
    }

    fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adds 0.5 to round to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (dp * density + 0.5f).toInt()
    }

    fun getTextWidth(paint: Paint, text: String): Float {
        val rect = Rect()
        // The bounds are the tight box around the drawn glyphs, so they vary with the letters,
        // unlike getFontHeight.
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width().toFloat()
    }

    fun getTextHeight(paint: Paint, text: String): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.height().toFloat()
    }

    fun getFontHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        // Ascent is negative, so descent minus ascent gives the full line height as a positive
        // number.
        return fm.descent - fm.ascent
    }

    override fun onDetachedFromWindow() {
        stopAnimator()
        super.onDetachedFromWindow()
    }

    fun startWithDuration(duration: Int) {
        // Stopping first means only one animator updates the view, even when start is called again
        // and again.
        stopAnimator()
        startAnimator(0f, 1.0f, duration.toLong())
    }

    fun stopAnimator() {
        val animator = valueAnimator
        if (animator != null) {
            // Listeners are removed only after cancel and end, so the subclass still receives
            // onAnimationEnd2 and can clear its drawing. Setting the field to null makes a second
            // call a no-op.
            animator.repeatCount = 0
            animator.cancel()
            animator.end()
            animator.removeUpdateListener(updateListener)
            animator.removeListener(animatorListener)
            this.valueAnimator = null
            clearAnimation()
        }
    }

    class WeakLifecycleObserver(view: HTLoadingViewBase) :
        DefaultLifecycleObserver {
        /**
         * Weak so the lifecycle, which may outlive the view, does not keep it alive.
         */
        private val viewRef: WeakReference<HTLoadingViewBase>

        init {
            viewRef = WeakReference(view)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            viewRef.get()?.stopAnimator()
            // Removes itself so the destroyed lifecycle drops the observer even when the view is
            // already gone.
            owner.lifecycle.removeObserver(this)
        }
    }
}
