/*
 * Exposes a video bean's name and image as observable fields for data binding, using empty strings
 * for nulls, and sets them once at construction.
 */
package ui.viewmodel

import androidx.databinding.ObservableField
import com.peldanex.app.bean.HomeVideoBean

class HomeVideoViewModel(val data: HomeVideoBean) {

    val nameLive: ObservableField<String> = ObservableField<String>()
    val imageLive: ObservableField<String> = ObservableField<String>()

    init {
        nameLive.set(data.name ?: "")
        imageLive.set(data.img ?: "")
    }

}
