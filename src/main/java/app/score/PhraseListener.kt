/*
 * Callback interface with a single method receiving a phrase index integer.
 */
package app.score

interface PhraseListener {
    fun onPhrase(phraseIndex: Int)
}
