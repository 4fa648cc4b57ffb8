/*
 * Draws an 88-key piano keyboard on a SurfaceView from a background thread and lights up recently
 * pressed keys. pressNotes stores each note number with the current time in a concurrent map. The
 * loop thread starts in surfaceCreated and is stopped and joined in surfaceDestroyed. About every
 * 16 ms it calls drawFrame, which locks the canvas, drops presses older than one second, and
 * paints white keys and then black keys using positions from getKeyGeometry.
 */
package renrevel.library.sheetplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor

class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    /**
     * Based on measuredWidth, so it is zero until the view has been measured.
     */
    private val availableWidth: Int
        get() {
            return measuredWidth - paddingStart - paddingEnd
        }

    private val availableHeight: Int
        get() {
            return measuredHeight - paddingTop - paddingBottom
        }
    /**
     * Maps a note number to its last press time in milliseconds; pressNotes and the draw thread
     * both use it from different threads.
     */
    private val activeNotes: ConcurrentHashMap<Int, Long> = ConcurrentHashMap()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        holder?.addCallback(this)
        holder?.setFormat(PixelFormat.TRANSLUCENT)
    }

    /**
     * Volatile so the draw loop sees the false written by surfaceDestroyed and exits.
     */
    @Volatile
    private var running = false

    private var drawThread: Thread? = null

    /**
     * Returns (isWhite, left x, width) on a grid of 52 white-key slots, with each octave of 12
     * notes spanning 7 slots. The -12 slot offset puts note 21 at x 0. For note 21: floor(21/12)=1
     * gives -12+7=-5 slots, and white index 5 gives slot 0. For note 108: -12+63=51, the last
     * slot.
     */
    fun getKeyGeometry(key: Int): Triple<Boolean, Int, Int> {
        val keyWidth = availableWidth.toDouble() / 52
        val halfKeyWidth = keyWidth / 2
        val previewOffset = -availableWidth.toDouble() / 52 * 12
        val outerIndex =
            previewOffset + ((floor(key.toDouble() / 12)) * keyWidth * 7)
        val mod = key % 12
        // White keys fall at residues 0, 2, 4, 5, 7, 9 and 11: even below 5 and odd from 5 upward.
        val isWhiteKey = if (mod < 5) {
            mod % 2 == 0
        } else {
            mod % 2 == 1
        }
        // White residues 0,2,4,5,7,9,11 map to slots 0–6. Black residues 1,3,6,8,10 map to the
        // slot on their left: 0,1,3,4,5.
        val index = when (isWhiteKey) {
            true -> floor(
                (mod + 1).toDouble() / 2
            )

            false -> floor(mod.toDouble() / 2)
        }
        return when (isWhiteKey) {
            true -> Triple(
                isWhiteKey,
                paddingStart + (outerIndex + index * keyWidth).toInt(),
                keyWidth.toInt()
            )

            // A black key is half a slot wide and centred on the right edge of its left white
            // slot. Note 22 starts at keyWidth minus a quarter slot.
            false -> Triple(
                isWhiteKey,
                paddingStart + (outerIndex + index * keyWidth + keyWidth - halfKeyWidth / 2).toInt(),
                halfKeyWidth.toInt()
            ) // keyWidth - halfKeyWidth / 2 为了居中黑色按键
        }
    }

    private fun pruneExpiredNotes() {
        val current = System.currentTimeMillis()
        // Keeps only presses from the last 1000 ms and then replaces the whole map with them.
        val pruned: MutableMap<Int, Long> = mutableMapOf()
        activeNotes.entries.forEach {
            // 大于1秒的丢弃
            if (it.value > current - 1000) {
                pruned[it.key] = it.value
            }
        }
        activeNotes.clear()
        activeNotes.putAll(pruned)
    }

    private fun drawKeys(canvas: Canvas) {
        pruneExpiredNotes()
        // Notes 21 to 108. White keys are drawn first so the black keys painted in the second loop
        // cover them.
        for (key in 0..87) {
            val sequence = key + 21
            val geometry = getKeyGeometry(sequence)
            if (geometry.first) {
                drawKey(canvas, sequence, geometry.first, geometry.second, geometry.third)
            }
        }
        for (key in 0..87) {
            val sequence = key + 21
            val geometry = getKeyGeometry(sequence)
            if (!geometry.first) {
                drawKey(canvas, sequence, geometry.first, geometry.second, geometry.third)
            }
        }
    }

    private fun drawKey(
        canvas: Canvas,
        key: Int,
        isWhiteKey: Boolean,
        start: Int,
        keyWidth: Int
    ) {
        val h = availableHeight
        val active = activeNotes.containsKey(key)
        // 黑色按键高度只有白色键 2/3, 白色按键使用实际高度
        val height = if (!isWhiteKey) h * 2 / 3 else h
        // Pressed keys get a tint by colour; idle keys get plain white or black.
        if (active && isWhiteKey) {
            paint.color = Color.rgb(254, 220, 189)
        } else if (active && !isWhiteKey) {
            paint.color = Color.rgb(243, 145, 169)
        } else if (!active && isWhiteKey) {
            paint.color = Color.WHITE
        } else {
            paint.color = Color.BLACK
        }
        val rect = RectF(
            start.toFloat(),
            0.0f,
            (start + keyWidth).toFloat(),
            height.toFloat()
        )
        paint.style = Paint.Style.FILL
        canvas.drawRect(rect, paint)
        // The same rectangle is drawn again as a blue outline over the fill.
        paint.color = Color.BLUE
        paint.style = Paint.Style.STROKE
        canvas.drawRect(rect, paint)
    }

    /**
     * All notes in one call share one timestamp. Pressing a note again refreshes it, so the key
     * stays lit until one second after its last press.
     */
    fun pressNotes(notes: IntArray) {
        pruneExpiredNotes()
        val curTime = System.currentTimeMillis()
        notes.forEach {
            activeNotes[it] = curTime
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Skips starting a second loop thread if one is already running.
        if (!running) {
            running = true
            drawThread = DrawLoopThread().also { it.start() }
        }
        Log.d("KeyboardView", "surface created")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        running = false
        try {
            // Waits for the loop to see running=false and finish its frame before the surface is
            // released.
            drawThread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        drawThread = null
        Log.d("KeyboardView", "surface destroyed")
    }

    /**
     * 子线程不停地绘制 view 状态。
     */
    private inner class DrawLoopThread : Thread() {
        override fun run() {
            while (running) {
                val start = System.currentTimeMillis()
                drawFrame(this@KeyboardView)
                val end = System.currentTimeMillis()
                val diff = end - start
                // 60 FPS
                if (diff < 16) {
                    try {
                        sleep(16 - diff)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun drawFrame(view: KeyboardView) {
            if (view.running) {
                var canvas: Canvas? = null
                try {
                    // lockCanvas can give null when the surface is not ready; that frame is then
                    // skipped.
                    canvas = view.holder?.lockCanvas()
                    if (canvas != null) {
                        view.drawKeys(canvas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Posts only a canvas that was actually locked, and does it in finally so an
                    // exception in drawKeys still releases it.
                    if (canvas != null) {
                        try {
                            view.holder?.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
