package com.peldanex.basemodule.base

import g.c0_2
import g2.p_2
import g2.x_2
import g2.y_2
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : x_2<T>() {

    /**
     * Set by every n or q call and cleared by the first observeOnce delivery, so each value
     * reaches one wrapped observer.
     */
    private val pending = AtomicBoolean(false)

    public override fun n(@c0_2 t: T?) {
        pending.set(true)
        super.n(t)
    }

    public override fun q(@c0_2 t: T?) {
        pending.set(true)
        super.q(t)
    }

    fun sendNull() {
        q(null)
    }

    public fun observeOnce(owner: p_2?, observer: y_2<T>) {
        // observe the internal MutableLiveData
        super.j(owner!!, y_2 { t ->
            if (pending.compareAndSet(true, false)) {
                observer.b(t)
            }
        })
    }
}
