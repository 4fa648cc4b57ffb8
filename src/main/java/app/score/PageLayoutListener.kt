/*
 * Callback that receives a note's chord, measure and note indexes, its left, top and bottom edges,
 * and the page size.
 */
package app.score

interface PageLayoutListener {
    fun onPageLayout(chordIndex: Int, measureIndex: Int, noteIndex: Int, left: Int, top: Int, bottom: Int, pageWidth: Int, pageHeight: Int)
}
