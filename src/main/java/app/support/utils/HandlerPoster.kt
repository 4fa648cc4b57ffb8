package app.support.utils

import android.os.Handler
import android.os.SystemClock

/**
 * Posts runnables with a cancel token on any API level.
 */
object HandlerPoster {
    /** Queues [runnable] on [handler] after [delayMillis]; handler.removeCallbacksAndMessages(token) cancels it. */
    fun postDelayedWithToken(handler: Handler, runnable: Runnable, token: Any, delayMillis: Long) {
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis)
    }
}
