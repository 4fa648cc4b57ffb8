/*
 * Reports a native debugger error by writing it to the player log and then forwarding it to the
 * log listener.
 */
package app.score

internal class DebuggerErrorDispatch(
    private val source: String?,
    private val kind: String?,
    private val detail: String?,
    private val player: SheetPlayer,
    private val line: Int,
    private val column: Int
) {

    fun run() {
        // A null source, kind or detail drops the whole report, so neither the log nor the
        // listener sees it.
        if (source == null || kind == null || detail == null) return

        player.logMessage("[onError] $source::$kind @$line $column $detail")

        player.logListenerRef
            ?.get()
            ?.onError(source, kind, line, column, detail)
    }
}
