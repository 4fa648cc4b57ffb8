package app.ai

/**
 * Coroutine body of Ai.start.
 * Clears the sheet state of the attached sheet view.
 */
internal class StartContinuation(
    private val aiPlayer: AiPlayer,
) {
    fun invokeSuspend() {
        aiPlayer.log("clearSheetState @Ai.start\n")
        // This is a no-op when sheetViewRef is null or holds no view.
        aiPlayer.sheetViewRef?.get()?.clearSheetState()
    }
}
