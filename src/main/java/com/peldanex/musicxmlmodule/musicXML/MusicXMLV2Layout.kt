/*
 * Renders a two-staff music score that scrolls leftward during playback and judges each note as it
 * crosses a fixed line on screen. loadScore turns every note into a child image view and splits
 * the notes by staff. Layout runs twice: the first pass builds only the staff line rects, and the
 * second, after the first foreground draw has fixed contentStartX and visibleRect, places each
 * note and measure and derives the scroll speed per tick. setAiPlayStatus drives a main-thread
 * tick that lowers scrollOffset, and onDraw, dispatchDraw and the note helpers draw in a canvas
 * translated by that offset, while the bracket, clefs and staff lines stay fixed. Notes crossing
 * the judging line go to onNotesFinished, results come back through checkAnswer and the
 * markNotesChecked methods, and the finished run reports right and wrong counts.
 */
package com.peldanex.musicxmlmodule.musicXML

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.blankj.utilcode.util.LogUtils
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.musicxmlmodule.R
import com.peldanex.musicxmlmodule.musicXML.data.MusicScoreData
import app.util.ScreenUtils
import app.util.ResourceUtil
import fe.StaffRenderer
import playback.AiPlayStatus
import playback.TouchNoteCallBack
import java.util.ArrayList
import java.util.Timer

/**
 * Subclasses hook into a run through the open members onNotesFinished, onModeChanged,
 * markNotesChecked and markNotesCheckedById.
 */
open class MusicXMLV2Layout(context: Context, attrs: AttributeSet) : IMusicXMLLayout(context, attrs) {

    private val testLabel = "测试"

    /**
     * Its intrinsic width is the left margin of every staff row, and three times that width is the
     * screen x where fading content reaches zero alpha; its height is only used to centre it on
     * the grand staff. The !! throws during construction if the lookup returns null.
     */
    private val bracketDrawable: Drawable =
        ResourceUtil.getDrawableRes(R.drawable.bracket)!!
    /**
     * Only its intrinsic width is used: it sets the ledger line length, which is then extended by
     * a fifth of that width on each side of the note.
     */
    private val ledgerLineDrawable: Drawable =
        resources.getDrawable(R.drawable.ledger_line)

    private val staffSpacingDrawable: Drawable = resources.getDrawable(R.drawable.staff_spacing)
    /**
     * Only its width is used, doubled, as the fixed x where the time-signature rects start.
     */
    private val restDrawable: Drawable =
        resources.getDrawable(R.drawable.rest)
    /**
     * Its width is the gap between the clef's left edge and the key signature.
     */
    private val accidentalDrawable: Drawable = resources.getDrawable(R.drawable.accidental)

    // 预加载位图
    private val sharpBitmap = BitmapFactory.decodeResource(
        BaseApplication.context.resources,
        R.drawable.sharp
    )
    /**
     * sharpBitmap, naturalBitmap and flatBitmap serve the key signature in drawClefs; the per-note
     * bitmaps decoded from the same resources further down serve drawAccidental.
     */
    private val naturalBitmap =
        BitmapFactory.decodeResource(
            BaseApplication.context.resources,
            R.drawable.natural
        )
    private val flatBitmap = BitmapFactory.decodeResource(
        BaseApplication.context.resources,
        R.drawable.flat
    )

    /**
     * Upper-staff notes followed by lower-staff notes. Ties and beams are paired by walking this
     * list in order, so a start and its end must follow each other here with no second start in
     * between.
     */
    private val allNotes = mutableListOf<MusicScoreData.Note>()
    /**
     * Holds notes whose staff is 0; every other staff value, including null, goes to
     * lowerStaffNotes. Whether each list is empty decides between the single-staff and the
     * grand-staff layout.
     */
    private val upperStaffNotes = mutableListOf<MusicScoreData.Note>()
    private val lowerStaffNotes = mutableListOf<MusicScoreData.Note>()

    /**
     * One rect per measure, built in the second layout pass and spanning the combined staff
     * height. The right edge of the last one sets where scrolling ends.
     */
    private val measureRects: ArrayList<RectF> = arrayListOf()
    /**
     * Maps each view to the checkStatus last painted on it, so each status is applied once;
     * loadScore and resetNoteStatus clear it.
     */
    private val appliedStatus = HashMap<View, Int>()

    /**
     * Shared by staff backgrounds, staff lines and time-signature bitmaps; drawStaffLines changes
     * its colour, style and stroke width on every frame.
     */
    private val bitmapPaint = Paint()
    private val barPaint: Paint = Paint()
    private val fingerPaint = Paint()
    private val beamPaint = Paint()
    /**
     * Replaced by the rect returned from staffRenderer on every foreground draw. Its right edge
     * and width fix the judging lines, the fade gradient and the fade timings; it is empty before
     * the first foreground draw.
     */
    private var visibleRect = RectF()

    private val upperPadding = 4;   //上谱表空间
    /**
     * Both counts are in staff spaces. The rows from upperStaffIndex to upperStaffIndex plus
     * visibleCount are kept, which gives five staff lines, and visibleCount plus upperPadding
     * (eight spaces) is the minimum measured height.
     */
    private val visibleCount = 4;   //上谱表或下谱表行数

    private var staffLineColor = resources.getColor(R.color.staff_background)

    /**
     * The distance between two staff lines, a quarter of the spacing drawable's height: an 80 px
     * drawable gives 20. Most vertical positions are multiples of it.
     */
    private var staffSpace = staffSpacingDrawable.intrinsicHeight.toFloat() / 4
    /**
     * Added to every lower-staff row top when both staves are shown, which pushes the lower staff
     * five spaces down.
     */
    private var lowerStaffOffset = staffSpace * 5   //下谱表偏移

    /**
     * For each staff, every candidate row with a flag telling whether it is one of the five staff
     * lines. Only touchNoteCallBack2 draws these, in dispatchDraw.
     */
    private val rowsWithFlags: MutableList<MutableList<Pair<RectF, Boolean>>> = arrayListOf()
    /**
     * For each staff, only the flagged rows, top to bottom. Index 0 is whichever staff was built
     * first, so with only lower-staff notes it holds the lower staff, and lookups of index 1 fall
     * back to it.
     */
    private val staffLineRects: MutableList<MutableList<RectF>> = arrayListOf()
    private val beatRects: MutableList<MutableList<RectF>> = arrayListOf()
    /**
     * One rect per built staff, from its top line to its bottom line. It is filled as the staff
     * background and joined into one area by getStaffAllDrawAreaRectF.
     */
    private val staffBlockRects: MutableList<RectF> = arrayListOf()
    /**
     * The base stroke unit; the bar, beam, tie and ledger widths are multiples of it.
     */
    private val lineWidth = ScreenUtils.pxToDp(2f)
    private val barWidth = 5 * lineWidth
    private val beamStroke = 10 * lineWidth
    private val tieStroke = 5 * lineWidth

    /**
     * The horizontal translation of all scrolling content. It is 0 at Start and drops by
     * speedFactor on each tick, so content moves left; a note's screen x is layoutRect.left plus
     * this value.
     */
    private var scrollOffset = 0f
    /**
     * Pixels moved per tick, equal to baseSpeed times speedRate. It stays 0 until onLayout has
     * computed baseSpeed, so nothing scrolls before then.
     */
    private var speedFactor = 4.0f
    /**
     * Pixels per tick at rate 1. A value of 0 means not yet computed, and loadScore sets it back
     * to 0.
     */
    private var baseSpeed = 0.0f
    private var speedRate = 1.0f
    /**
     * False until the first foreground draw. Note and measure layout waits for it because
     * contentStartX and visibleRect come from that draw.
     */
    private var layoutDone = false

    private val staffRenderer: StaffRenderer = StaffRenderer()

    /**
     * The left x of note and measure content. After each foreground draw it is replaced by
     * visibleRect.right, so the initial value only matters before then.
     */
    private var contentStartX = ScreenUtils.pxToDp(1200f).toInt()


    private val tiePath = Path()
    private val tiePaint = Paint().apply { }
    private val dotPaint = Paint().apply { }
    /**
     * Rebuilt each frame by drawStaffLines as a horizontal gradient from transparent at three
     * bracket widths to black at visibleRect.right. Both ends are shifted by minus scrollOffset,
     * so in the translated canvas the fade stays at the same screen position while notes move
     * through it.
     */
    private var staffGradient: Shader? = null
    private val accidentalPaint = Paint().apply { }
    private val ledgerPaint = Paint().apply { }
    private val ledgerStroke = 6 * lineWidth

    /**
     * The last status stored by setAiPlayStatus. Start is never stored, because Start recurses
     * into Playing and returns.
     */
    private var aiPlayStatus = AiPlayStatus.None

    /**
     * Holds a ScorePainter while interaction is enabled. When it is non-null, dispatchDraw paints
     * the row and measure rects under the notes.
     */
    private var touchNoteCallBack2: ScorePainter? = null

    private var errorColor = Color.parseColor("#FF4B4B")   // 红
    private var correctColor = Color.parseColor("#58B7FD") // 蓝

    /**
     * Changed through setType. Its effect on isAccompaniment is only applied by
     * updateMusicTypeFlags, which runs at init, at loadScore and at Start.
     */
    var musicType = MusicType.StuckType
        private set

    /**
     * In stuck mode, true makes the tick wait in place. The accompaniment type sets it at load and
     * Start, onDraw sets it when notes reach the judging line, and checkAnswer clears it once
     * every expected key is detected.
     */
    private var isAccompaniment: Boolean = false

    /**
     * These per-note accidental bitmaps and dotBitmap are used by drawAccidental and drawDot.
     */
    private val sharpNoteBitmap = BitmapFactory.decodeResource(
        BaseApplication.context.resources,
        R.drawable.sharp
    )
    private val naturalNoteBitmap =
        BitmapFactory.decodeResource(
            BaseApplication.context.resources,
            R.drawable.natural
        )
    private val flatNoteBitmap = BitmapFactory.decodeResource(
        BaseApplication.context.resources, R.drawable.flat
    )
    private val dotBitmap = BitmapFactory.decodeResource(
        BaseApplication.context.resources, R.drawable.dot
    )

    private val hasPendingRedraw = false
    private val initialStep = 1
    /**
     * The tick period in ms. It is also the factor that turns the speed in px per ms into px per
     * tick.
     */
    private var frameDelayMs: Long = 16L
    private var lastFrameTime = 0L

    private var scoreData:  MusicScoreData? = null

    /**
     * setAiPlayStatus(Playing) does nothing while this is non-null; pause, cancel and finish set
     * it back to null.
     */
    private var playTimer: Timer? = null

    /**
     * Lets drawBracket compute the bracket bounds on its first grand-staff draw only.
     */
    private var firstDrawPending: Boolean = true

    /**
     * speedFactor starts from baseSpeed, which is still 0, so scrolling waits for the speed
     * computed in onLayout.
     */
    init {
        speedFactor = baseSpeed
        initPaints()
        updateMusicTypeFlags()
        firstDrawPending = true
    }

    /**
     * Inset applied to one end of a beam: the start moves left for stems up, and the end moves
     * right for stems down.
     */
    val offsetHorizontal = ScreenUtils.pxToDp(10f)
    val offset = ScreenUtils.pxToDp(10f)
    /**
     * Vertical step in px between stacked finger numbers.
     */
    val offsetFingerY: Float = 45f

    /**
     * Bound to the main looper, so the tick, and the invalidate it calls, run on the UI thread.
     */
    private val uiHandler = PlaybackHandler(Looper.getMainLooper())

    /**
     * One playback frame. It re-posts itself every frameDelayMs until the content has scrolled to
     * the end or its callbacks are removed.
     */
    private val tickRunnable = object : Runnable {

        override fun run() {
            // 更新滚动位置和进度
            if (!isAccompaniment || !isStuckMode()) {
                scrollOffset -= speedFactor
                invalidate()
                val lastRect = measureRects.lastOrNull()
                // A negative end offset: scrolling stops once the last measure's right edge
                // reaches contentStartX on screen. With a last right edge of 5000 and
                // contentStartX 1000 it is -4000, and a scrollOffset of -1000 gives progress 0.25.
                val totalWidth = -1 * (lastRect?.right ?: 0f) + contentStartX
                var progress = scrollOffset / totalWidth
                // Clamped to 0..1. With no measures the end offset is contentStartX, a positive
                // value, so the first tick finishes the run and reports 0.
                when {
                    progress >= 1.0f -> progress = 1.0f
                    progress <= 0.0f -> progress = 0.0f
                }
                if (scrollOffset <= totalWidth) {
                    onCompleteFinish()
                } else {
                    uiHandler.sendEmptyMessage(0)
                    uiHandler.postDelayed(this, frameDelayMs)
                }
                // Sent after onCompleteFinish on the last tick, so a listener receives the
                // completion status before the final progress.
                iAiPlayStatusCallBack?.onProgress(progress)
            } else {
                uiHandler.sendEmptyMessage(0)
                uiHandler.postDelayed(this, frameDelayMs)
            }
        }
    }

    /**
     * Message handling is left to the base Handler; only the posted runnables do work.
     */
    class PlaybackHandler(logic: Looper) : Handler(logic) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * add_line counts half staff spaces above the bottom line of the note's staff, the same scale
     * as note.y in layoutNotes. With staffSpace 20 and add_line 12, the line sits 120 px above
     * that bottom line. Nothing is drawn without add_line or layoutRect.
     */
    private fun drawLedgerLine(
        note: MusicScoreData.Note,
        canvas: Canvas,
    ) {
        // Overhang on each side of the note: a fifth of the ledger drawable's width.
        val noteWidth = ledgerLineDrawable.intrinsicWidth * 0.2f
        note.add_line?.let {
            val staffY: MutableList<RectF> =
                staffLineRects.getOrNull(note.staff ?: 0) ?: staffLineRects[0]
            val lineY = staffY.last().bottom - (staffSpace * (it / 2f)).toInt()
            val rect = note.layoutRect
            rect?.let {
                ledgerPaint.shader = staffGradient
                canvas.drawLine(
                    rect.left - noteWidth,
                    lineY.toFloat(),
                    rect.left + ledgerLineDrawable.intrinsicWidth * 1f + noteWidth,
                    lineY.toFloat(),
                    ledgerPaint
                )
            }
        }
    }

    /**
     * Tie pairing state carried between drawTie calls across the notes of one frame: the start
     * rect, the end rect, whether the end note was judged, and whether both ends were judged
     * correct.
     */
    var beginRectV2: Rect? = null
    var endRectV2: Rect? = null
    var tieCount: Boolean = false
    var tieAllCorrect: Boolean = false

    /**
     * Beam pairing state carried between drawBeam calls in allNotes order and reset after each
     * beam is drawn.
     */
    var mBeamBeginRectV2: Rect? = null
    var mBeamEndRectV2: Rect? = null
    var mStemUpV2: Boolean = false


    var mBeamBeginRectV1: Rect? = null
    var mBeamEndRectV1: Rect? = null
    var mStemUpV1: Boolean = false

    /**
     * isAllCorrect stays true only while every note of the current beam has checkStatus 1.
     * isCountBeam is set when the end note has been judged.
     */
    var isAllCorrect: Boolean = false
    var isCountBeam = false


    /**
     * beam[0] marks a note as the start (0), a middle (1) or the end (2) of a beam. A start stores
     * its rect and stem direction, middles and the end fold their checkStatus into isAllCorrect,
     * and the end triggers one line between the stored rects. For statuses 1, 1, -1 the beam takes
     * errorColor; if the end is still unjudged it uses the plain black gradient.
     */
    private fun drawBeam(
        note: MusicScoreData.Note,
        canvas: Canvas,
    ) {
        // beam[0]：0 为起点，2 为终点
        if (note.beam?.getOrNull(0) == 0) {
            mBeamBeginRectV2 = note.layoutRect
            mStemUpV2 = note.stem_direction == 0
            isAllCorrect = note.checkStatus == 1
        } else if (note.beam?.get(0) == 1) {
            isAllCorrect = if (note.checkStatus == 1) isAllCorrect else false
        } else if (note.beam?.getOrNull(0) == 2 && mBeamBeginRectV2 != null) {
            mBeamEndRectV2 = note.layoutRect
            isAllCorrect = if (note.checkStatus == 1) isAllCorrect else false
            isCountBeam = if (note.checkStatus == 0) false else true
        }
        if (isCountBeam) {
            // A gradient from transparent at the fade line to the judgement colour, so a judged
            // beam fades near the left edge like everything else.
            val gradient = LinearGradient(
                3 * bracketDrawable.intrinsicWidth.toFloat() - scrollOffset,
                0f,
                visibleRect.right - scrollOffset,
                0f,
                0,
                if (!isCountBeam) Color.BLACK else if (isAllCorrect) correctColor else errorColor,
                Shader.TileMode.CLAMP
            )
            beamPaint.shader = gradient
        } else {
            beamPaint.shader = staffGradient
        }

        val beginRect = mBeamBeginRectV2
        val endRect = mBeamEndRectV2
        if (beginRect != null && endRect != null) {
            // stem_direction 0 joins the note tops at their right edges; any other value joins the
            // bottoms at their left edges.
            if (mStemUpV2) {
                canvas.drawLine(
                    beginRect.right - offsetHorizontal,
                    beginRect.top.toFloat(),
                    endRect.right.toFloat(),
                    endRect.top.toFloat(), beamPaint
                )
            } else {
                canvas.drawLine(
                    beginRect.left.toFloat(),
                    beginRect.bottom.toFloat(),
                    endRect.left + offsetHorizontal,
                    endRect.bottom.toFloat(), beamPaint
                )
            }
            // Cleared after drawing, so the next start begins a new beam.
            mBeamEndRectV2 = null
            mBeamBeginRectV2 = null
            isAllCorrect = false
            isCountBeam = false
        }
        // The same classification is applied to this note again. A start leaves the state
        // unchanged, and an end finds the start already cleared by the draw above, so each beam is
        // still drawn once.
        if (note.beam?.getOrNull(0) == 0) {
            mBeamBeginRectV2 = note.layoutRect
            mStemUpV2 = note.stem_direction == 0
            isAllCorrect = if (note.checkStatus == 1) isAllCorrect else false
        } else if (note.beam?.get(0) == 1) {
            isAllCorrect = if (note.checkStatus == 1) isAllCorrect else false
        } else if (note.beam?.getOrNull(0) == 2 && mBeamBeginRectV2 != null) {
            mBeamEndRectV2 = note.layoutRect
            isAllCorrect = if (note.checkStatus == 1) isAllCorrect else false
            isCountBeam = if (note.checkStatus == 0) false else true
        }
        if (isCountBeam) {
            val gradient = LinearGradient(
                3 * bracketDrawable.intrinsicWidth.toFloat() - scrollOffset,
                0f,
                visibleRect.right - scrollOffset,
                0f,
                0,
                if (!isCountBeam) Color.BLACK else if (isAllCorrect) correctColor else errorColor,
                Shader.TileMode.CLAMP
            )
            beamPaint.shader = gradient
        } else {
            beamPaint.shader = staffGradient
        }
        val beginRect1 = mBeamBeginRectV2
        val endRect1 = mBeamEndRectV2
        if (beginRect1 != null && endRect1 != null) {
            if (mStemUpV2) {
                canvas.drawLine(
                    beginRect1.right - offsetHorizontal,
                    beginRect1.top.toFloat(),
                    endRect1.right.toFloat(),
                    endRect1.top.toFloat(), beamPaint
                )
            } else {
                canvas.drawLine(
                    beginRect1.left.toFloat(),
                    beginRect1.bottom.toFloat(),
                    endRect1.left + offsetHorizontal,
                    endRect1.bottom.toFloat(), beamPaint
                )
            }
            mBeamEndRectV2 = null
            mBeamBeginRectV2 = null
            isAllCorrect = false
            isCountBeam = false
        }
    }

    /**
     * Draws the clef, key signature and time signature for each clef in the header. It runs in
     * onDrawForeground without the scroll translation, so these stay fixed while notes move under
     * them. The clef's index selects the staff: 0 is the upper staff and 1 the lower.
     */
    private fun drawClefs(canvas: Canvas) {
        val scoreData = scoreData ?: return
        val clef = scoreData.score?.header?.clef ?: return

        clef.forEachIndexed { index, clefData ->
            // 绘制谱号
            clefData.drawable?.let { clefDrawable ->
                val base = clefData.bitmap!!.height.toFloat()
                val staffHeight = staffBlockRects.getOrNull(0)?.height() ?: 0f
                val off = (base - staffHeight) / 2

                // Type 0 clefs are centred on the staff: with a 300 px bitmap and a 200 px staff
                // block, off is 50 and the clef starts 50 px above the staff top. Other types
                // start at the staff top. The first staff block's height is used for both clefs.
                val clefDy = when (clefData.type) {
                    0 -> (staffBlockRects.getOrNull(index)?.top ?: 0f) - off
                    else -> staffBlockRects.getOrNull(index)?.top ?: 0f
                }
                val startX = 0f + bracketDrawable.intrinsicWidth


                // A clef is drawn only for a staff that has notes.
                if ((index == 0 && upperStaffNotes.isNotEmpty()) ||
                    (index == 1 && lowerStaffNotes.isNotEmpty())
                ) {
                    // A right bound of 0 or less means not yet placed. The bounds are stored on
                    // clefData and computed once, so later layout changes do not move the clef.
                    if (clefData.drawableBoundsRight <= 0) {
                        clefData.drawableBoundsLeft = startX.toInt()
                        clefData.drawableBoundsTop = clefDy.toInt()
                        clefData.drawableBoundsRight =
                            (startX + clefData.drawable!!.intrinsicWidth).toInt()
                        clefData.drawableBoundsBottom =
                            (clefDy + clefData.drawable!!.intrinsicHeight).toInt()

                        clefDrawable.setBounds(
                            clefData.drawableBoundsLeft,
                            clefData.drawableBoundsTop,
                            clefData.drawableBoundsRight,
                            clefData.drawableBoundsBottom
                        )
                    }
                    clefDrawable.draw(canvas)
                }

                // 绘制升号/降号
                var accidentalStartX = startX + accidentalDrawable.intrinsicWidth
                val staffY = staffLineRects.getOrNull(index)
                // Only one accidental kind is drawn per clef: sharps first, then naturals, then
                // flats.
                if (staffY != null) {
                    // 选择对应的位图
                    val accidentalBitmap = when {
                        !clefData.sharp.isNullOrEmpty() -> sharpBitmap
                        !clefData.natural.isNullOrEmpty() -> naturalBitmap
                        else -> flatBitmap
                    }

                    // 选择符号列表
                    val symbols = when {
                        !clefData.sharp.isNullOrEmpty() -> clefData.sharp
                        !clefData.natural.isNullOrEmpty() -> clefData.natural
                        else -> clefData.flat
                    }

                    // 绘制符号
                    symbols?.forEach { symbol ->
                        val removeName = symbol.toInt()
                        // Each symbol is a staff position. Eight minus it, halved with integer
                        // division, minus one gives the number of spaces below the top line.
                        // Symbol 4 gives 4, then 1, so one space down; symbols 5 and 6 both give
                        // 0.
                        val distance = 8 - removeName
                        val distanceU = distance / 2 - 1
                        val x = staffY.first().top + staffSpace * distanceU
                        accidentalBitmap?.let { bitmap ->
                            canvas.drawBitmap(bitmap, accidentalStartX, x, null)
                        }
                    }
                }

                // 绘制节奏
                val beatSpacing = ScreenUtils.pxToDp(100f)
                var beatStartX = restDrawable.intrinsicWidth * 2f
                val beatDrawable = clefData.beatDrawable?.get(index)
                // Entries are added one per clef pass until beatRects has as many entries as the
                // score has measures. Each rect is centred within two staff spaces, and its left
                // edge, twice the rest drawable's width, is fixed in screen space.
                if (beatRects.size < (scoreData.measureList?.size ?: 0)) {
                    val staffY = staffLineRects.getOrNull(index)
                    if (staffY != null && beatDrawable != null) {
                        beatRects.add(
                            arrayListOf(
                                RectF(
                                    beatStartX,
                                    staffY.first().top + (2 * staffSpace - beatDrawable.height) / 2,
                                    beatStartX + beatDrawable.width,
                                    beatDrawable.height.toFloat()
                                ),
                                RectF(
                                    beatStartX,
                                    staffY.get(2).top + (2 * staffSpace - beatDrawable.height) / 2,
                                    beatStartX + beatDrawable.width,
                                    beatDrawable.height.toFloat()
                                )
                            )
                        )
                    }
                }


                // For each entry, clef index i draws only that entry's rect i, using beat bitmap
                // i.
                beatRects.forEachIndexed { _, arrayList ->
                    arrayList.forEachIndexed { index1, rectF ->
                        if (index == index1) {
                            canvas.drawBitmap(
                                clefData.beatDrawable?.get(index1)!!,
                                rectF.left,
                                rectF.top,
                                bitmapPaint
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The union of the first and last staff blocks. With no staff built it is an empty rect at
     * 0,0, which collapses measure heights and centres the bracket on y 0.
     */
    private fun getStaffAllDrawAreaRectF(): RectF {
        val first = staffBlockRects.firstOrNull()
        val last = staffBlockRects.lastOrNull()
        if (first != null && last != null) {
            return RectF(first.left, first.top, first.right, last.bottom)
        }
        return RectF(0f, 0f, 0f, 0f)
    }

    /**
     * Fades with screen position. Right of visibleRect, alpha is 255; inside it, alpha is the
     * screen x minus three bracket widths; at or left of that line nothing is drawn. With a 40 px
     * bracket, a note at screen x 200 gets alpha 80. The bitmap sits accidentalOffset left of the
     * note, centred vertically on its top edge; any other accidental value draws nothing.
     */
    private fun drawAccidental(
        note: MusicScoreData.Note,
        canvas: Canvas,
    ) {
        val accidentalOffset = ScreenUtils.pxToDp(100f).toInt()
        val bitmap = when (note.accidental) {
            "natural" -> naturalNoteBitmap
            "sharp" -> sharpNoteBitmap
            "flat" -> flatNoteBitmap
            else -> null
        }
        val lerp = (note.layoutRect?.left ?: 0) + scrollOffset
        if (lerp <= visibleRect.right) {
            accidentalPaint.alpha = (lerp - 3 * bracketDrawable.intrinsicWidth).toInt()
            if (lerp <= 3 * bracketDrawable.intrinsicWidth) {
                accidentalPaint.alpha = 0
                return
            }
        } else {
            accidentalPaint.alpha = 255
        }
        if (bitmap != null) {
            canvas.drawBitmap(
                bitmap,
                ((note.layoutRect?.left ?: 0) - accidentalOffset).toFloat(),
                (note.layoutRect?.top ?: 0) - bitmap.height / 2f,
                accidentalPaint
            )
        }
    }

    /**
     * Only a single dot (dot == 1) is drawn, with the same fade as drawAccidental. It sits
     * noteWidth right of the note, at the rect's bottom for stem_direction 0 and at its top
     * otherwise.
     */
    private fun drawDot(
        note: MusicScoreData.Note,
        canvas: Canvas,
    ) {
        val noteWidth = ScreenUtils.pxToDp(50f).toInt()
        dotPaint.shader = staffGradient
        when (note.dot) {
            1 -> {
                val lerp = (note.layoutRect?.left ?: 0) + scrollOffset
                when {
                    lerp.let { it > visibleRect.right } ->
                        dotPaint.alpha = 255

                    else -> {
                        dotPaint.alpha = (lerp - 3 * bracketDrawable.intrinsicWidth).toInt()
                        if (lerp.let { it <= 3 * bracketDrawable.intrinsicWidth }) {
                            dotPaint.alpha = 0
                            return
                        }
                    }
                }

                if (note.stem_direction == 0) {
                    canvas.drawBitmap(
                        dotBitmap,
                        ((note.layoutRect?.right ?: 0) + noteWidth).toFloat(),
                        (note.layoutRect?.bottom ?: 0).toFloat(), dotPaint
                    )
                } else {
                    canvas.drawBitmap(
                        dotBitmap,
                        ((note.layoutRect?.right ?: 0) + noteWidth).toFloat(),
                        (note.layoutRect?.top ?: 0).toFloat(), dotPaint
                    )
                }
            }
        }
    }

    /**
     * Finger numbers stack from a base line. For staff 0 it is the first staff's top line: they
     * start half a space above it and move offsetFingerY down for each finger. For staff 1 it is
     * the second staff's bottom line: they start one space below it and move up. With staffSpace
     * 20, the top line at 100 and fingers [1, 3] on staff 0, y is 90 and 135. chord_str takes the
     * next slot, and note.drawable must be set or the !! throws.
     */
    private fun drawFingering(
        note: MusicScoreData.Note,
        canvas: Canvas,
    ) {
        fingerPaint.shader = staffGradient
        if (!note.finger.isNullOrEmpty()) {
            val baseY = when (note.staff ?: 0) {
                0 -> staffLineRects[0].first().top
                1 -> (staffLineRects.getOrNull(1) ?: staffLineRects[0]).last().bottom
                else -> staffLineRects[0].first().top
            }

            note.finger!!.forEachIndexed { index, finger ->
                val x = (note.layoutRect?.left ?: 0) + note.drawable?.width?.toFloat()!! / 2f
                val offsetY = index * (offsetFingerY) * (if (note.staff == 0) 1 else -1)
                val y = baseY + offsetY + (if (note.staff == 1) staffSpace.toFloat() else -staffSpace.toFloat() / 2)
                canvas.drawText("$finger", x, y, fingerPaint)
            }
        }


        if ((note.chord_str ?: "").isNotEmpty()) {
            val baseY = when (note.staff ?: 0) {
                0 -> staffLineRects[0].first().top
                1 -> (staffLineRects.getOrNull(1) ?: staffLineRects[0]).last().bottom
                else -> staffLineRects[0].first().top
            }
            canvas.drawText(
                note.chord_str!!,
                (note.layoutRect?.left ?: 0) + note.drawable?.width?.toFloat()!! / 2f,
                baseY + (note.finger?.size ?: 0) * (offsetFingerY) * (if (note.staff == 0) 1 else -1) + (if (note.staff == 1) staffSpace.toFloat() else -staffSpace.toFloat() / 2),
                fingerPaint
            )
        }

        if (note.finger != null && note.finger!!.isEmpty()) {
            fingerPaint.shader = null
        }
    }

    /**
     * Runs before the scroll translation, so staff backgrounds and lines stay fixed. Backgrounds
     * are filled first; then each staff's lines are stroked, the outer two at three times the base
     * width, followed by two vertical edge lines. It also rebuilds staffGradient from the current
     * scrollOffset, which is why onDraw calls it before any scrolled drawing that uses that
     * shader.
     */
    @SuppressLint("ResourceAsColor")
    private fun drawStaffLines(
        canvas: Canvas,
    ) {
        // 设置画笔属性
        with(bitmapPaint) {
            color = staffLineColor
            style = Paint.Style.FILL
        }

        staffBlockRects.forEachIndexed { index, rectF ->
            // 绘制背景矩形
            canvas.drawRect(rectF, bitmapPaint)
        }

        // 配置画笔属性
        staffLineRects.forEachIndexed { index, staffY ->
            bitmapPaint.color = Color.BLACK
            bitmapPaint.style = Paint.Style.STROKE
            bitmapPaint.strokeWidth = lineWidth

            // 绘制谱线
            staffY.forEachIndexed { index, it ->
                if (index == 0 || index == staffY.size - 1) {
                    bitmapPaint.strokeWidth = 3 * lineWidth
                } else {
                    bitmapPaint.strokeWidth = lineWidth
                }
                canvas.drawRect(it, bitmapPaint)
            }

            // 绘制竖线
            if (staffY.first() != null && staffY.last() != null) {
                bitmapPaint.strokeWidth = lineWidth * 4

                // 第一条边线（靠左）
                canvas.drawLine(
                    staffY.first().left,
                    staffY.first().top,
                    staffY.last().left,
                    staffY.last().bottom,
                    bitmapPaint
                )

                // 第二条边线（靠右）
                canvas.drawLine(
                    staffY.first().right - lineWidth,
                    staffY.first().top,
                    staffY.last().right - lineWidth,
                    staffY.last().bottom,
                    bitmapPaint
                )
            }
        }
        staffGradient = android.graphics.LinearGradient(
            3 * bracketDrawable.intrinsicWidth.toFloat() - scrollOffset,
            0f,
            visibleRect.right - scrollOffset,
            0f,
            0,
            Color.BLACK,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Each measure gets a bar one barWidth wide, ending one barWidth inside its right edge. The
     * last measure gets two more: with barWidth 10 and a right edge of 1000, the three bars span
     * 980–990, 970–980 and 950–960. All bars use staffGradient, so they fade at the left.
     */
    private fun drawMeasureBars(canvas: Canvas) {
        barPaint.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            strokeWidth = barWidth
            shader = staffGradient
        }

        measureRects.forEachIndexed { index, rectF ->
            val rectB: RectF = RectF(
                rectF.right - barWidth,
                rectF.top,
                rectF.right - 2 * barWidth,
                rectF.bottom
            )
            canvas.drawRect(rectB, barPaint)
            if (index == measureRects.lastIndex) {
                val rectEnd = RectF(
                    rectF.right - 3 * barWidth,
                    rectF.top,
                    rectF.right - 2 * barWidth,
                    rectF.bottom
                )
                canvas.drawRect(rectEnd, barPaint)
                rectEnd.right = rectEnd.left - barWidth
                rectEnd.left = rectEnd.right - barWidth

                canvas.drawRect(rectEnd, barPaint)
            }
        }

    }

    /**
     * Drawn only when both staves have notes. On the first such draw the bracket is centred
     * vertically on the combined staff area: an area from 100 to 500 and a 400 px bracket give
     * bounds from y 100 to 500, starting at x 0.
     */
    private fun drawBracket(canvas: Canvas) {
        if (upperStaffNotes.isNotEmpty() && lowerStaffNotes.isNotEmpty()) {
            if (firstDrawPending) {
                firstDrawPending = false
                val staffBuff = getStaffAllDrawAreaRectF()
                val centerY = staffBuff.centerY()
                val dy = centerY - bracketDrawable.intrinsicHeight / 2
                bracketDrawable.setBounds(
                    0, dy.toInt(),
                    bracketDrawable.intrinsicWidth,
                    (dy + bracketDrawable.intrinsicHeight).toInt()
                )
            }
            bracketDrawable.draw(canvas)
        }
    }


    /**
     * tie 0 stores the start and tie 1 the end; once both are set, one quadratic curve is drawn
     * and the state is cleared. Colouring follows drawBeam: a tie whose end is judged shows
     * correctColor only if both ends are 1, and errorColor otherwise.
     */
    private fun drawTie(
        note: MusicScoreData.Note,
        canvas: Canvas,
    ) {
        val depth = staffSpace * 0.5f

        if (note.tie == 0) {

            beginRectV2 = note.layoutRect
            tieAllCorrect = note.checkStatus == 1
        } else if (note.tie == 1) {
            endRectV2 = note.layoutRect
            tieCount = if (note.checkStatus == 0) false else true
            tieAllCorrect = if (note.checkStatus == 1) tieAllCorrect else false
        }
        if (beginRectV2 != null && endRectV2 != null) {

            val p0Rect = beginRectV2!!
            val p1Rect = endRectV2!!
            if (tieCount) {
                val gradient = android.graphics.LinearGradient(
                    3 * bracketDrawable.intrinsicWidth.toFloat() - scrollOffset,
                    0f,
                    visibleRect.right - scrollOffset,
                    0f,
                    0,
                    if (!tieCount) Color.BLACK else if (tieAllCorrect) correctColor else errorColor,
                    Shader.TileMode.CLAMP
                )
                tiePaint.shader = gradient
            } else {
                tiePaint.shader = staffGradient
            }

            // 计算连线两端的坐标
            val startX = p0Rect.left.toFloat()
            val startY = p0Rect.bottom + depth

            val endX = p1Rect.right.toFloat()
            val endY = p1Rect.bottom + depth

            // The curve runs between the two notes' horizontal centres, half a space below their
            // rects, with its control point midway and 1.5 spaces below the start, so it bends
            // downward. A start with left 100 and width 40 gives 120, an end with right 400 and
            // width 40 gives 380, and the control x is 250.
            val centerX = (startX + p0Rect.width() / 2.0f) / 1.0f
            val centerX1 = (endX - p1Rect.width() / 2.0f) / 1.0f

            // 构建贝塞尔曲线路径
            tiePath.reset()
            tiePath.moveTo(centerX, startY) // 起点
            tiePath.quadTo(
                (centerX + centerX1) / 2,  // 控制点X（中点）
                staffSpace * 1.5F + startY,        // 控制点Y
                centerX1,                     // 终点X
                endY                   // 终点Y
            )

            // 绘制连线
            canvas.drawPath(tiePath, tiePaint)
            endRectV2 = null
            beginRectV2 = null
            tieCount = false
            tieAllCorrect = false
        }
    }


    /**
     * Places every note view of one staff in content coordinates; the translation in dispatchDraw
     * moves them on screen. x is contentStartX plus inMeasureX times baseSpacing, plus the bracket
     * width and xOffset; y counts note.y in half spaces up from the bottom staff line. The result
     * is stored in layoutRect, which every draw helper reads.
     */
    private fun layoutNotes(
        staffIndex: Int,
        baseSpacing: Float,
    ) {

        val staffNotes = if (staffIndex == 0) upperStaffNotes else lowerStaffNotes
        val staffY = staffLineRects.getOrNull(staffIndex) ?: staffLineRects[0]

        staffNotes.forEach { note ->
            // 获取测量尺寸

            if (note == null) return@forEach // 跳过 null
            val child = getChildAt(indexOfChild(note.imageView))

            val imageWidth = child.measuredWidth
            val imageHeight = child.measuredHeight

            // When stem and head directions differ, the view shifts by its width less six line
            // widths: right for stem_direction 0 and left otherwise. A 60 px view with lineWidth 2
            // moves 48 px.
            val offset = if (note.stem_direction == note.head_direction) {
                0
            } else {
                when (note.stem_direction) {
                    0 -> imageWidth - lineWidth.toInt() * 6
                    else -> -1 * (imageWidth - lineWidth.toInt() * 6)
                }
            }

            // 直接使用 measuredWidth 进行布局
            val left = contentStartX + (note.inMeasureX * baseSpacing).toInt() + bracketDrawable.intrinsicWidth + offset

            // 计算 Y 坐标
            val canvasY =
                when (note.rest) {
                    // Rests get a fixed lift for each type; for type 1 the terms reduce to minus
                    // half the bitmap height.
                    1 -> {
                        when (note.type) {
                            0 -> {
                                staffSpace / 2f * -1
                            }

                            1 -> {
                                staffSpace / 2f * -1 + staffSpace / 2f - (note.drawable?.height ?: 0) / 2f
                            }

                            2 -> {
                                staffSpace / 1.5f * -1
                            }

                            3 -> {
                                staffSpace / 2.5f * -1
                            }

                            else -> {
                                0f
                            }
                        }
                    }

                    else -> {
                        // Pitched notes with stem_direction 1 rise by a third of a space less a
                        // tenth; with 0 they rise by half the bitmap height less a quarter space;
                        // any other value does not shift them.
                        if (note.stem_direction == 1) {
                            staffSpace / 3f * -1 + staffSpace / 10f
                        } else if (note.stem_direction == 0) {
                            (note.drawable?.height ?: 0) * -1f / 2f + staffSpace / 4f
                        } else {
                            0f
                        }
                    }
                }
            // canvasY enters twice. With staffSpace 20, note.y 4 and stem_direction 1, canvasY is
            // about -4.67, so y is the bottom line minus about 49.3, truncated to an int.
            var y =
                (staffY.last().bottom + canvasY - staffSpace.toDouble() * (note.y / 2.0f) + (canvasY)).toInt()
            // xOffset is added to both edges after the stem shift; the size comes from the child's
            // measured width and height.
            note.layoutRect = Rect(
                left + note.xOffset,
                y,
                left + imageWidth + note.xOffset,
                y + imageHeight
            )
            child.layout(
                note.layoutRect!!.left,
                note.layoutRect!!.top,
                note.layoutRect!!.right,
                note.layoutRect!!.bottom
            )
        }
    }

    /**
     * Judges in two phases by screen x. On the first frame the note's left edge is left of
     * visibleRect.right minus 20% of its width, isChecking is set and true is returned for a note
     * whose pitch is non-null and non-zero. On later frames a still unjudged note becomes -1 once
     * it passes the 50% line, and in stuck mode a judged note is hidden once it is within the
     * bracket width. With visibleRect 0..1000, the lines are at 800 and 500.
     */
    private fun checkNoteHit(note: MusicScoreData.Note): Boolean {
        val rect = note.layoutRect
        // 音符进入视口左侧 80% 区域时开始判定
        if (rect != null) {
            if (rect.left + scrollOffset < visibleRect.right - visibleRect.width() * 0.2f) {
                if (!note.isChecking) {
                    note.isChecking = true
                    if (note.pitch == 0) {
                        return false
                    }
                    if (note.pitch != null) {    //判断是否有pitch，确定是否是音符
                        return true
                    }
                } else {
                    if (note.checkStatus == 0) {
                        if ((note.layoutRect!!.left.toFloat() + scrollOffset) < (visibleRect.right - visibleRect.width() * 0.5f)) {
                            note.checkStatus = -1
                        }
                    } else if (isStuckMode() && note.layoutRect!!.left + scrollOffset < bracketDrawable.intrinsicWidth) {
                        note.imageView?.visibility = View.INVISIBLE
                    }
                }
            }
        }
        return false
    }


    /**
     * Only removes the tick. scrollOffset stays, so Playing resumes from the same place.
     */
    private fun pausePlayback() {
        uiHandler.removeCallbacks(tickRunnable)
        iAiPlayStatusCallBack?.onPlayStatus(AiPlayStatus.Pause, null, null)
        playTimer = null
    }

    /**
     * Any other type leaves isAccompaniment unchanged.
     */
    private fun updateMusicTypeFlags() {
        when (musicType) {
            MusicType.StuckType -> {
                isAccompaniment = false
            }

            MusicType.AccompanimentType -> {
                isAccompaniment = true
            }

            else -> {
            }

        }
    }

    /**
     * Fades the view over the time the content takes to scroll from visibleRect.right to the fade
     * line: the distance divided by speedFactor is a tick count, which is multiplied by 16 ms.
     * With 880 px at 4 px per tick, that is 3520 ms.
     */
    private fun fadeOutView(view: View?) {
        val allRestTime: Float = ((visibleRect.right - 3 * bracketDrawable.intrinsicWidth) / speedFactor * 16)
        if (view == null) return // 避免空指针

        view.tag = 1 // 标记为已处理，供 drawChild 判断
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = allRestTime.toLong()       // 动画时长
            repeatCount = 0             // 不重复
        }

        val animatorSet = AnimatorSet().apply {
            play(alphaAnim)
            interpolator = AccelerateDecelerateInterpolator()
        }

        animatorSet.start() // 启动动画
    }

    /**
     * The status last applied to each view is remembered, and 0 means not yet judged. A status
     * already applied and 0 are skipped, so the colour and pulse run once per judgement.
     */
    private fun applyNoteStatusColor(note: MusicScoreData.Note) {
        note.imageView ?: return
        when (note.checkStatus) {
            -99, 0 -> {}
            else -> {
                if (appliedStatus[note.imageView!!] == note.checkStatus) return
                // Rests and the MP3 type keep their colour; other notes turn errorColor for -1 and
                // correctColor for any other judged value.
                if (musicType != MusicType.MP3 && note.rest != 1) {
                    note.imageView!!.setColorFilter(
                        when (note.checkStatus) {
                            -1 -> errorColor
                            else -> correctColor
                        }, PorterDuff.Mode.SRC_IN
                    )
                }
                if (note.checkStatus == 1) {
                    // Uses the same scroll-time estimate as fadeOutView, but at 8 ms per tick, so
                    // it lasts half as long; the scale goes from 1 to 1.3 and back to 1 over that
                    // time.
                    val allRestTime: Long = ((visibleRect.right - 3 * bracketDrawable.intrinsicWidth) / speedFactor * 8).toLong()

                    // 放大（X）
                    val scaleAnimX =
                        ObjectAnimator.ofFloat(
                            note.imageView!!,
                            "scaleX",
                            1f,
                            1.3f,
                            1f
                        ).apply {
                            duration = allRestTime
                            repeatCount = 0
                        }

                    // 放大（Y）
                    val scaleAnimY =
                        ObjectAnimator.ofFloat(
                            note.imageView!!,
                            "scaleY",
                            1f,
                            1.3f,
                            1f
                        ).apply {
                            duration = allRestTime
                            repeatCount = 0
                        }

                    // 动画集合
                    val animatorSet = AnimatorSet().apply {
                        playTogether(scaleAnimX, scaleAnimY)
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    animatorSet.start()   // 启动

                }
                // The applied status is recorded per view, so the note keeps its -1 or 1 for
                // onCompleteFinish.
                appliedStatus[note.imageView!!] = note.checkStatus
                // Outside stuck mode judged notes fade out; in stuck mode checkNoteHit hides them
                // at the left edge instead.
                if (!isStuckMode()) {
                    fadeOutView(note.imageView!!)
                }
            }
        }
    }

    /**
     * Called from the tick when scrolling ends and from setAiPlayStatus(CompleteFinish). It does
     * not reset scrollOffset or note statuses.
     */
    private fun onCompleteFinish() {
        playTimer?.cancel()
        uiHandler.removeCallbacks(tickRunnable)
        var rightCount = 0
        var wrongCount = 0
        // Only -1 (wrong) and 1 (right) are counted. Other states, including 0, are ignored.
        allNotes.forEach {
            when (it.checkStatus) {
                -1 -> {
                    wrongCount += 1
                }

                1 -> {
                    rightCount += 1
                }

                else -> {

                }
            }
        }

        iAiPlayStatusCallBack?.onPlayStatus(AiPlayStatus.CompleteFinish, rightCount, wrongCount)
        playTimer = null
    }


    /**
     * AT_MOST and EXACTLY both return the parent's size; only UNSPECIFIED uses the desired size.
     */
    private fun resolveMeasuredSize(desired: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> size          // 不超父 or 精确
            else -> desired          // UNSPECIFIED → 用期望值
        }
    }

    /**
     * Called from init and loadScore. Besides setting up the paints, it moves the scroll back to 0
     * and installs a touch callback that ignores touches.
     */
    private fun initPaints() {
        scrollOffset = 0f
        beamPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = beamStroke * 1.4f
        }
        bitmapPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        tiePaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = tieStroke
        }
        barPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.FILL
            strokeWidth = barWidth
            shader = null
        }
        fingerPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.FILL
            strokeWidth = barWidth
            shader = null
            textSize = 50f
        }
        ledgerPaint.apply {
            isAntiAlias
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = ledgerStroke
        }
        iScoreTouchNoteCallBack = EmptyTouchNoteCallBack()
    }

    /**
     * Children are measured with the parent's specs. The height is at least eight staff spaces,
     * and the result is tripled: with staffSpace 20, AT_MOST or UNSPECIFIED gives 160 and a
     * measured height of 480, while EXACTLY 600 gives 1800.
     */
    override fun onMeasure(widthMS: Int, heightMS: Int) {
        super.onMeasure(widthMS, heightMS)

        // 1. 先测量所有子 View
        measureChildren(widthMS, heightMS)

        // 2. 处理父容器给出的约束
        val fixMeasuredWidth = resolveMeasuredSize(suggestedMinimumWidth, widthMS)
        var fixMeasuredHeight = resolveMeasuredSize(suggestedMinimumHeight, heightMS)

        // 3. 应用修正后的尺寸
        val heightMode = MeasureSpec.getMode(heightMS)

        val minimumHeight = (staffSpace * (visibleCount + upperPadding)).toInt()

        val finalHeight =
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED || (heightMode == MeasureSpec.EXACTLY && fixMeasuredHeight < minimumHeight)) minimumHeight else fixMeasuredHeight

        setMeasuredDimension(
            fixMeasuredWidth,
            finalHeight*3
        )
    }

    /**
     * Rebuilds the staff rows on every pass, but places notes and measures only once the first
     * foreground draw has set layoutDone. A row's top is i staff spaces plus the view height
     * divided by six in integer division.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        staffLineRects.clear()
        rowsWithFlags.clear()
        staffBlockRects.clear()

        // isTreble means only one staff has notes; then the kept lines are rows 5 to 9. With both
        // staves, the upper staff keeps rows 2 to 6 and the lower staff rows 4 to 8, shifted by
        // lowerStaffOffset. With staffSpace 20 and height 600, the upper lines run from 140 to 220
        // and the lower lines from 280 to 360.
        val isTreble = upperStaffNotes.isEmpty() || lowerStaffNotes.isEmpty()
        var upperStaffIndex = upperPadding
        if (isTreble) {
            upperStaffIndex = upperPadding / 1 + 1
        } else {
            upperStaffIndex = upperPadding / 2
        }
        if (upperStaffNotes.isNotEmpty()) {
            val upperRowsY: MutableList<Pair<RectF, Boolean>> = mutableListOf()

            var minLine = if (isTreble) {
                (visibleCount + upperPadding) / 2
            } else {
                0
            }; var maxLine = visibleCount + upperPadding
            if (isTreble) {
                maxLine *= 2
            };
            for (i in minLine..maxLine) {
                val top = i * staffSpace + 0f + (height / 6)  // 行顶部位置
                val staffLineT = top + lineWidth // 行底部位置
                val left0 = 0f + bracketDrawable.intrinsicWidth
                upperRowsY.add(
                    Pair(
                        RectF(
                            left0, top, measuredWidth.toFloat(),
                            staffLineT
                        ), i >= upperStaffIndex && i <= upperStaffIndex + visibleCount
                    )
                )
            }
            // Only kept rows become staff lines; rowsWithFlags keeps every row for the interactive
            // overlay.
            staffLineRects.add(upperRowsY.mapNotNull { (rect, keep) -> if (keep) rect else null }
                .toMutableList())
            rowsWithFlags.add(upperRowsY)
            val rectF: RectF? = upperRowsY.firstOrNull { it.second }?.first
            val rectF1: RectF? = upperRowsY.lastOrNull { it.second }?.first
            if (rectF != null && rectF1 != null) {
                staffBlockRects.add(RectF(rectF.left, rectF.top, rectF.right, rectF1.bottom))
            }
        }

        upperStaffIndex = upperPadding
        if (isTreble) {
            upperStaffIndex = upperPadding / 1 + 1
        }

        if (lowerStaffNotes.isNotEmpty()) {
            val lowerRowsY = mutableListOf<Pair<RectF, Boolean>>()
            for (i in (visibleCount + upperPadding) / 2..(visibleCount + upperPadding) * 2) {
                val top = i * staffSpace + 0f + (if (isTreble) {
                    0 * lowerStaffOffset
                } else {
                    lowerStaffOffset
                }) + (height / 6)  // 行顶部位置
                val staffLineT = top + lineWidth // 行底部位置
                val left0 = 0f + bracketDrawable.intrinsicWidth
                lowerRowsY.add(
                    Pair(
                        RectF(
                            left0, top, measuredWidth.toFloat(),
                            staffLineT
                        ),
                        i >= upperStaffIndex && i <= visibleCount + upperStaffIndex
                    )
                )
            }
            staffLineRects.add(lowerRowsY.mapNotNull { (rect, keep) -> if (keep) rect else null }
                .toMutableList())
            rowsWithFlags.add(lowerRowsY)
            val rectF: RectF? = lowerRowsY.firstOrNull { it.second }?.first
            val rectF1: RectF? = lowerRowsY.lastOrNull { it.second }?.first
            if (rectF != null && rectF1 != null) {
                staffBlockRects.add(RectF(rectF.left, rectF.top, rectF.right, rectF1.bottom))
            }
        }
        if (layoutDone) {
            measureRects.clear()
            val baseSpacing = ScreenUtils.pxToDp(30f)

            // 统一布局所有音符（上下谱表）
            if (upperStaffNotes.isNotEmpty()) {
                layoutNotes(0, baseSpacing)
            }
            if (lowerStaffNotes.isNotEmpty()) {
                layoutNotes(1, baseSpacing)
            }

            // 构建 Measure 的 rect（横向）
            val currentStartX = 0f + contentStartX
            // Each measure rect spans the full staff area vertically and is measure.width times
            // baseSpacing wide.
            scoreData?.measureList?.forEach { measure ->
                val measureWidth = measure.width * baseSpacing
                measureRects.add(
                    RectF(
                        currentStartX,
                        getStaffAllDrawAreaRectF().top,
                        currentStartX + measureWidth,
                        getStaffAllDrawAreaRectF().bottom
                    )
                )
            }

            // 播放速度估算
            scoreData?.score?.header?.let {
                // Speed in px per tick: the width difference between the last two measures,
                // divided by the ms one measure lasts (beats times 60000 / bpm), rounded up to two
                // decimals, times frameDelayMs. Widths 550 and 300 with 4 beats at 120 bpm give
                // 250 / 2000 = 0.125, which rounds up to 0.13 and gives 2.08 px per tick. A
                // missing bpm counts as 1.
                val lastWidth = measureRects.lastOrNull()?.width() ?: 0f
                val lastMeasureWidth =
                    measureRects.getOrNull(measureRects.lastIndex - 1)?.width() ?: 0f
                val remainingWidth = lastWidth - lastMeasureWidth
                if (0f == baseSpeed) {
                    baseSpeed =
                        remainingWidth / ((it.beat?.getOrNull(0) ?: 0)
                            .toFloat() * (60f / (it.bpm ?: 1)) * 1000f)
                    baseSpeed = (Math.ceil(baseSpeed.toDouble() * 100) / 100).toFloat()
                    baseSpeed = baseSpeed * frameDelayMs
                    speedFactor = baseSpeed * speedRate
                }
            }

            // Reported after the notes are placed, with the number of child views.
            iScoreLoadCallBack?.onRenderFinish(childCount)
        }
    }


    /**
     * Only stops the tick; scrollOffset, note statuses and aiPlayStatus stay as they are.
     */
    override fun reset() {
        uiHandler.removeCallbacks(tickRunnable)
    }

    fun updateNoteStatus(note: MusicScoreData.Note, canvas: Canvas) {
        applyNoteStatusColor(note)
    }

    /**
     * Prepares views and notes for a fresh run: each note goes back to unjudged, and its view to
     * visible, opaque and untinted.
     */
    fun resetNoteStatus() {
        appliedStatus.clear()
        allNotes.forEach { note ->
            note.imageView?.also { view ->
                view.tag = null         // 清除自定义状态标记
                view.alpha = 1f         // 还原透明度
                view.visibility = View.VISIBLE
                note.checkStatus = 0
                note.isChecking = false // 重新判定
                view.clearAnimation()   // 清除动画
                view.clearColorFilter() // 清除颜色滤镜
            }
        }
    }

    /**
     * Disabling also clears the background colour of every child.
     */
    fun setInteractive(enableHit: Boolean) {
        touchNoteCallBack2 = if (enableHit) ScorePainter() else null

        if (!enableHit) {
            for (view in children) {
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        invalidate()

    }

    /**
     * The children and the interactive overlay are drawn in the scroll-translated canvas, so note
     * views move with scrollOffset. The overlay is drawn before the children, so it sits beneath
     * them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(scrollOffset, 0f)
        touchNoteCallBack2?.apply {
            rowsWithFlags.forEach { e ->
                drawFlaggedRects(canvas, e)
                drawFlaggedRects(canvas, e)
            }
            drawFilledRects(canvas, measureRects)
        }
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun drawChild(canvas: Canvas?, child: View?, drawingTime: Long): Boolean {
        val x = child ?: return super.drawChild(canvas, child, drawingTime)
        if (layoutDone) {
            val lerp = x.x + scrollOffset
            when {
                lerp < visibleRect.right - visibleRect.width() * 0.2f -> when (x.tag) {
                    1 -> {
                    }

                    else -> {}
                }

                else -> {}
            }
            return super.drawChild(canvas, child, drawingTime)

        } else {
            return super.drawChild(canvas, child, drawingTime)
        }

    }


    /**
     * Stops the tick so it stops posting once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiHandler.removeCallbacks(tickRunnable)
    }

    /**
     * On each frame, the fixed staff lines are drawn first, which also rebuilds staffGradient.
     * Then, in the translated canvas, come the bars and, for each note in allNotes order, its tie,
     * accidental, dot, ledger line, beam, fingering, hit check and status colour. Judging
     * therefore happens while drawing, once for each frame the tick invalidates.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        drawStaffLines(canvas)
        canvas.save()
        canvas.translate(scrollOffset, 0f)
        drawMeasureBars(canvas)
        // 进入判定区域的音符
        var hitNotes: ArrayList<MusicScoreData.Note>? = null
        for (note in allNotes) {
            drawTie(note, canvas)
            drawAccidental(note, canvas)
            drawDot(note, canvas)
            drawLedgerLine(note, canvas)
            drawBeam(note, canvas)
            drawFingering(note, canvas)
            if (checkNoteHit(note)) {
                if (hitNotes == null) {
                    hitNotes = ArrayList()
                }
                hitNotes.add(note)
            }
            updateNoteStatus(note, canvas)
        }
        if (hitNotes != null) {
            // Any note reaching the judging line sets isAccompaniment, which in stuck mode halts
            // scrolling until checkAnswer clears it. The first hit note's id and all notes hit
            // this frame go to onNotesFinished.
            isAccompaniment = true
            onNotesFinished(hitNotes.firstOrNull()?.id ?: 0, hitNotes)
        }
        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * Draws fixed overlays after the children: the bracket, the clefs, then staffRenderer. Its
     * returned rect becomes visibleRect, and that rect's right edge becomes contentStartX. Its
     * start x is the first time-signature rect's right edge, or contentStartX before one exists.
     * The first pass sets layoutDone and requests a layout so the notes get placed.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        if (canvas == null) {
            return
        }

        drawBracket(canvas)

        drawClefs(canvas)

        visibleRect =
            staffRenderer.draw(
                canvas,
                getStaffAllDrawAreaRectF(),
                beatRects.firstOrNull()?.firstOrNull()?.right?.toInt() ?: contentStartX
            )

        contentStartX = visibleRect.right.toInt()

        if (!layoutDone) {
            layoutDone = true
            requestLayout()
        }

    }


    private var pendingX = 0f;
    private var pendingY = 0f

    /**
     * Receives the first hit note's id and the notes hit this frame. setAiPlayStatus(Start) calls
     * it with -1 and null when restarting an active or finished run.
     */
    open fun onNotesFinished(noteId: Int, notes: ArrayList<MusicScoreData.Note>?) {}

    /**
     * Called by checkAnswer in stuck mode with the new isAccompaniment value.
     */
    open fun onModeChanged(isAccompaniment: Boolean) {}
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Only rates strictly between 0 and 1 are kept; anything else becomes 1, so playback can be
     * slowed but not sped up, and 0.5 halves speedFactor. Before baseSpeed is known, speedFactor
     * stays 0 and onLayout applies the stored rate later.
     */
    fun setSpeedRate(v: Float) {
        var baseSpeedV = v
        when {
            baseSpeedV >= 1.0f || baseSpeedV <= 0.0f -> baseSpeedV = 1.0f
            else ->
                baseSpeedV = v
        }
        speedRate = baseSpeedV
        speedFactor = baseSpeedV * baseSpeed
    }

    /**
     * isAccompaniment follows the new type only at the next loadScore or Start.
     */
    fun setType(musicType: MusicType) {
        this.musicType = musicType
    }

    /**
     * Every list is cleared and every child is removed before the new notes are added. baseSpeed
     * is reset so it is computed again; firstDrawPending is not reset.
     */
    fun loadScore(data: MusicScoreData) {
        allNotes.clear()
        upperStaffNotes.clear()
        lowerStaffNotes.clear()
        staffLineRects.clear()
        rowsWithFlags.clear()
        staffBlockRects.clear()
        measureRects.clear()
        beatRects.clear()
        appliedStatus.clear()
        baseSpeed = 0f

        // Restores the paints and puts scrollOffset back to 0.
        initPaints()
        updateMusicTypeFlags()
        removeAllViews()
        this.scoreData = data
        data.note?.forEach { note ->
            // A cached score keeps the last run's judgements; they are cleared so the new views
            // are not coloured or faded before Start.
            note.checkStatus = 0

            // Staff 0 goes to the upper list; any other value, including null, goes to the lower
            // list. Each note gets its own child view holding its bitmap.
            when (note.staff) {
                0 -> {
                    val imageView = createNoteImageView(note.drawable)
                    addView(imageView)
                    note.imageView = imageView
                    upperStaffNotes.add(note)
                }

                else -> {
                    val imageView = createNoteImageView(note.drawable)
                    addView(imageView)
                    note.imageView = imageView
                    lowerStaffNotes.add(note)
                }
            }
        }
        // Upper notes come first in allNotes, which fixes the order in which ties and beams are
        // paired.
        allNotes.addAll(upperStaffNotes)
        allNotes.addAll(lowerStaffNotes)
        // requestLayout starts the two-pass layout; setWillNotDraw(false) lets this ViewGroup's
        // onDraw run.
        requestLayout()
        setWillNotDraw(false)
    }

    private fun createNoteImageView(bitMap: Bitmap?): AppCompatImageView {
        val imageView: AppCompatImageView = AppCompatImageView(context)
        imageView.setImageBitmap(bitMap)
        return imageView
    }


    /**
     * Start resets the notes if a run happened before, puts scrollOffset at 0 and reports Start.
     * If the stored status is Playing, Pause or CompleteFinish, it cancels that run and calls
     * onNotesFinished with -1, then recurses as Playing. Playing posts the tick, Pause removes it,
     * CompleteFinish reports the counts and Cancel stops the run; only these non-Start calls store
     * their status.
     */
    @Synchronized
    fun setAiPlayStatus(aiPlayStatus: AiPlayStatus) {
        LogUtils.d("aiPlayStatus:>> $aiPlayStatus")
        if (aiPlayStatus == AiPlayStatus.Start) {
            updateMusicTypeFlags()
            if (this.aiPlayStatus != AiPlayStatus.None) {
                resetNoteStatus()
            }
            scrollOffset = 0.0f
            iAiPlayStatusCallBack?.onPlayStatus(AiPlayStatus.Start, null, null)
            if (this.aiPlayStatus == AiPlayStatus.Playing || this.aiPlayStatus == AiPlayStatus.Pause || this.aiPlayStatus == AiPlayStatus.CompleteFinish) {
                cancelPlayback()
                onNotesFinished(-1, null)
            }
            setAiPlayStatus(AiPlayStatus.Playing)
            return
        }
        when (aiPlayStatus) {
            AiPlayStatus.Playing -> {
                if (playTimer != null) return
                uiHandler.postDelayed(tickRunnable, frameDelayMs)
                iAiPlayStatusCallBack?.onPlayStatus(AiPlayStatus.Playing, null, null)
            }

            AiPlayStatus.Pause -> {
                pausePlayback()
            }

            AiPlayStatus.CompleteFinish -> {
                onCompleteFinish()
            }

            AiPlayStatus.Cancel -> {
                cancelPlayback()
            }

            else -> {

            }
        }
        this.aiPlayStatus = aiPlayStatus
    }

    /**
     * Cancel is reported only if the stored status is Playing, Pause or Start. scrollOffset is not
     * reset here.
     */
    private fun cancelPlayback() {
        playTimer?.cancel()
        uiHandler.removeCallbacks(tickRunnable)
        when (aiPlayStatus) {
            AiPlayStatus.Playing, AiPlayStatus.Pause, AiPlayStatus.Start -> {
                iAiPlayStatusCallBack?.onPlayStatus(AiPlayStatus.Cancel, null, null)
            }

            else -> {}
        }
        playTimer = null
    }

    /**
     * The judged results are painted on the next draw by applyNoteStatusColor.
     */
    open fun markNotesChecked(noteList: List<MusicScoreData.Note>) {
        noteList.forEach {
            it.checkStatus = 1
        }
    }

    private fun isStuckMode(): Boolean =
        musicType == MusicType.StuckType

    /**
     * Each id is matched against all notes, so the cost grows with the number of ids times the
     * number of notes.
     */
    open fun markNotesCheckedById(ids: IntArray) {
        ids.forEach { id ->
            allNotes.forEach {
                // The labelled return only ends the check of this note, so every note matching
                // any of the ids is marked.
                if (it.id != null && id == it.id!!) {
                    it.checkStatus = 1
                    return@forEach
                }
            }
        }
    }

    /**
     * In stuck mode the answer passes only if every value in originalList appears in detectedList;
     * extra or repeated detections do not matter, and an empty originalList passes. A miss sets
     * isAccompaniment, which holds the scroll, notifies onModeChanged and returns; a pass clears
     * it, so scrolling resumes. Other modes skip this check. For example, [60, 64] with detected
     * [60] fails. The keyboard, when set, receives list's pitches with null as 0, or null when
     * list is null.
     */
    fun checkAnswer(
        originalList: IntArray,
        detectedList: IntArray,
        list: List<MusicScoreData.Note>?,
    ) {

        // 判定当前是否为乐伴模式
        if (musicType == MusicType.StuckType) {
            var isReady = true
            for (d in originalList) {
                if (!detectedList.contains(d)) {
                    isReady = false
                    break
                }
            }
            isAccompaniment = !isReady
            onModeChanged(isAccompaniment)
            if (isAccompaniment)
                return // 进入乐伴模式
        }

        val keyBoard = iScorePassKeyBoard ?: return

        keyBoard.onPassed(
            if (list == null)
                null else
                ArrayList<Int>(list.map { it.pitch ?: 0 })
        )
    }

    /**
     * A touch callback that ignores every touch; initPaints installs it.
     */
    class EmptyTouchNoteCallBack : TouchNoteCallBack {
        override fun onTouchNote(noteData: MusicScoreData.Note) {
        }
    }


}
