/*
 * Handles a follow-mode report by first restarting detection in the current mode if the view
 * allows A-B loop dragging while stopped, then possibly sending a summary.
 */
package app.ai

internal class FollowModeReportAction(
    private val ai: AiPlayer, private val text: String?, private val code: Int,
    private val flags: IntArray, private val time: Long, private val label: String?,
) {
    fun run() {
        if (ai.sheetViewRef?.get()?.loopABDragEnabledWhileStopped == true)
            ai.restartDetect(ai.getMode(), true)
        val notes = text
        // Only code 10 with non-null text sends a summary; flags needs at least ten entries, and a
        // nonzero flags[0] becomes true.
        if (notes != null && code == 10) {
            ai.playerRef?.get()?.onSummary(
                flags[0] != 0, flags[1], flags[2], flags[3], flags[4],
                flags[5], flags[6], flags[7], flags[8], flags[9],
                time, label.orEmpty(),
            )
        }
    }
}
