package app.support.utils

/**
 * 一个实现了Runnable接口的类，用于在指定的开机启动时间点执行指定的动作。
 *
 * @param action 要执行的动作。
 */
class PostAtTimeRunnable(val action: () -> Unit) : Runnable {

    /**
     * 运行方法，执行指定的动作。
     */
    override fun run() {
        // Exceptions from action are not caught and propagate out of run.
        action()
    }
}
