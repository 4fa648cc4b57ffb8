/*
 * Single-method listener through which player state changes are reported.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState

interface StateCallback {
	fun onStateChanged(state: PlayerState)
}
