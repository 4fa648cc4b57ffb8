/*
 * Mutable data holder for a cursor's visibility, measure and note indices, percent, position and
 * size.
 */
package app.score

data class CursorState(var visible: Boolean, var measureIndex: Int, var noteIndex: Int, var percent: Double, var x: Double, var y: Double, var width: Double, var height: Double)
