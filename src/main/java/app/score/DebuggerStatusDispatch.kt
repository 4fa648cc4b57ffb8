/*
 * Forwards a debugger status report to the log listener; unlike errors, it is not written to the
 * player log.
 */
package app.score

internal class DebuggerStatusDispatch(
    private val source: String?,
    private val kind: String?,
    private val detail: String?,
    private val player: SheetPlayer,
    private val line: Int,
    private val column: Int
) {

    fun run() {
        // A null source, kind or detail drops the report.
        if (source == null || kind == null || detail == null) return

        player.logListenerRef
            ?.get()
            ?.onStatus(source, kind, line, column, detail)
    }
}
