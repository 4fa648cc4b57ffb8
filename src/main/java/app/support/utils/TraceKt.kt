package app.support.utils

/**
 * 允许事件跟踪由 [block] 包装，
 * 用于系统跟踪.
 * @param sectionName 在系统跟踪中显示的事件名称.
 * @param block 一个功能，其时间将显示在系统跟踪中.
 *
 */
@Deprecated(
    message = "Use androidx.tracing.Trace instead",
    replaceWith = ReplaceWith(expression = "trace(sectionName)", "androidx.tracing.trace")
)
inline fun <T> traceSection(sectionName: String, block: () -> T): T {
    android.os.Trace.beginSection(sectionName)
    // The finally block ends the section even when block throws, so begin and end always pair. The
    // exception still propagates.
    return try {
        block()
    }
    finally {
        android.os.Trace.endSection()
    }
}
