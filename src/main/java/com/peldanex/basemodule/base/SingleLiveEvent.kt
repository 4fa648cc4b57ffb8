package com.peldanex.basemodule.base

import androidx.annotation.Nullable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by every postValue or setValue call and cleared by the first observeOnce delivery, so each value
     * reaches one wrapped observer.
     */
    private val pending = AtomicBoolean(false)

    public override fun postValue(@Nullable t: T?) {
        pending.set(true)
        super.postValue(t)
    }

    public override fun setValue(@Nullable t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    fun sendNull() {
        setValue(null)
    }

    public fun observeOnce(owner: LifecycleOwner?, observer: Observer<T>) {
        // observe the internal MutableLiveData
        super.observe(owner!!, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }
}
