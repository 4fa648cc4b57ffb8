/*
 * Receives a score's XML text, which may be null when unread.
 */
package app.score

fun interface ScoreLoadCallback {
    fun onScoreLoaded(xml: String?)
}
