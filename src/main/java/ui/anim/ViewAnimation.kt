/*
 * Contract for effects that build unstarted animators for a given view.
 */
package ui.anim

import android.animation.Animator
import android.view.View

/**
 * View的动画
 */
interface ViewAnimation {

    fun animate(view: View): Array<Animator>

}
