/*
 * Passes measure, index and time to the cursor listener's seekToPercent, and is skipped once the
 * weak reference is cleared.
 */
package app.score

internal class CursorDispatch(
    private val player: SheetPlayer,
    private val measure: Int,
    private val index: Int,
    private val time: Double
) {

    fun run() {
        player.cursorListenerRef
            ?.get()
            ?.seekToPercent(measure, index, time)
    }
}
