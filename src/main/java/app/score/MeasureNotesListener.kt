/*
 * Callback receiving a measure number together with a map from integers to integers.
 */
package app.score

interface MeasureNotesListener {
    fun onMeasureNotes(measure: Int, notes: Map<Int, Int>)
}
