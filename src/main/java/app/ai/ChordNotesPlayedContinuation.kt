package app.ai

import android.graphics.RectF

/**
 * Coroutine body for the native chord notes played callback.
 * Forwards the played notes and, when applicable, the cursor rectangle to the player callback.
 */
internal class ChordNotesPlayedContinuation(
    private val aiPlayer: AiPlayer,
    private val count: Int,
    private val notesA: IntArray,
    private val notesB: IntArray,
    private val notesC: IntArray,
    private val chordSize: Int,
    private val errors: Int,
    private val missing: Int,
) {
    fun invokeSuspend() {
        val playerCallback = aiPlayer.playerRef?.get()
        // The correction is reported for every chord, before the cursor check.
        playerCallback?.onChordResult(count, notesA, notesB, notesC)
        
        // Report the cursor rectangle if the chord was played without errors or missing notes
        if (chordSize > 0 && errors == 0 && missing == 0) {
            val cursorState = aiPlayer.cursorState
            // Without a cursor state no move is reported.
            if (cursorState != null) {
                val rect = RectF(
                    cursorState.x.toFloat(),
                    cursorState.y.toFloat(),
                    cursorState.x.toFloat() + cursorState.width.toFloat(),
                    cursorState.y.toFloat() + cursorState.height.toFloat(),
                )
                // true is always passed here, since only a clean chord reaches this call.
                aiPlayer.playerRef?.get()?.onUpdatePos(rect, true)
            }
        }
    }
}
