/*
 * Draws an 88-key piano keyboard as a custom View. A note range limits which keys are laid out,
 * drawn and touched, and an optional section mode groups keys under rounded header strips. Callers
 * chain the setters, then call build or buildWithLayout, which creates every PianoKey and hands it
 * shared bitmaps. onMeasure sizes white keys from the width, centres black keys between their
 * neighbours, and sets heights, labels and section bounds. onDraw paints layers from that state,
 * touches either press single keys or report section taps to the TouchListener, and a 10 ms
 * CountDownTimer drives key animations.
 */
package com.peldanex.basemodule.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.core.util.forEach
import com.peldanex.basemodule.R
import app.piano.DebugLog
import app.piano.PianoKey
import app.piano.SectionBean
import app.piano.TouchListener
import app.util.DeviceInfo
import app.util.ScreenUtils

class PianoView : View {
    /**
     * When false, touches outside section mode are consumed without pressing any key.
     */
    private var touchEnabled: Boolean = false
    private var fingerEnabled: Boolean = false
    /**
     * Key pressed by the latest non-section DOWN or MOVE. It is released at the start of every
     * later event, so a drag moves the press from key to key.
     */
    private var touchedKey: PianoKey? = null
    private var pianoMode: Int = 0
    /**
     * Picks the big or small dot bitmaps when keys are created, so it only matters if set before
     * build.
     */
    private var useAltDots: Boolean = false

    /**
     * Single repeating timer started by clearNotes or selectNotes. The null check in
     * startAnimation keeps at most one per view, and onDetachedFromWindow cancels it.
     */
    private var animationTimer: CountDownTimer? = null

    /**
     * Set by build and buildWithLayout. Until then both layout passes and onDraw return without
     * doing anything.
     */
    private var layoutReady: Boolean = false
    private var isTablet: Boolean = false
    private var showLabels: Boolean = false

    /**
     * fullHeight and smallHeight are written by measureDimension from keyWidth. topOffset is their
     * difference: the strip above the keys where section headers sit in section mode.
     */
    private var fullHeight = 0
    private var smallHeight = 0
    private var topOffset = 0
    private var sectionMode: Boolean = false
    private var activeSection: Int = -1
    /**
     * Width in pixels of one white key. calculatePianoKeyPosition sets it, and measureDimension
     * reads it to derive the view height.
     */
    private var keyWidth = 0f
    private var keyListener: TouchListener? = null
    /**
     * initKeys copies marginX into each key's fontSize, and calculatePianoKeyPositionV2 copies
     * marginY into each section's text size, so setMargins must run before build to affect both.
     */
    private var marginX: Float = ScreenUtils.dp2px(9f)
    private var marginY: Float = ScreenUtils.dp2px(12f)

    /**
     * Section position whose keys start as Checking when section mode first tags keys; the keys of
     * every other section start as Padding.
     */
    private var checkingSectionIndex: Int = -1

    /**
     * Once-per-build guards. initKeys clears them and each layout pass sets its own on first run,
     * so later measure passes reuse the computed bounds even if the size changes.
     */
    private var whiteKeysLaidOut: Boolean = false
    private var sectionsLaidOut: Boolean = false

    /**
     * One Paint shared by every draw step. Colour, alpha and text size set by one step carry into
     * the next, and assigning a colour also replaces the alpha.
     */
    private val paint = Paint()
    private val highlightedNotes = listOf(60, 71)


    /**
     * Parallel to sectionRanges by index. Each index becomes a SectionBean whose sectionIndex
     * equals its position in mSectionList.
     */
    private val sectionNames = listOf(
        "大字组、一组",
        "大字组",
        "小字组",
        "小字一组",
        "小字二组",
        "小字三组",
        "小字四组、五组"
    )

    /**
     * Inclusive note ranges written as "first-last". The text before and after the dash goes to
     * withKeyRange, with 0 used when a part is not a number.
     */
    private val sectionRanges = listOf(
        "21-35",
        "36-47",
        "48-59",
        "60-71",
        "72-83",
        "84-95",
        "96-108"
    )

    /**
     * Rebuilt by calculatePianoKeyPositionV2 in sectionNames order. updateKeySectionStyle indexes
     * it by sectionIndex, relying on that order.
     */
    private val mSectionList: ArrayList<SectionBean> = ArrayList()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Draws the finger bitmap over each visible key, from the top of its touch area to 20 px below
     * the key's bottom edge. Alpha is reset to opaque first because drawKeyIcons leaves the last
     * key's alpha on the shared paint.
     */
    private fun drawFingerIcons(canvas: Canvas, index: Int) {
        if (fingerEnabled) {
            paint.alpha = 255
            visibleKeyMap.forEach { _, pianoKey ->
                pianoKey?.let {
                    var rect: RectF = RectF(
                        it.bounds!!.left,
                        it.touchArea!!.top,
                        it.bounds!!.right,
                        it.bounds!!.bottom + 20f
                    )
                    canvas.drawBitmap(fingerBitmap, null, rect, paint)
                }
            }
        }
    }

    /**
     * White keys always get labels; black keys only when showLabels is true. Each label is a
     * (text, x, y) triple prepared by calculatePianoKeyPositionV2, drawn centred on x because
     * initKeys sets the paint's text alignment to CENTER.
     */
    private fun drawKeyLabels(canvas: Canvas) {
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if ((it.isBlack() && showLabels) || it.isWhite()) {
                    paint.color = it.borderColor
                    paint.textSize = it.fontSize
                    canvas.drawText(
                        it.topLabel.first,
                        it.topLabel.second,
                        it.topLabel.third,
                        paint
                    )
                    paint.textSize = it.labelSize
                    canvas.drawText(
                        it.bottomLabel.first,
                        it.bottomLabel.second,
                        it.bottomLabel.third,
                        paint
                    )
                }
            }
        }

    }

    /**
     * In section mode, draws each header as a rounded rectangle filled with the section's
     * sectionIconRes value as colour, then draws its text at the header's centre x.
     */
    private fun drawSections(canvas: Canvas) {
        if (!sectionMode)
            return
        mSectionList.forEachIndexed { _, it ->
            paint.color = it.sectionIconRes
            canvas.drawRoundRect(it.bounds, 16f, 16f, paint)
            paint.color = it.descColor
            paint.textSize = it.descSize
            // The baseline is centerY divided by 0.7. For a header spanning 0 to 202.5 px, centerY
            // is 101.25 and the baseline lands near 144.6, below the midpoint.
            canvas.drawText(
                it.descText,
                it.bounds.centerX(),
                it.bounds.centerY() / 0.7f,
                paint
            )
        }
    }

    /**
     * White keys are drawn in a first pass and black keys in a second, so black keys, which
     * overlap the gaps between whites, always end up on top. Each bitmap is stretched to the key's
     * bounds using the key's own alpha.
     */
    private fun drawKeyBitmaps(canvas: Canvas) {
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (it.isWhite()) {
                    paint.alpha = it.alpha
                    val bmp = it.currentBitmap!!
                    canvas.drawBitmap(bmp, null, it.bounds!!, paint)
                }
            }
        }
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (it.isBlack()) {
                    paint.alpha = it.alpha
                    val bmp = it.currentBitmap!!
                    canvas.drawBitmap(bmp, null, it.bounds!!, paint)
                }
            }
        }
    }

    /**
     * Ticks every 10 ms for Long.MAX_VALUE ms, so in practice it runs until cancelled. Each tick
     * advances every visible key's countdown and reminder alpha, then posts a redraw.
     */
    private fun startAnimation() {

        if (animationTimer != null) {
            return
        }
        animationTimer = object : CountDownTimer(Long.MAX_VALUE, 10) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(logTag, "startAnimation: $millisUntilFinished")
                visibleKeyMap.forEach { _, pianoKey ->
                    pianoKey?.tickCountdown()
                    pianoKey?.updateRemindingAlpha()
                }
                postInvalidate()
            }

            override fun onFinish() {}
        }.apply { start() }
    }

    /**
     * First layout pass, run from onMeasure with the raw spec width. White keys sit side by side
     * with 2 px gaps: keyWidth = (width − 2·(n−1)) / n, so 7 white keys in 1080 px give (1080 −
     * 12) / 7 ≈ 152.57. Key height is keyWidth times a ratio that differs on tablets. Black keys
     * are keyWidth / 1.2 wide and blackKeyRatio of that height tall.
     */
    private fun calculatePianoKeyPosition(width: Int, height: Int) {
        if (whiteKeysLaidOut || !layoutReady) return
        whiteKeysLaidOut = true
        var newWidth = ((mListWhiteKey.size * 1.0f - 1.0f) * 2)
        keyWidth = (width * 1.0f - newWidth) / mListWhiteKey.size
        val blackKeyWidth = keyWidth / 1.2f
        val keyH = if (isTablet) keyWidth * 4.897959f else keyWidth * 3.9344263f
        val blackKeyHeight = keyH * blackKeyRatio

        for (i in mListWhiteKey.indices) {
            val key = mListWhiteKey[i]
            // Key i starts at i·(keyWidth + 2); with keyWidth 152.57, key 1 starts at 154.57. The
            // last white key's right edge is stretched to width + 3 so the row reaches the view's
            // right edge.
            key.bounds = (
                RectF(
                    keyWidth * i + 2f * i,
                    0f,
                    if (i == mListWhiteKey.size - 1) width.toFloat() + 2f + 1f else (keyWidth * (i + 1) + 2f * (i - 1)),
                    keyH
                )
            )
            // mListWhiteKey holds only in-range keys, so each one also lands in visibleKeyMap.
            allKeyMap.put(key.keyIndex, key)
            if (key.keyIndex in minNote..maxNote) visibleKeyMap.put(
                key.keyIndex,
                key
            )
        }

        // Each black key is centred between the right edge of the previous key and the left edge
        // of the next key in mListAllKey. That list is in ascending note order, and its white keys
        // already have bounds from the loop above.
        mListAllKey.forEachIndexed { index, pianoKey ->
            if (pianoKey.isBlack()) {
                // A black key that is first or last in the range has no neighbour on one side. The
                // lookup throws, the error is logged, and that key keeps whatever bounds it had
                // and stays out of visibleKeyMap.
                try {
                    val next = mListAllKey[index + 1]
                    val prev = mListAllKey[index - 1]
                    val centerX = ((next.bounds!!.left + prev.bounds!!.right) / 2)
                    val left = centerX - blackKeyWidth / 2
                    pianoKey.bounds = RectF(left, 0f, blackKeyWidth + left, blackKeyHeight)
                    allKeyMap.put(pianoKey.keyIndex, pianoKey)
                    if (pianoKey.keyIndex in minNote..maxNote) visibleKeyMap.put(
                        pianoKey.keyIndex,
                        pianoKey
                    )
                } catch (e: IndexOutOfBoundsException) {
                    Log.e(logTag, "calculatePianoKeyPosition: out of range")
                }

            }
        }

        allKeyMap.forEach { key, _ ->
            DebugLog.log("has put into mapAll->> $key ${allKeyMap.size()}")
        }
    }

    /**
     * Second layout pass, run after super.onMeasure so measuredHeight is final. It rebuilds the
     * section list, stretches keys to the measured height, places labels and touch areas, tags
     * each visible key with its section, and ends by calling the listener's onRelease.
     */
    private fun calculatePianoKeyPositionV2() {
        if (sectionsLaidOut || !layoutReady) return
        sectionsLaidOut = true
        mSectionList.clear()
        sectionNames.forEachIndexed { index, s ->
            val rangeStr = sectionRanges[index]
            val rangeStart = rangeStr.substring(0, rangeStr.indexOf("-"))
            val rangeEnd = rangeStr.substring(rangeStr.indexOf("-") + 1, rangeStr.length)
            val model = SectionBean(s, index).withKeyRange(
                rangeStart.toIntOrNull() ?: 0,
                rangeEnd.toIntOrNull() ?: 0
            ).withDescSize(marginY)
            mSectionList.add(model)
        }

        var start: PianoKey? = null
        var end: PianoKey? = null
        var height: Float = 0f
        // SparseArray iterates in ascending key order, so notes are visited from low to high. The
        // white height is taken from the first white key visited; a black key visited before any
        // white one sees height 0.
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                val rect = it.bounds
                if (rect != null) {
                    if (it.isWhite()) {
                        // White keys run from the top, or from below the header strip in section
                        // mode, to the bottom of the view.
                        rect.bottom = measuredHeight.toFloat()
                        rect.top = 0f + (if (sectionMode) topOffset else 0)
                        if (height == 0f) {
                            height = rect.height()
                        }
                    } else {
                        // In section mode, black keys start under the header strip and are
                        // blackKeyRatio of the white height tall. Otherwise this pass gives them a
                        // zero-height rect at the white height times blackKeyRatio, which fixes
                        // their label row, and the reset loop below moves their top back to 0.
                        rect.top = 0f + (if (sectionMode) topOffset.toFloat() else height * blackKeyRatio)
                        rect.bottom = rect.top + (if (sectionMode) height * blackKeyRatio else 0f)
                    }

                    // Label geometry comes from the key width w, with textHeight = w/3. The touch
                    // area is a w/3 square centred horizontally, its bottom textHeight/2 above the
                    // key bottom for white keys and 2·textHeight above it for black keys. For a
                    // 150 px white key the square is 50 px with its bottom 25 px up, and the top
                    // label sits 65 px above that line.
                    val textHeight: Float = rect.width() / 3
                    val bottom: Float =
                        if (it.isWhite()) rect.bottom - (textHeight / 2f) else rect.bottom - (textHeight * 2f)
                    val left: Float = rect.left + textHeight
                    val right: Float = rect.right - textHeight
                    var text: String = noteNameByNote[it.keyIndex] ?: ""
                    var octaveRight: String = ""

                    val headRect = Rect()
                    it.touchArea = RectF(rect.left + textHeight, bottom - (right - left), rect.right - textHeight, bottom)
                    text = noteNameByNote[it.keyIndex] ?: ""
                    it.topLabel = Triple(text, it.touchArea!!.centerX(), bottom - textHeight * 1.3f)
                    // Measured with whatever text size the shared paint holds at this point. The
                    // result places the octave marker to the right of the note name and, for
                    // octaveLabels entries, raises it by the name's height.
                    paint.getTextBounds(text, 0, text.length, headRect)
                    val octaveRightStr = octaveLabels[it.keyIndex]
                    if (!octaveRightStr.isNullOrEmpty()) {
                        octaveRight = octaveLabels[it.keyIndex] ?: ""
                        it.bottomLabel = Triple(octaveRight, it.topLabel.second + headRect.width() + (if (it.isWhite()) 4f else 1f), it.topLabel.third - headRect.height())
                    }
                    // octaveLeftLabels is checked second, so for notes in both maps its marker
                    // replaces the octaveLabels one and sits on the name's baseline instead of
                    // above it.
                    val octaveLeftStr = octaveLeftLabels[it.keyIndex]
                    if (!octaveLeftStr.isNullOrEmpty()) {
                        octaveRight = octaveLeftLabels[it.keyIndex] ?: ""
                        it.bottomLabel = Triple(octaveRight, it.topLabel.second + headRect.width() + (if (it.isWhite()) 4f else 1f), it.topLabel.third)
                    }
                }
                // start and end are shared across all sections and keys. A key equal to a
                // section's lastKey is stored as start, one equal to firstKey as end. Once both
                // are set, the header spans from start's left edge to end's right edge and from 0
                // to 0.9·topOffset, then both are cleared.
                mSectionList.forEachIndexed { index, section ->
                    if (section.lastKey == it.keyIndex) {
                        DebugLog.log("calculatePianoKeyPositionV2: start-> ${it.keyIndex}")
                        start = it
                    }
                    if (section.firstKey == it.keyIndex) {
                        DebugLog.log("calculatePianoKeyPositionV2: end-> ${it.keyIndex}")
                        end = it
                    }

                    if (start != null && end != null) {
                        DebugLog.log("calculatePianoKeyPositionV2: update-> ${start!!.keyIndex}   ${end!!.keyIndex}")
                        val sectionTopMargin = 0f
                        section.bounds = RectF(start!!.bounds?.left ?: 0f, sectionTopMargin, end!!.bounds?.right ?: 0f, topOffset * 0.9f)

                        // Every visible note from start's number to end's number receives the
                        // section's text, index and edge notes. In section mode each also starts
                        // as Checking if its section matches checkingSectionIndex, and as Padding
                        // otherwise.
                        val noteList = (start!!.keyIndex..end!!.keyIndex).toList()

                        for (note in noteList) {
                            DebugLog.log("calculatePianoKeyPositionV2: foreach->  $note  ${allKeyMap[note].toString()}  ${section.descText}  ${section.sectionIndex}")
                            visibleKeyMap[note]?.let { findKey ->
                                findKey.label = section.descText
                                findKey.extra = section.sectionIndex
                                findKey.leftIndex = start!!.keyIndex
                                findKey.rightIndex = end!!.keyIndex
                                if (this@PianoView.sectionMode) {
                                    if (this@PianoView.checkingSectionIndex == index) findKey.withSectionType(StatusLevel.Checking)
                                    else findKey.withSectionType(StatusLevel.Padding)
                                }
                            }
                        }

                        start = null
                        end = null

                    }
                }
            }
        }

        // reset height
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                val rect = it.bounds
                if (rect != null) {
                    if (it.isWhite()) {
                        rect.bottom = measuredHeight.toFloat()
                        rect.top = 0f + (if (sectionMode) topOffset else 0)
                    } else {
                        // Black keys now start at 0, or at the header strip in section mode,
                        // keeping the bottom set in the first loop; white keys get the same values
                        // as before.
                        rect.top = 0f + (if (sectionMode) topOffset else 0)
                    }
                }
            }
        }


        // Fires once at the end of this pass, which itself runs once per build.
        keyListener?.onRelease()

    }

    /**
     * Hit test over all 88 keys. Indices are sorted so black keys are checked first, letting a
     * black key win where it overlaps a white one. Keys without bounds are skipped, and the result
     * is null when no key contains the point.
     */
    private fun findKeyAt(x: Float, y: Float): PianoKey? {
        (0 until allKeyMap.size()).sortedBy { if (allKeyMap.valueAt(it).isBlack()) 0 else 1 }.forEach { i ->
            val key = allKeyMap[allKeyMap.keyAt(i)]!!
            val bounds = key.bounds
            if (bounds != null && bounds.contains(x, y)) {
                return allKeyMap[allKeyMap.keyAt(i)]
            }
        }
        return null
    }

    /**
     * Recreates all 88 keys for notes 21..108 and clears every key collection and both layout
     * guards, so settings read here (range, margins, dot size) apply only from the next build.
     * Out-of-range keys still go into allKeyMap but not into the lists the layout passes read.
     */
    private fun initKeys(measureIfPossible: Boolean) {
        whiteKeysLaidOut = false
        sectionsLaidOut = false
        allKeyMap.clear()
        visibleKeyMap.clear()
        mListAllKey.clear()
        blackKeysInRange.clear()
        mListWhiteKey.clear()
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        var whiteX = 0
        var blackX = 0
        // Position i maps to note i + 21, and blackKeyIndexes lists the black positions; position
        // 1 is note 22, a black key.
        for (i in 0..<88) {
            var noteIndex = i + 21
            if (blackKeyIndexes.contains(i)) {
                val key = PianoKey(
                    ThemeTone.Black,
                    noteIndex,
                    frequencyByNote[noteIndex],
                    null
                )
                // touchX records the position 0..87 and touchY the running count within the key's
                // colour, so the first black key gets 0.
                key.touchX = i
                key.touchY = blackX
                key.fontSize = marginX
                key.withCountdownDuration(maxKeyHeight)
                // isDisabled mirrors fullRange, so keys are marked disabled only when the range
                // covers all of 21..109.
                key.isDisabled = fullRange
                key.setBitmaps(
                    greySmallBitmap,
                    blackKeyOnBitmap,
                    maxYellowBitmap,
                    centerBitmap,
                    blackMaskBitmap,
                    yellowDot = if (useAltDots) yellowDotBig else yellowDotSmall,
                    greenDot = if (useAltDots) greenDotBig else greenDotSmall,
                    redDot = if (useAltDots) redDotBig else redDotSmall
                )
                key.withPressDownBitmap(greySmallBitmap)
                if (noteIndex in minNote..maxNote) {
                    blackKeysInRange.add(key)
                    mListAllKey.add(key)
                }
                allKeyMap.put(noteIndex, key)
                blackX++
            } else {

                val key = PianoKey(
                    ThemeTone.White,
                    noteIndex,
                    frequencyByNote[noteIndex],
                    null
                )
                key.touchX = i
                key.touchY = whiteX
                key.isDisabled = fullRange
                key.fontSize = marginX
                key.withSpecialBitmap(whiteKeyBitmap)
                key.setBitmaps(
                    greyBigBitmap,
                    whiteKeyBitmapAlt,
                    maxYellowBitmap,
                    centerBitmap,
                    whiteMaskBitmap,
                    yellowDot = if (useAltDots) yellowDotBig else yellowDotSmall,
                    greenDot = if (useAltDots) greenDotBig else greenDotSmall,
                    redDot = if (useAltDots) redDotBig else redDotSmall
                )
                key.withCountdownDuration(maxKeyHeight)
                key.withPressDownBitmap(greyBigBitmap)

                if (noteIndex in minNote..maxNote) {
                    mListWhiteKey.add(key)
                    mListAllKey.add(key)
                }
                allKeyMap.put(noteIndex, key)
                whiteX++
            }
        }
        // buildWithLayout requests a new measure so the layout passes run; build only clears the
        // will-not-draw flag and waits for a later measure.
        if (measureIfPossible) {
            requestLayout()
        } else {
            setWillNotDraw(false)
        }
    }

    /**
     * Decoded once when each view is constructed and shared by all its keys. As property
     * initialisers they run before any initKeys call.
     */
    private val fingerBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_finger)
    private val redDotBig: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_red_dot_big)
    private val greenDotBig: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_green_dot_big)
    private val yellowDotBig: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_yellow_dot_big)
    private val redDotSmall: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_red_dot_small)
    private val greenDotSmall: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_green_dot_small)
    private val yellowDotSmall: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_yellow_dot_small)


    private val centerBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.acb_piano_c_center)

    private val maxYellowBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_piano_max_yellow)


    private val whiteKeyBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.music_ic_key_white)

    private val whiteKeyBitmapAlt: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.music_ic_key_white)

    private val blackKeyOnBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_black_on)

    private val greyBigBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_piano_grey_big)

    private val greySmallBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_piano_grey_small)

    private val whiteMaskBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_white_mask)

    private val blackMaskBitmap: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cc_ic_piano_v2_black_mask)
    /**
     * Passed to every key's withCountdownDuration.
     */
    private val maxKeyHeight = 500
    /**
     * Black key height as a fraction of white key height, used by both layout passes.
     */
    private val blackKeyRatio = 0.547f
    /**
     * Positions 0..87, not note numbers: 36 black positions, leaving 52 white keys. Only contains
     * is called on it, so the order of entries does not matter.
     */
    private val blackKeyIndexes = listOf(
        1, 4, 6,
        16, 18,
        28, 30,
        40, 42,
        52, 54,
        64, 66,
        76, 78,
        9, 11, 13,
        21, 23, 25,
        33, 35, 37,
        45, 47, 49,
        57, 59, 61,
        69, 71, 73,
        81, 83, 85
    )

    /**
     * Value per note from 21 to 108, handed to each PianoKey's constructor; a note with no entry
     * would pass null.
     */
    private val frequencyByNote = mapOf<Int, String>(
        21 to "28",
        22 to "29", // A# / B♭
        23 to "31",
        24 to "33",
        25 to "35", // C# / D♭
        26 to "37",
        27 to "39", // D# / E♭
        28 to "41",
        29 to "44",
        30 to "46", // F# / G♭
        31 to "49",
        32 to "52", // G# / A♭
        33 to "55",
        34 to "58", // A# / B♭
        35 to "62",
        36 to "65",
        37 to "69", // C# / D♭
        38 to "73",
        39 to "78", // D# / E♭
        40 to "82",
        41 to "87",
        42 to "92", // F# / G♭
        43 to "98",
        44 to "104", // G# / A♭
        45 to "110",
        46 to "117", // A# / B♭
        47 to "123",
        48 to "131",
        49 to "139", // C# / D♭
        50 to "147",
        51 to "156", // D# / E♭
        52 to "165",
        53 to "175",
        54 to "185", // F# / G♭
        55 to "196",
        56 to "208", // G# / A♭
        57 to "220",
        58 to "233", // A# / B♭
        59 to "247",
        60 to "262",
        61 to "277", // C# / D♭
        62 to "294",
        63 to "311", // D# / E♭
        64 to "330",
        65 to "349",
        66 to "370", // F# / G♭
        67 to "392",
        68 to "415", // G# / A♭
        69 to "440",
        70 to "466", // A# / B♭
        71 to "494",
        72 to "523",
        73 to "554", // C# / D♭
        74 to "587",
        75 to "622", // D# / E♭
        76 to "659",
        77 to "698",
        78 to "740", // F# / G♭
        79 to "784",
        80 to "831", // G# / A♭
        81 to "880",
        82 to "932", // A# / B♭
        83 to "988",
        84 to "1047",
        85 to "1109", // C# / D♭
        86 to "1175",
        87 to "1245", // D# / E♭
        88 to "1319",
        89 to "1397",
        90 to "1480", // F# / G♭
        91 to "1568",
        92 to "1661", // G# / A♭
        93 to "1760",
        94 to "1865", // A# / B♭
        95 to "1976",
        96 to "2093",
        97 to "2217", // C# / D♭
        98 to "2349",
        99 to "2489", // D# / E♭
        100 to "2637",
        101 to "2794",
        102 to "2960", // F# / G♭
        103 to "3136",
        104 to "3322", // G# / A♭
        105 to "3520",
        106 to "3729", // A# / B♭
        107 to "3951",
        108 to "4186"
    )

    /**
     * Text of each key's top label; a note with no entry gets an empty label.
     */
    private val noteNameByNote = mapOf<Int, String>(
        21 to "A",
        22 to "#A",
        23 to "B",
        24 to "C",
        25 to "#C",
        26 to "D",
        27 to "#D",
        28 to "E",
        29 to "F",
        30 to "#F",
        31 to "G",
        32 to "#G",
        33 to "A",
        34 to "#A",
        35 to "B",
        36 to "C",
        36 to "C",
        37 to "#C",
        38 to "D",
        39 to "#C",
        40 to "E",
        41 to "F",
        42 to "#F",
        43 to "G",
        44 to "#G",
        45 to "A",
        46 to "#A",
        47 to "B",
        48 to "c",
        49 to "#c",
        50 to "d",
        51 to "#d",
        52 to "e",
        53 to "f",
        54 to "#f",
        55 to "g",
        56 to "#g",
        57 to "a",
        58 to "#a",
        59 to "b",
        60 to "c",
        61 to "#c",
        62 to "d",
        63 to "#d",
        64 to "e",
        65 to "f",
        66 to "#f",
        67 to "g",
        68 to "#g",
        69 to "a",
        70 to "#a",
        71 to "b",
        72 to "c",
        73 to "#c",
        74 to "d",
        75 to "#d",
        76 to "e",
        77 to "f",
        78 to "#f",
        79 to "g",
        80 to "#g",
        81 to "a",
        82 to "#a",
        83 to "b",
        84 to "c",
        85 to "#c",
        86 to "d",
        87 to "#d",
        88 to "e",
        89 to "f",
        90 to "#f",
        91 to "g",
        92 to "#g",
        93 to "a",
        94 to "#a",
        95 to "b",
        96 to "c",
        97 to "#c",
        98 to "d",
        99 to "#d",
        100 to "e",
        101 to "f",
        102 to "#f",
        103 to "g",
        104 to "#g",
        105 to "a",
        106 to "#a",
        107 to "b",
        108 to "c"
    )

    /**
     * Left-side octave markers. Where a note also has an octaveLabels entry, this one is applied
     * last and wins.
     */
    private val octaveLeftLabels = mapOf<Int, String>(
        21 to "2",
        22 to "2",
        23 to "2",
        24 to "1",
        25 to "1",
        26 to "1",
        27 to "1",
        28 to "1",
    )

    /**
     * Markers drawn up and to the right of the note name. Notes with no entry keep PianoKey's
     * default bottomLabel.
     */
    private val octaveLabels = mapOf<Int, String>(
        21 to "2",
        22 to "#2",
        23 to "2",
        24 to "1",
        25 to "1",
        26 to "1",
        27 to "1",
        28 to "1",
        29 to "1",
        30 to "1",
        31 to "1",
        32 to "1",
        33 to "1",
        34 to "1",
        35 to "1",
        60 to "1",
        61 to "1",
        62 to "1",
        63 to "1",
        64 to "1",
        65 to "1",
        66 to "1",
        67 to "1",
        68 to "1",
        69 to "1",
        70 to "1",
        71 to "1",
        72 to "2",
        73 to "2",
        74 to "2",
        75 to "2",
        76 to "2",
        77 to "2",
        78 to "2",
        79 to "2",
        80 to "2",
        81 to "2",
        82 to "2",
        83 to "2",
        84 to "3",
        85 to "3",
        86 to "3",
        87 to "3",
        88 to "3",
        89 to "3",
        90 to "3",
        91 to "3",
        92 to "3",
        93 to "3",
        94 to "3",
        95 to "3",
        96 to "4",
        97 to "4",
        98 to "4",
        99 to "4",
        100 to "4",
        101 to "4",
        102 to "4",
        103 to "4",
        104 to "4",
        105 to "4",
        106 to "4",
        107 to "4",
        108 to "5",
    )

    /**
     * In-range keys of both colours in ascending note order, used to find black keys' neighbours.
     */
    private val mListAllKey = mutableListOf<PianoKey>()
    private val blackKeysInRange = mutableListOf<PianoKey>()
    private val mListWhiteKey = mutableListOf<PianoKey>()
    /**
     * All 88 keys, keyed by note. visibleKeyMap below holds only keys inside minNote..maxNote that
     * received bounds, and most drawing and styling reads that one.
     */
    private val allKeyMap = SparseArray<PianoKey>()

    private var sectionStartNotes: List<Int> = emptyList()
    private var sectionEndNotes: List<Int> = emptyList()
    private var sectionTypes: List<StatusLevel> = emptyList()
    /**
     * True only when setNoteRange covers 21..109. The field defaults of 21 and 109 also start it
     * as true.
     */
    private var fullRange = true
    /**
     * Inclusive bounds, tested with in minNote..maxNote.
     */
    private var minNote: Int = 21
    private var maxNote: Int = 109
    private val visibleKeyMap = SparseArray<PianoKey>()
    private val logTag = "ACBPianoView>> "

    /**
     * Read by measuring, layout, drawing and touch handling. Set it before build so heights and
     * key tagging agree.
     */
    fun setSectionMode(enabled: Boolean): PianoView {
        sectionMode = enabled
        return self()
    }

    fun setSectionRanges(
        startNoteKeyList: List<Int>,
        endNoteKeyList: List<Int>,
        sectionTypeList: List<StatusLevel>,
    ): PianoView {
        sectionStartNotes = startNoteKeyList
        sectionEndNotes = endNoteKeyList
        sectionTypes = sectionTypeList
        return self()
    }

    /**
     * Must be called before build, because initKeys reads the range. The argument defaults of
     * 60..71 cover one octave starting at note 60.
     */
    fun setNoteRange(min: Int = 60, max: Int = 71): PianoView {
        minNote = min
        maxNote = max
        fullRange = min <= 21 && max >= 109
        return self()
    }

    /**
     * Only read while calculatePianoKeyPositionV2 tags keys, so it sets the initial Checking
     * section only if called before layout; setCheckingSection changes styles afterwards.
     */
    fun setCheckingSectionIndex(index: Int): PianoView {
        checkingSectionIndex = index
        return self()
    }

    fun setKeyListener(listener: TouchListener): PianoView {
        keyListener = listener
        return self()
    }

    fun setTouchEnabled(enabled: Boolean): PianoView {
        touchEnabled = enabled
        return self()
    }

    /**
     * top goes into marginX, the key font size, and bottom into marginY, the section text size.
     */
    fun setMargins(top: Float, bottom: Float): PianoView {
        marginX = top
        marginY = bottom
        return self()
    }

    fun setPianoMode(mode: Int): PianoView {
        pianoMode = mode
        return self()
    }

    fun setShowLabels(show: Boolean): PianoView {
        showLabels = show
        return self()
    }

    fun enableFingerIcons(): PianoView {
        fingerEnabled = true
        return self()
    }

    fun enableAltDots(): PianoView {
        useAltDots = true
        return self()
    }

    /**
     * Does nothing outside section mode. Keys tagged with sectionIndex become Checking; other keys
     * become Padding only when hasSection() is false for them.
     */
    fun setCheckingSection(sectionIndex: Int): PianoView {
        if (!sectionMode) {
            return self()
        }
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (it.extra == sectionIndex) {
                    it.withSectionType(StatusLevel.Checking)
                } else {
                    if (!it.hasSection()) {
                        it.withSectionType(StatusLevel.Padding)
                    }
                }
            }
        }
        postInvalidate()
        return self()
    }

    /**
     * Updates only the keys and leaves the SectionBean's own style unchanged; setSectionStyle
     * below updates both.
     */
    fun setSectionKeysType(sectionIndex: Int, type: StatusLevel) {
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (it.extra == sectionIndex) {
                    it.withSectionType(type)
                }
            }
        }
        postInvalidate()
    }

    fun setSectionStyle(sectionIndex: Int, type: StatusLevel) {
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (it.extra == sectionIndex) {
                    it.withSectionType(type)
                }
            }
        }
        mSectionList.forEach {
            if (it.sectionIndex == sectionIndex) {
                it.withSectionType(type)
            }
        }
        postInvalidate()
    }


    /**
     * Applies a style to each listed note, then re-checks every section touched. A section counts
     * as complete only when none of its keys is Padding, None or Checking. The section then gets
     * one combined style and all its keys become selected; for example keys [Normal, Low, Normal]
     * give Low. Notes outside visibleKeyMap are ignored.
     */
    fun updateKeySectionStyle(notesKeyTypeList: List<Pair<Int, StatusLevel>>) {
        val SectionIndexList = mutableListOf<Int>()
        for ((i, pair) in notesKeyTypeList.withIndex()) {
            val findKey = visibleKeyMap[pair.first]
            if (findKey != null) {
                findKey.withSectionType(pair.second)
                if (!SectionIndexList.contains(findKey.extra)) {
                    SectionIndexList.add(findKey.extra)
                }
            }
        }

        for ((i, section) in SectionIndexList.withIndex()) {
            val keysStyles = mutableListOf<StatusLevel>()
            visibleKeyMap.forEach { _, pianoKey ->
                pianoKey?.let {
                    if (it.extra == section) {
                        keysStyles.add(it.sectionType)
                    }
                }
            }
            DebugLog.log("updateKeySectionStyle: list-> $keysStyles")
            if (keysStyles.contains(StatusLevel.Padding) || keysStyles.contains(StatusLevel.None) || keysStyles.contains(
                    StatusLevel.Checking
                )
            ) {
                DebugLog.log("updateKeySectionStyle: list-> not complete all notes in section $SectionIndexList")
            } else {
                DebugLog.log("updateKeySectionStyle: list-> has complete all notes in section $SectionIndexList, update background")
                // the section takes High if any key has it, else Low, else Normal
                var newStyle = StatusLevel.High
                if (!keysStyles.contains(StatusLevel.High)) {
                    newStyle = StatusLevel.Low
                    if (!keysStyles.contains(StatusLevel.Low)) {
                        newStyle = StatusLevel.Normal
                    }
                }
                DebugLog.log("updateKeySectionStyle: finish -> update -> $i  ${mSectionList[i].toString()} $newStyle")
                // Indexed by section index, which equals list position because sections are added
                // in order.
                mSectionList[section].withSectionType(newStyle)
                visibleKeyMap.forEach { _, pianoKey ->
                    pianoKey?.let {
                        if (it.extra == section) {
                            it.isSelected = true
                        }
                    }
                }

            }
        }
        postInvalidate()
    }

    /**
     * Sections that are not accented, and their keys, drop back to Padding; accented sections keep
     * their style.
     */
    fun updateKeySectionAllToPaddingExceptResult() {
        mSectionList.forEach {
            DebugLog.log("updateKeySectionAllToPaddingExceptResult>> ${it.sectionIndex} ${it.isAccented()}")
            if (!it.isAccented()) {
                it.withSectionType(StatusLevel.Padding)
                visibleKeyMap.forEach { _, pianoKey ->
                    pianoKey?.let { key ->
                        if (key.extra == it.sectionIndex) {
                            key.withSectionType(StatusLevel.Padding)
                        }
                    }
                }
            }

        }
        postInvalidate()
    }

    /**
     * Resets every section to None and every one of the 88 keys, including ones outside the range,
     * through resetState.
     */
    fun resetKeys() {
        mSectionList.forEach {
            it.withSectionType(StatusLevel.None)
        }
        allKeyMap.forEach { _, pianoKey ->
            pianoKey?.resetState()
        }
        postInvalidate()
    }

    /**
     * Starts the countdown on each listed visible note and makes sure the timer is running. Notes
     * outside the range are ignored.
     */
    fun clearNotes(notesList: ArrayList<Int>) {

        visibleKeyMap.forEach { _, pianoKey ->
            if (notesList.contains(pianoKey?.keyIndex)) {
                pianoKey?.startCountdown()
            }
        }
        startAnimation()
    }

    /**
     * Marks the listed visible notes as reminding. With showReminding, keys whose isRemindingShown
     * is already true are set again. It then ensures the timer runs so alpha changes get drawn.
     */
    fun selectNotes(
        notesList: ArrayList<Int>,
        showReminding: Boolean = false
    ) {
        visibleKeyMap.forEach { _, pianoKey ->
            if (notesList.contains(pianoKey?.keyIndex)) {
                pianoKey?.setReminding(true)
            }
        }

        if (showReminding) {
            visibleKeyMap.forEach { _, pianoKey ->
                if (pianoKey?.isRemindingShown == true) {
                    pianoKey.setReminding(true)
                }
            }
        }

        startAnimation()

    }

    /**
     * Both builders set layoutReady first, because both layout passes and onDraw check it.
     */
    fun buildWithLayout(): PianoView {
        layoutReady = true
        initKeys(true)

        return self()
    }

    fun build(): PianoView {
        layoutReady = true
        initKeys(false)
        return self()
    }

    /**
     * In section mode the strip above topOffset is left unpainted, so headers are drawn over
     * whatever lies behind the view.
     */
    private fun drawBackground(canvas: Canvas) {
        paint.color = Color.BLACK
        if (!sectionMode) canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
        else canvas.drawRect(0f, topOffset.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
    }

    /**
     * Each dot bitmap is stretched into its key's touch area using the key's alpha.
     */
    private fun drawKeyIcons(canvas: Canvas) {
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (it.dotBitmap != null) {
                    paint.alpha = it.alpha
                    val dotBitmap = it.dotBitmap
                    canvas.drawBitmap(dotBitmap!!, null, it.touchArea!!, paint)
                }
            }

        }

    }

    /**
     * Order matters here. The white-key pass needs the width to set keyWidth, measureDimension
     * derives the height from keyWidth, and the second pass needs measuredHeight from
     * super.onMeasure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rawWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val rawHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        isTablet = DeviceInfo.isMediumScreen()
        calculatePianoKeyPosition(rawWidthSize, rawHeightSize)
        val newWidth: Int = measureDimension(widthMeasureSpec, true, rawWidthSize, rawHeightSize)
        val newHeight: Int = measureDimension(heightMeasureSpec, false, rawWidthSize, rawHeightSize)
        super.onMeasure(newWidth, newHeight)
        calculatePianoKeyPositionV2()
        invalidate()
    }

    /**
     * Any width spec that is not EXACTLY becomes EXACTLY at its given size. Height ignores the
     * parent's spec: fullHeight is dp2px(keyWidth)·1.45 (·2 on tablets) and smallHeight is
     * dp2px(keyWidth)·2.2 (·2.75). If dp2px returns 300, a phone gets 435 and 660 with topOffset
     * 225, and section mode uses 660. Calling it also overwrites these three fields.
     */
    fun measureDimension(
        measureSpec: Int,
        isWidth: Boolean,
        width: Int,
        height: Int,
    ): Int {
        val specMode: Int = MeasureSpec.getMode(measureSpec)
        val specSize: Int = MeasureSpec.getSize(measureSpec)

        val result = if (isWidth) {
            if (specMode != MeasureSpec.EXACTLY) {
                MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY)
            } else {
                measureSpec
            }
        } else {
            fullHeight = (ScreenUtils.dp2px(keyWidth) * if (isTablet) 2f else 1.45f).toInt()
            smallHeight = (ScreenUtils.dp2px(keyWidth) * if (isTablet) 2.75f else 2.2f).toInt()
            topOffset = (smallHeight - fullHeight)
            MeasureSpec.makeMeasureSpec(if (!sectionMode) fullHeight else smallHeight, MeasureSpec.EXACTLY)
        }

        return result
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationTimer?.cancel()
    }

    /**
     * Draws layers in order: background, keys, labels, section headers, dots, then finger icons,
     * each covering the ones before it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!layoutReady) return

        drawBackground(canvas)
        drawKeyBitmaps(canvas)
        drawKeyLabels(canvas)
        drawSections(canvas)
        drawKeyIcons(canvas)
        drawFingerIcons(canvas, activeSection)
    }

    /**
     * In section mode only ACTION_DOWN is handled, returning true; every other action returns
     * false. Outside section mode every event returns true, and only the pressed state of keys
     * changes; the listener is not called.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sectionMode) {
            var consumed = false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Every visible key containing the point reports, so a point covered by both a
                    // black key and a white key fires the callback once for each.
                    visibleKeyMap.forEach { _, key ->
                        if (key?.bounds?.contains(event.x, event.y) ?: false) {
                            keyListener?.onTouchClick(
                                SegmentType.Section,
                                key!!,
                                mSectionList[key.extra],
                                getKeysInSection(key.extra)
                            )

                        }
                    }
                    // A press on a header reports that section's lowest visible key, together with
                    // the section and all its keys.
                    mSectionList.forEachIndexed { index, it ->
                        if (it.bounds.contains(event.x, event.y)) {
                            val key = getFirstKeyInSection(it.sectionIndex)
                            if (key != null) {
                                keyListener?.onTouchClick(
                                    SegmentType.Section,
                                    key,
                                    mSectionList[key.extra],
                                    getKeysInSection(key.extra)
                                )
                            }
                        }
                    }
                    consumed = true

                }
            }

            return consumed
        }

        if (!touchEnabled) return true
        // The previous key is released before each event, so only the key under the current point
        // stays pressed.
        if (touchedKey != null) {
            touchedKey?.setPressed(false)
        }

        when (event.action) {
            // DOWN and MOVE both repeat the hit test, so sliding a finger moves the press to the
            // key beneath it.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touchedKey = findKeyAt(event.x, event.y)
                touchedKey?.setPressed(true)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                touchedKey?.setPressed(false)
                invalidate()
            }

            else -> {
                touchedKey?.setPressed(false)
                invalidate()
            }
        }
        return true
    }

    /**
     * Scans all 88 keys by section tag. Returns an empty map when no sections have been laid out.
     */
    fun getKeysInSection(sectionIndex: Int): Map<Int, PianoKey> {
        val keyInMap = hashMapOf<Int, PianoKey>()
        if (mSectionList.isNotEmpty()) {
            allKeyMap.forEach { _, pianoKey ->
                if (pianoKey != null) {
                    if (pianoKey.extra == sectionIndex) {
                        keyInMap[pianoKey.keyIndex] = pianoKey
                    }
                }
            }
        }

        return keyInMap
    }

    /**
     * Also returns keys outside the visible range; null for notes outside 21..108.
     */
    fun getKeyByNote(note: Int): PianoKey? {
        return allKeyMap[note]
    }

    /**
     * Ascending iteration makes this the lowest visible note in the section, or null if none is
     * tagged with it.
     */
    fun getFirstKeyInSection(sectionIndex: Int): PianoKey? {
        visibleKeyMap.forEach { _, pianoKey ->
            pianoKey?.let {
                if (sectionIndex == it.extra) {
                    return pianoKey
                }
            }
        }
        return null
    }

    /**
     * Returned by the chaining setters and builders so calls can be strung together.
     */
    fun self(): PianoView {
        return this
    }
}
