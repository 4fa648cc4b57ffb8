/*
 * Callback interface receiving each cursor state update from the player.
 */
package app.score

interface CursorStateListener {
    fun onCursorUpdate(state: CursorState)
}
