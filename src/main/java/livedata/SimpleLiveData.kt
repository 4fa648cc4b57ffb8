package livedata

import androidx.lifecycle.MutableLiveData

/** A plain MutableLiveData, empty until set. */
class SimpleLiveData<T> : MutableLiveData<T>()
