package xd

import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Forwards every call to [listener]. When an animation ends, reads the boolean [refreshingField] of [target]:
 * true reports [Callbacks.onShow], false [Callbacks.onHide].
 */
class AnimationProxyHandler(
    private val listener: Any,
    private val refreshingField: Field,
    private val target: Any,
    private val callbacks: Callbacks
) : InvocationHandler {

    interface Callbacks {
        fun onHide()
        fun onShow()
    }

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        val result = method.invoke(listener, *(args ?: emptyArray()))
        if (method.name == "onAnimationEnd") {
            refreshingField.isAccessible = true
            if (refreshingField.getBoolean(target)) callbacks.onShow() else callbacks.onHide()
        }
        return result
    }
}
