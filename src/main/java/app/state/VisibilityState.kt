/*
 * Observable flags for visibility, pending and active, where isVisible treats an unset value as
 * visible.
 */
package app.state

import androidx.databinding.ObservableField

class VisibilityState {
    val visible = ObservableField(true)
    val pending = ObservableField(false)
    val active = ObservableField(false)

    fun isVisible(): Boolean = visible.get() ?: true

    fun setVisible(value: Boolean) {
        visible.set(value)
    }
}
