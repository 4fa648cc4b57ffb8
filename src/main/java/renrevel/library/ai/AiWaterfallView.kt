/*
 * Lights piano keys over the waterfall from one of two sources: the notes an AiPlayer reports as
 * pressed, or the score events whose span covers the current time. bindListener gives the player
 * noteListener, which fills currentNotes; drawShiningKeys reads that map only after
 * setDrawShiningFlag(true).
 */
package renrevel.library.ai

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.SurfaceHolder
import app.ai.AiPlayer
import app.playback.NoteCallback
import app.playback.PlaybackController
import app.score.WaterfallEvent
import renrevel.library.sheetplayer.WaterfallView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class AiWaterfallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WaterfallView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    /**
     * False by default, so the score events drive the drawing.
     */
    private var drawShining = false // 是否只绘制当前弹奏的音符

    // 当前弹奏的音符 key-note value- shining
    private val currentNotes: MutableMap<Int, Boolean?> = Collections.synchronizedMap(
        HashMap()
    )

    /**
     * Only an AiPlayer is bound, and any other controller is ignored; the player holds the
     * listener weakly, while this view's field keeps it alive.
     */
    fun bindListener(ai: PlaybackController) {
        if (ai is AiPlayer) {
            ai.callbackRef = WeakReference<NoteCallback?>(noteListener)
        }
    }

    private val noteListener = object : NoteCallback {

        override open fun onNoteEvent(notes: IntArray, pressed: Boolean, highlight: Boolean) {
            // Iterating a synchronized map needs a lock on the map itself, so both this writer and
            // drawShiningKeys lock currentNotes.
            synchronized(currentNotes) {
                for (note in notes) {
                    if (pressed) {
                        if (note == 60) {
                            println("[Ai]note press: $note")
                        }

                        // A repeated press of the same note just replaces its stored highlight
                        // value.
                        currentNotes.put(note, highlight)
                    } else {
                        currentNotes.remove(note)
                    }
                }
            }
        }
    }

    override fun drawShiningKeys(
        canvas: Canvas,
        events: Array<WaterfallEvent>,
        currentTime: Int,
        extra: Int
    ) {
        if (drawShining) {
            synchronized(currentNotes) {
                for ((key, value) in currentNotes) {
                    val pos: Pair<Int, Int> = getKeyPosition(key)
                    drawKeyShine(canvas, pos.first, pos.second, true)

                    if (key == 60) {
                        println("[Ai]note shining: $key")
                    }
                }
            }

            return
        }

        // Only type 1 events count, and one lights while currentTime is in [time, time +
        // duration), so time 1000 with duration 500 lights from 1000 to 1499.
        val tmpShadow = ArrayList<WaterfallEvent>()

        for (event in events) {
            if (event.type == 1) {
                tmpShadow.add(event)
            }
        }

        val timeOn = ArrayList<WaterfallEvent>()

        for (event in tmpShadow) {
            if (currentTime >= event.time && currentTime < event.time + event.duration) {
                timeOn.add(event)
            }
        }

        val toDraw = ArrayList<Pair<Int, Boolean>>(timeOn.size)
        for (event in timeOn) {
            // Even tracks pass true to drawKeyShine, odd tracks false.
            toDraw.add(Pair<Int, Boolean>(event.note, event.track % 2 == 0))
        }

        for (pair in toDraw) {
            val pos: Pair<Int, Int> = getKeyPosition(pair.first)
            drawKeyShine(canvas, pos.first, pos.second, pair.second)
        }
    }

    fun setDrawShiningFlag(playedOnly: Boolean) {
        drawShining = playedOnly
    }
}
