package renrevel.library.sheetplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.score.WaterfallEvent

/**
 * Surface over an 88-key keyboard on which the keys being played shine; subclasses choose which keys
 * shine (drawShiningKeys) each time the surface is drawn.
 */
open class WaterfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val whiteKeys = setOf(0, 2, 4, 5, 7, 9, 11)

    init {
        holder?.addCallback(this)
    }

    /** Centre x of [key] (MIDI number, A0 = 21 at the left edge) and the keyboard's top edge y. */
    fun getKeyPosition(key: Int): Pair<Int, Int> {
        val keyWidth = width / 52.0
        val whitesBefore = (21 until key).count { it % 12 in whiteKeys }
        val x = if (key % 12 in whiteKeys) (whitesBefore + 0.5) * keyWidth else whitesBefore * keyWidth
        return x.toInt() to height
    }

    /** A glow on a key: green for the right hand, blue for the left. */
    fun drawKeyShine(canvas: Canvas, x: Int, y: Int, rightHand: Boolean) {
        paint.color = if (rightHand) Color.argb(160, 0, 176, 110) else Color.argb(160, 40, 120, 255)
        canvas.drawCircle(x.toFloat(), y.toFloat(), width / 104f, paint)
    }

    open fun drawShiningKeys(canvas: Canvas, events: Array<WaterfallEvent>, currentTime: Int, extra: Int) {
    }

    private fun drawFrame() {
        val canvas = holder?.lockCanvas() ?: return
        try {
            canvas.drawColor(Color.TRANSPARENT)
            drawShiningKeys(canvas, emptyArray(), 0, 0)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) = drawFrame()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = drawFrame()

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
