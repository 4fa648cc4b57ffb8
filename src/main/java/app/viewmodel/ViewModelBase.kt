package app.viewmodel

import androidx.lifecycle.ViewModel

/** A view model shared by every cell of a list (bound under the cell's view-model variable). */
open class ViewModelBase : ViewModel()
