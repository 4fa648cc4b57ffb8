/*
 * Returns two 300 ms decelerating animators that scale a view's X and Y from the start factor, 0.5
 * by default, up to full size. Both are returned unstarted, so the caller should play them
 * together to keep the two axes in step.
 */
package ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimator @JvmOverloads constructor(private val mFrom: Float = DEFAULT_FROM_SCALE) : ViewAnimation {

    override fun animate(view: View): Array<Animator> {

        val animator = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()

        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        animator2.duration = 300
        animator2.interpolator = DecelerateInterpolator()

        return arrayOf(animator, animator2)
    }

    companion object {
        private const val DEFAULT_FROM_SCALE = 0.5f
    }

}
