/*
 * Removes a note color using the string in the shared Ref, read only when run executes.
 */
package app.ai

import renrevel.library.sheetplayer.SheetPlayerView
import kotlin.jvm.internal.Ref

internal class ColorRemoveAction(private val ai: AiPlayer, private val text: Ref.ObjectRef<String>) {
    fun run() {
        (ai.sheetViewRef?.get() as? SheetPlayerView)?.removeNoteColor(text.element)
    }
}
