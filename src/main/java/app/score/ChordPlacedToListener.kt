/*
 * Callback interface for a chord placed at a measure and index.
 */
package app.score

interface ChordPlacedToListener {
    fun onChordPlaced(measure: Int, index: Int)
}
