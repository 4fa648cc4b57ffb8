/*
 * Hands out one shared single-thread executor, so tasks submitted to it run one at a time, in
 * order.
 */
package executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Shared background executors.
 */
object AppExecutors {
    private val io: Executor = Executors.newSingleThreadExecutor()

    fun ioExecutor(): Executor = io
}
