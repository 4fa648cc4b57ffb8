/*
 * Sealed main-thread coroutine dispatcher that also implements Delay; immediate must stay a
 * MainDispatcher.
 */
package ui

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * 支持延时的主分配器基类
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {

    abstract override val immediate: MainDispatcher
}
