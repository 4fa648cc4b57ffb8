/*
 * Forwards a matched chord's notes, index and value to the player's onChordMatched when a player
 * exists.
 */
package app.ai

internal class FollowModeChordMatchAction(
    private val ai: AiPlayer, private val notes: IntArray, private val index: Int, private val value: Float,
) {
    fun run() {
        ai.playerRef?.get()?.onChordMatched(notes, index, value)
    }
}
