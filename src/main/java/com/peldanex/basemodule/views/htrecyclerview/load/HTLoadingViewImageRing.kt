/*
 * Rotates the loading view through one full turn per animation cycle, repeating without end and
 * restarting each cycle from the beginning with no start delay. It supplies these timing settings
 * to HTLoadingViewBase and drives the rotation from the animator's update callback, leaving the
 * other hooks empty.
 */
package com.peldanex.basemodule.views.htrecyclerview.load

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

class HTLoadingViewImageRing : HTLoadingViewBase {
    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getStartDelay(): Int =
        0

    override fun getRepeatCount(): Int =
        ValueAnimator.INFINITE

    override fun getRepeatMode(): Int =
        ValueAnimator.RESTART

    override fun prepareAnimation() {
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        // Maps the animated value to degrees, so 0.5 gives 180 and 1.0 a full turn.
        rotation = animatedValue * 360
        postInvalidate()
    }

    override fun onAnimationEnd2(animation: Animator) {
    }

    override fun onAnimationRepeat2(animation: Animator) {
    }
}
