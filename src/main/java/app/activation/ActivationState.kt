package app.activation

import androidx.databinding.ObservableField

/** The activation-code screen's state: the code typed into its field (bound both ways). */
class ActivationState {
    val code = ObservableField("")
}
