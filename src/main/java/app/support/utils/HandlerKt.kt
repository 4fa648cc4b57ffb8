package app.support.utils

import android.os.Handler

/**
 * 在设置的开机启动时间点执行指定的动作。
 *
 * @param uptimeMillis 启动时间点（以 [ [SystemClock.uptimeMillis] ]）
 * @param token 可选的标识令牌，用于取消待执行的 Runnable。
 * @param action 要执行的操作。
 * @return 创建的 Runnable，可用于取消执行。
 */
inline fun Handler.postAtTime(uptimeMillis: Long, token: Any? = null, noinline action: () -> Unit): Runnable =
    PostAtTimeRunnable(action).apply { postAtTime(this, token, uptimeMillis) }

/**
 * 在设置的延迟时间后执行指定的动作。
 *
 * @param delayMillis 延迟时间（毫秒）。
 * @param token 可选的标识令牌，用于取消待执行的 Runnable。
 * @param action 要执行的操作。
 * @return 创建的 Runnable，可用于取消执行。
 */
inline fun Handler.postDelayed(delayMillis: Long, token: Any? = null, noinline action: () -> Unit): Runnable =
    PostDelayedRunnable(action).apply {
        // A null token uses the plain postDelayed. Any other token goes through HandlerPoster with
        // this Handler. In the null case the returned runnable is the one queued, so
        // removeCallbacks with it cancels the run.
        if (token == null) postDelayed(this, delayMillis) else HandlerPoster.postDelayedWithToken(this@postDelayed, this, token, delayMillis)
    }
