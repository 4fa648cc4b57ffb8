/*
 * Asks the sheet player for its next page; with no player, nothing happens.
 */
package renrevel.library.sheetplayer

import player.ISheetPlayer

internal suspend fun playerControlActionCoroutine (
    view: SheetPlayerView) {
    val sheetPlayer: ISheetPlayer? = view.getSheetPlayer()
    sheetPlayer?.nextPage()
}
