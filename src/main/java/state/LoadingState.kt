package state

import androidx.databinding.ObservableField

/** Whether the goods list has items; the purchase screen shows its buy button only then. */
class LoadingState {
    val loadingState = ObservableField(false)

    fun getState(): LoadingState = this

    fun setEmpty(hasItems: Boolean) {
        loadingState.set(hasItems)
    }
}
