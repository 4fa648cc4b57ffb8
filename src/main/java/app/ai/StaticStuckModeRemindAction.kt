/*
 * Gives the player the chord, its note map and value1, then selects a chord note on the view only
 * if value2 is positive and chord is non-negative.
 */
package app.ai

internal class StaticStuckModeRemindAction(
    private val ai: AiPlayer, private val chord: Int, private val map: HashMap<Int, Int>,
    private val value1: Int, private val value2: Int, private val value3: Int, private val value4: Int,
) {
    fun run() {
        ai.playerRef?.get()?.onChordNotes(chord, map, value1)
        if (value2 > 0 && chord >= 0) ai.sheetViewRef?.get()?.selectChordNote(chord, value3, value4)
    }
}
