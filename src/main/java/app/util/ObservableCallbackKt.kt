/*
 * Shortens registration of a change listener on an ObservableField. Each property change calls the
 * lambda with the field's current value as its receiver, which may be null. No handle is returned
 * for removing the callback.
 */
package app.util

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * 给ObservableField注册属性变化回调，减少代码
 * @receiver ObservableField<T>
 * @param callback T
 */
fun <T> ObservableField<T>.observeChange(callback: T?.() -> Unit) {
    val observable = this
    observable.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            callback(observable.get())
        }
    } )
}
