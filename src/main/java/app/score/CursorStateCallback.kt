package app.score

/** A cursor-state listener told through setCursorState. */
interface CursorStateCallback : CursorStateListener {
    fun setCursorState(cursorState: CursorState)

    override fun onCursorUpdate(state: CursorState) = setCursorState(state)
}
