/*
 * Holds one observable string for data binding; the field can be reassigned.
 */
package app.music2

import androidx.databinding.ObservableField

class ObservableText {
    var text = ObservableField<String>()
}
