/*
 * Slides a view in from the left by animating translationX from minus the root view's width to 0
 * over 400 ms, decelerating with factor 1.8. If the root has width 0, nothing moves.
 */
package ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromLeftAnimator : ViewAnimation {
    override fun animate(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX", -view.rootView.width.toFloat(), 0f
        )
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }

}
