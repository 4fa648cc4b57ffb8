package livedata

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData whose [update] may be called from any thread. */
class UpdatableLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        postValue(value)
    }
}
