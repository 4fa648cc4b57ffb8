/*
 * A callback receiving three counts: lines, measures and AI measures.
 */
package app.score

interface TrialMeasuresListener {
    fun onTrialLinesInfo(lines: Int, measures: Int, aiMeasures: Int)
}
