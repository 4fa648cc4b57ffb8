/*
 * Callback receiving a phrase's start and end measure and index, an enabled track and optional id
 * strings.
 */
package app.score

interface PhraseRangeListener {
    fun onPhraseRange(phraseIndex: Int, startMeasure: Int, startIndex: Int, endMeasure: Int, endIndex: Int, enabledTrack: Int, disabledIds: String?, clearIds: String?)
}
