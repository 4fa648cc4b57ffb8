/*
 * Logs a message, then clears the sheet view's state when a view is present.
 */
package app.ai

internal class ColorResetAction(private val ai: AiPlayer) {
    fun run() {
        ai.log("clearSheetState @nativeColorResetCallback\n")
        ai.sheetViewRef?.get()?.clearSheetState()
    }
}
