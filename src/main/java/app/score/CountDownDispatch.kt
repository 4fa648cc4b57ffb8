/*
 * Delivers one countdown tick (remaining, total) to every live weak callback, then to the single
 * countdown listener.
 */
package app.score

internal class CountDownDispatch(
    private val player: SheetPlayer,
    private val remaining: Int,
    private val total: Int
) {

    fun run() {
        for (ref in player.countDownCallbacks) {
            ref.get()?.onCountDown(remaining, total)
        }

        player.countDownListenerRef?.get()?.onCountDown(remaining, total)
    }
}
