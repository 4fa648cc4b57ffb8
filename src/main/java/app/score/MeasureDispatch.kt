/*
 * Hands a measure number and its note map to the measure-notes listener while that listener is
 * still alive.
 */
package app.score

internal class MeasureDispatch(
    private val player: SheetPlayer,
    private val measure: Int,
    private val notes: HashMap<Int, Int>
) {

    fun run() {
        player.measureNotesListenerRef
            ?.get()
            ?.onMeasureNotes(measure, notes)
    }
}
