/*
 * Builds one 300 ms linear animator that fades a view's alpha from the given start value, 0 by
 * default, up to fully opaque. The animator is returned unstarted, so the caller must start it.
 */
package ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator @JvmOverloads constructor(private val mFrom: Float = DEFAULT_FROM_ALPHA) : ViewAnimation {

    override fun animate(view: View): Array<Animator> {

        val animator = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }

    companion object {
        private const val DEFAULT_FROM_ALPHA = 0f
    }

}
