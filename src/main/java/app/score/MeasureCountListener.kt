/*
 * Callback interface with a single method receiving a measure count integer.
 */
package app.score

interface MeasureCountListener {
    fun onMeasureCount(measureCount: Int)
}
