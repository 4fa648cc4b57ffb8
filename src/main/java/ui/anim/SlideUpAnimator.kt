/*
 * Slides a view up into place by animating translationY from its measured height to 0 over 400 ms,
 * decelerating with factor 1.3. An unmeasured view moves nowhere.
 */
package ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimator : ViewAnimation {
    override fun animate(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY", view.measuredHeight.toFloat(), 0f
        )
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(animator)
    }

}
