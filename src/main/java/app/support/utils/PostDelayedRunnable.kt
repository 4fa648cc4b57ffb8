package app.support.utils

/**
 * 一个实现了Runnable接口的类，用于在设置的延迟时间后执行指定的动作。
 *
 * @param action 要执行的动作。
 */
class PostDelayedRunnable(val action: () -> Unit) : Runnable {

    /**
     * 运行方法，执行指定的动作。
     */
    override fun run() {
        // Exceptions from action are not caught and propagate out of run.
        action()
    }
}
