/*
 * Draws a piano keyboard as one child FrameLayout per note and turns touches on it into lists of
 * pressed and released note numbers for a KeyListener. layoutKeys builds the keys for a range of
 * white-key indices and fills keyLayouts, using the width and height stored by onMeasure or
 * setViewWidth. dispatchTouchEvent hit-tests each pointer with findNoteAt, tracks which note each
 * pointer holds in pointerNotes, and reports the changes. In TouchScreen mode it also redraws the
 * touched key through pressNote and releaseNote. showTip, hideTip and hideAllTips draw hint states
 * and start or stop blink animations recorded in blinkAnimations.
 */
package com.peldanex.basemodule.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.peldanex.basemodule.R
import app.util.ResourceUtil
import app.util.ScreenUtils
import kotlin.math.max
import kotlin.math.min

class KeyboardWidget : FrameLayout {
    /**
     * Only dispatchTouchEvent calls it; a null listener means touches still update pointerNotes
     * and key highlights, but nothing is reported.
     */
    internal var keyListener: KeyListener? = null

    /**
     * Each call from dispatchTouchEvent carries one pressed note, one released note, both (when a
     * finger slides to a new key), or every still-held note as released (on cancel).
     */
    fun interface KeyListener {
        fun onKeysChanged(pressed: List<Int>, released: List<Int>)
    }

    companion object {
        private const val TAG = "KeyboardWidget"
        /**
         * Touch and state checks accept notes from MIN_NOTE up to the literal 108, the last entry
         * of the key tables below.
         */
        const val MIN_NOTE = 21
        const val MIDDLE_NOTE = 52
        /**
         * Gap between neighbouring white keys. It is computed once, when the companion is
         * initialised, and shared by every instance.
         */
        private val keySpacing = ScreenUtils.pxToDp(1f)
        fun getKeySpacing(): Float {
            return keySpacing
        }

        /**
         * Maps each note from 21 to 108 to true for a white key and false for a black key. Lookups
         * use get(note, true), so a note missing from the table counts as white.
         */
        private val whiteKeys = SparseBooleanArray().apply {
            put(21, true)
            put(22, false)
            put(23, true)
            put(24, true)
            put(25, false)
            put(26, true)
            put(27, false)
            put(28, true)
            put(29, true)
            put(30, false)
            put(31, true)
            put(32, false)
            put(33, true)
            put(34, false)
            put(35, true)
            put(36, true)
            put(37, false)
            put(38, true)
            put(39, false)
            put(40, true)
            put(41, true)
            put(42, false)
            put(43, true)
            put(44, false)
            put(45, true)
            put(46, false)
            put(47, true)
            put(48, true)
            put(49, false)
            put(50, true)
            put(51, false)
            put(52, true)
            put(53, true)
            put(54, false)
            put(55, true)
            put(56, false)
            put(57, true)
            put(58, false)
            put(59, true)
            put(60, true)
            put(61, false)
            put(62, true)
            put(63, false)
            put(64, true)
            put(65, true)
            put(66, false)
            put(67, true)
            put(68, false)
            put(69, true)
            put(70, false)
            put(71, true)
            put(72, true)
            put(73, false)
            put(74, true)
            put(75, false)
            put(76, true)
            put(77, true)
            put(78, false)
            put(79, true)
            put(80, false)
            put(81, true)
            put(82, false)
            put(83, true)
            put(84, true)
            put(85, false)
            put(86, true)
            put(87, false)
            put(88, true)
            put(89, true)
            put(90, false)
            put(91, true)
            put(92, false)
            put(93, true)
            put(94, false)
            put(95, true)
            put(96, true)
            put(97, false)
            put(98, true)
            put(99, false)
            put(100, true)
            put(101, true)
            put(102, false)
            put(103, true)
            put(104, false)
            put(105, true)
            put(106, false)
            put(107, true)
            put(108, true)
        }

        fun getWhiteKeys(): SparseBooleanArray {
            return whiteKeys
        }

        /**
         * Lives in the companion, so setTouchEnabled switches touch handling for every
         * KeyboardWidget at once.
         */
        private var touchEnabled = true
        fun getTouchEnabled(): Boolean {
            return touchEnabled
        }

        fun setTouchEnabled(touchEnabled: Boolean) {
            this.touchEnabled = touchEnabled
        }

        /**
         * The white notes in ascending order, 52 entries. layoutKeys takes indices into this
         * array, so valid indices run from 0 to 51.
         */
        private val whiteKeyNotes = arrayOf<Int>(
            21,
            23,
            24,
            26,
            28,
            29,
            31,
            33,
            35,
            36,
            38,
            40,
            41,
            43,
            45,
            47,
            48,
            50,
            52,
            53,
            55,
            57,
            59,
            60,
            62,
            64,
            65,
            67,
            69,
            71,
            72,
            74,
            76,
            77,
            79,
            81,
            83,
            84,
            86,
            88,
            89,
            91,
            93,
            95,
            96,
            98,
            100,
            101,
            103,
            105,
            107,
            108
        )

        fun getWhiteKeyNotes(): Array<Int> {
            return whiteKeyNotes
        }

        /**
         * Names white keys by cycling A to G from index 0 (note 21); for example, note 33 has
         * index 7 and is named "A" again. setLabel reads this map.
         */
        private val noteNames = HashMap<Int, String>().apply {
            var index = 0
            for (note in whiteKeyNotes) {
                put(
                    note, when (index % 7) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        4 -> "E"
                        5 -> "F"
                        else -> "G"
                    }
                )
                index++
            }
        }
    }

    /**
     * Each drawable is loaded on first use and the same instance is then returned. updateKeyView
     * and resetKey rely on this when they compare an ImageView's current drawable to find out what
     * state the key is showing. The `!!` throws if the resource lookup returns null.
     */
    private val blackBigDrawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_black_key)!!
    }
    private val blackSmallDrawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_black_key)!!
    }
    private val blackPressDrawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_black_key)!!
    }
    private val white2Drawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_white_bg)!!
    }
    private val whiteTipDrawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_white_tip)!!
    }
    private val whiteTipPressDrawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_white_tip_press)!!
    }
    private val whitePressDrawable by lazy {
        ResourceUtil.getDrawableRes(R.drawable.keyboard_white_tip)!!
    }
    private val transparentDrawable by lazy {
        ColorDrawable(Color.TRANSPARENT)
    }
    
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * keyHeight and keyWidth come from the last layoutKeys call; findNoteAt hit-tests with them.
     */
    private var keyHeight = 0f
    private var density = 0f
    private var keyWidth = 0f
    /**
     * Note numbers of the first and last white keys laid out; findNoteAt counts columns from
     * minNote.
     */
    private var minNote = 0
    private var maxNote = 0
    /**
     * Set by layoutKeys. In TouchScreen mode, touch handling also draws pressed keys; in None
     * mode, pressNote does nothing.
     */
    private var mode = TouchMode.None
    /**
     * Note number to key view, for both white and black keys. layoutKeys refills it; clearKeys
     * empties it.
     */
    private val keyLayouts = HashMap<Int, FrameLayout>()
    /**
     * Keyed by the key view's tag followed by "0", for example "white600" for note 60.
     */
    private var blinkAnimations: MutableMap<String, AlphaAnimation>? = HashMap()

    private var initialState = false
    private val initialFlag = initialState
    
    // 影响键盘整体高度的值 宽度会自适应，如果调整高度还需要调整相应电子琴高度
    private var keyboardHeight = ScreenUtils.pxToDp(60f).toInt()

    /*
    * 根据按下状态，设置键的颜色
    * */
    private fun updateKeyView(frameLayout: FrameLayout, note: Int, isPressed: Int, isAnim: Boolean = false): FrameLayout {
        // Child 0 is the key's ImageView. An isPressed of 0 draws the hint state; any other value
        // draws the pressed state. A white key already showing its tip switches to the tip-press
        // drawable; otherwise it gets whitePressDrawable. The tag check makes sure the frame
        // belongs to this note and to that key colour.
        if (frameLayout.childCount > 0) {
            val view = frameLayout.getChildAt(0)
            if ((frameLayout.tag == "white${note}")) {
                val imageView = view as? ImageView
                imageView?.let {
                    if (isPressed == 0) {
                        it.setImageDrawable(whiteTipDrawable)
                    } else {
                        if (it.drawable == whiteTipDrawable) {
                            it.setImageDrawable(whiteTipPressDrawable)
                        } else {
                            it.setImageDrawable(whitePressDrawable)
                        }
                    }
                }
            } else if ((frameLayout.tag == "black${note}")) {
                val imageView = view as? ImageView
                imageView?.let {
                    if (isPressed == 0) {
                        val drawable = if (mode == TouchMode.TouchScreen) blackBigDrawable else blackSmallDrawable
                        it.setImageDrawable(drawable)
                    } else {
                        it.setImageDrawable(blackPressDrawable)
                    }
                }
            }
            // Blinks only when a hint is shown with isAnim set; it never blinks on press.
            if (isPressed == 0 && isAnim) {
                startBlink(view, "${frameLayout.tag}0")
            }
        }
        return frameLayout
    }

    /**
     * Returns null when the widget has no children, the note is outside MIN_NOTE..108, isPressed
     * is negative, or no keys are laid out. Otherwise it returns the laid-out key for the note,
     * which is also null when the note lies outside the current range.
     */
    private fun setKeyState(note: Int, isPressed: Int, isAnim: Boolean = false): FrameLayout? {
        if (childCount <= 0 || note !in MIN_NOTE..108 || isPressed < 0 || keyLayouts.entries.size <= 0) {
            return null
        }
        keyLayouts[note]?.let {
            updateKeyView(it, note, isPressed, isAnim)
        }
        return keyLayouts[note]
    }

    /**
     * The key's x is index * (width + spacing); with width 40 and spacing 1, index 3 lands at 123.
     * Child 0 is the image. A text label is added as child 1 only for notes 60 and 62.
     */
    private fun createWhiteKey(width: Float, index: Int, frameParams: LayoutParams, textParams: LayoutParams, note: Int): FrameLayout {
        val keyView = FrameLayout(context)
        // frameParams is a single object that layoutKeys shares across all white keys, so this
        // gravity applies to every one of them.
        frameParams.gravity = Gravity.BOTTOM
        keyView.layoutParams = frameParams
        keyView.background = white2Drawable
        keyView.x = index * width + keySpacing * index
        keyView.id = note
        keyView.tag = "white${note}"
        keyView.addView(createKeyImage(keyView.context))

        when (note) {
            60 -> {
                keyView.addView(createLabel(keyView.context, textParams, note, "中央C"), textParams)
            }
            62 -> {
                keyView.addView(createLabel(keyView.context, textParams, note, "D"), textParams)
            }
        }
        return keyView
    }

    private fun createKeyImage(context: Context): View {
        // The image starts empty, so a white key shows only its background until a hint or a press
        // sets a drawable.
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }
    // 创建文字 layoutParams决定注释位置
    private fun createLabel(context: Context, layoutParams: LayoutParams, note: Int, text: String): View {
        // maxEms of 1 keeps the label about one character wide, so longer text wraps onto several
        // lines; a line spacing of 0.85 pulls those lines closer.
        val label = TextView(context)
        label.setTextColor(ResourceUtil.getColorRes(R.color.keyboard_label_text))
        label.text = text
        label.textSize = 11f
        label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        label.maxEms = 1
        label.setLineSpacing(0f, 0.85f)
        label.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // This writes 10 raw pixels onto the shared params object and replaces the bottom margin
        // that layoutKeys set on it.
        layoutParams.bottomMargin = 10
        label.layoutParams = layoutParams
        return label
    }

    private fun createKeyIcon(context: Context, params: LayoutParams, noteDrawable: Drawable): View {
        // params is shared by all black keys, so this gravity is set on the same object each time.
        return ImageView(context).apply {
            params.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = params
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(noteDrawable)
        }
    }

    /**
     * Child 0 is the image that updateKeyView and resetKey redraw. Child 1 is a plain View placed
     * by createKeyGap.
     */
    private fun createBlackKey(x: Float, note: Int, keyParams: LayoutParams, iconParams: LayoutParams, gapParams: LayoutParams): FrameLayout {
        val keyView = FrameLayout(context)
        keyView.layoutParams = keyParams
        keyView.x = x
        keyView.id = note
        keyView.tag = "black${note}"

        // In TouchScreen mode the key gets blackBigDrawable, and in other modes
        // blackSmallDrawable; resetKey and updateKeyView make the same choice.
        val noteDrawable = if (mode == TouchMode.TouchScreen) blackBigDrawable else blackSmallDrawable
        keyView.addView(createKeyIcon(keyView.context, iconParams, noteDrawable), 0)
        keyView.addView(createKeyGap(keyView.context, gapParams), 1)

        return keyView
    }

    // 创立黑键间隙
    private fun createKeyGap(context: Context, params: LayoutParams): View {
        // Pushes the view down by 26% of keyHeight and pins it to the bottom centre. The params
        // object is shared, so each call sets the same margin again.
        return View(context).apply {
            params.topMargin = (keyHeight * 0.26).toInt()
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams = params
        }
    }

    private fun logDebug(msg: String) {
        Log.d("键盘测试:>> ", msg)
    }

    //  定位按下的键
    private fun findNoteAt(x: Float, y: Float): Int {
        // Maps x to a white-key column by dividing by the key pitch, counting white keys only from minNote.
        // With keyWidth 40.3 and keySpacing 1 the divisor is 41.3, so x = 100 gives column 2, the
        // third white key. A column past maxNote leaves n at 0, which has no layout, so the method
        // returns -1.
        val i = (x / (keyWidth + keySpacing)).toInt()
        // c counts white keys from minNote, starting at -1. n stays 0 when the column passes
        // maxNote.
        var n = 0
        var c = -1
        for (note in minNote..maxNote) {
            if (whiteKeys.get(note, true)) {
                c++
                if (c == i) {
                    n = note
                    break
                }
            }
        }
        val view = keyLayouts[n]
        if (view != null) {
            // 下半部分只属于白键
            if (y > keyHeight * 0.55) {
                return view.id
            } else {
                // 靠近白键左右边缘时取相邻的黑键
                val start = view.x
                val end = view.x + keyWidth + keySpacing
                // Half the black key width plus the spacing. With keyWidth 40 and spacing 1 this
                // is (24 + 1) / 2 = 12.5, so an upper-half touch within 12.5 of a white key's left
                // edge goes to the black key below it.
                val splitWidth = (keyWidth * 0.6f + keySpacing) / 2
                if (x - start < splitWidth) {
                    // If the neighbour is black but has no laid-out view, this returns -1 instead
                    // of the white key.
                    return if (n - 1 in MIN_NOTE..108 && whiteKeys.get(n - 1, true) == false) {
                        keyLayouts[n - 1]?.id ?: -1
                    } else {
                        view.id
                    }
                }
                if (end - x < splitWidth) {
                    // A black key just above maxNote is never created, because layoutKeys adds a
                    // black key only when a later white key follows it; touching there returns -1.
                    return if (n + 1 in MIN_NOTE..108 && whiteKeys.get(n + 1, true) == false) {
                        keyLayouts[n + 1]?.id ?: -1
                    } else {
                        view.id
                    }
                }
                return view.id
            }
        } else {
            return -1
        }
    }

    private fun resetKey(frameLayout: FrameLayout, note: Int, isAll: Boolean = false) {
        // With isAll false (hiding a hint), a white key's image is cleared and its blink is
        // stopped. With isAll true (after a press), a white key showing the tip or tip-press
        // drawable goes back to the tip, and any other white key is cleared. A black key always
        // goes back to its normal drawable.
        if (frameLayout.childCount > 0) {
            val childView = frameLayout.getChildAt(0)
            // frameView是白键
            if ((frameLayout.tag == "white${note}")) {
                (childView as? ImageView)?.let {
                    if (!isAll) {
                        logDebug("keyboard:>> resetNote ${note}, white, isPressUp $isAll, transparentDrawable")
                        it.setImageDrawable(transparentDrawable)
                    } else if (it.drawable == whiteTipPressDrawable || it.drawable == whiteTipDrawable) {
                        logDebug("keyboard:>> resetNote ${note}, white, isPressUp $isAll, whiteTipDrawable")
                        it.setImageDrawable(whiteTipDrawable)
                    } else {
                        logDebug("keyboard:>> resetNote ${note}, white, isPressUp $isAll, transparentDrawable")
                        it.setImageDrawable(transparentDrawable)
                    }
                }
            }
            // frameView是黑键
            else if ((frameLayout.tag == "black${note}")) {
                logDebug("keyboard:>> resetNote ${note}, black, isPressUp $isAll")
                (childView as? ImageView)?.let {
                    val drawable = if (mode == TouchMode.TouchScreen) blackBigDrawable else blackSmallDrawable
                    it.setImageDrawable(drawable)
                }
            }
            // The blink stops only on the hide path, so releasing a pressed key leaves a running
            // blink in place.
            if (!isAll) {
                stopAnimation(childView, "${frameLayout.tag}0")
            }
        }
    }

    fun showTip(note: Int, isAnim: Boolean) {
        logDebug("keyboard:>> tipNote ${note}")
        // Passes 0 as the press state, so the key shows its tip drawable, blinking if isAnim is
        // set.
        setKeyState(note, 0, isAnim)
    }

    /**
     * Maps each pointer id to the note it currently holds, so a release reports the note held
     * rather than the note under the finger.
     */
    private var pointerNotes = HashMap<Int, Int>()
    /**
     * The one key highlighted by touch, or -1. Only one key at a time is drawn pressed by touch.
     */
    private var currentNote = -1

    /*
    * 拦截全部或者某些手势
    * */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // When disabled, events take the normal ViewGroup path. When enabled, every event is
        // consumed by the true return below and never reaches child views.
        if (!touchEnabled) {
            return super.dispatchTouchEvent(event)
        }
        event?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val note = findNoteAt(it.x, it.y)
                    if (note > 0) {
                        currentNote = note
                        // Stored under pointer id 0, not under the id read from the event.
                        pointerNotes[0] = note
                        if (isTouchScreen()) {
                            pressNote(note)
                        }
                        keyListener?.onKeysChanged(arrayListOf(note), ArrayList<Int>())
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val upPointerId = it.getPointerId(it.actionIndex)
                    // Falls back to hit-testing when the lifting pointer never landed on a key.
                    val note = pointerNotes[upPointerId] ?: findNoteAt(it.x, it.y)
                    if (note > 0) {
                        // 抬起之前有按下
                        if (currentNote > 0 && isTouchScreen()) {
                            releaseNote(currentNote, true)
                        }
                        // Reports the key held by the lifting finger, or the key under it if none
                        // is held. After a slide this is the key the finger ended on.
                        keyListener?.onKeysChanged(ArrayList<Int>(), arrayListOf(note))
                        pointerNotes.remove(upPointerId)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    val count = it.pointerCount
                    for (i in 0 until count) {
                        val pointerId = it.getPointerId(i)
                        val note = findNoteAt(it.getX(i), it.getY(i))

                        // A finger dragged above the view clears the highlight, but its note stays
                        // in pointerNotes and no release is reported.
                        if (it.getY(i) < 0) {
                            if (currentNote > 0 && isTouchScreen()) {
                                releaseNote(currentNote, true)
                            }
                            continue
                        }
                        if (note <= 0) {
                            continue
                        }
                        val lastedNote = pointerNotes[pointerId]
                        // For example, if pointer 0 holds 60 and slides onto 62, the highlight
                        // moves to 62, the listener gets pressed [62] and released [60], and
                        // pointer 0 now holds 62.
                        if (lastedNote == null || lastedNote != note) {
                            if (currentNote >= 0 && isTouchScreen()) {
                                releaseNote(currentNote, true)
                            }
                            if (isTouchScreen()) {
                                pressNote(note)
                            }
                            currentNote = note

                            val pressedList = arrayListOf(note)
                            var releasedList = ArrayList<Int>()

                            val notePlus = pointerNotes.getOrDefault(pointerId, -1)

                            if (notePlus > 0) {
                                releasedList.add(pointerNotes[pointerId]!!)
                            }
                            keyListener?.onKeysChanged(
                                pressedList,
                                releasedList
                            )
                            pointerNotes[pointerId] = note
                        }
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    // Only the pointer that went down is hit-tested and reported.
                    val i = it.actionIndex
                    // An extra finger is reported but not highlighted, and currentNote does not
                    // change.
                    val note = findNoteAt(it.getX(i), it.getY(i))
                    if (note > 0) {
                        val pointerId = it.getPointerId(i)
                        keyListener?.onKeysChanged(arrayListOf(note), ArrayList<Int>())
                        pointerNotes[pointerId] = note
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    val i = it.actionIndex
                    val pointerId = it.getPointerId(i)
                    // The released note comes from pointerNotes when possible; the highlight is
                    // left unchanged.
                    val note = pointerNotes[pointerId] ?: findNoteAt(it.getX(i), it.getY(i))
                    if (note > 0) {
                        keyListener?.onKeysChanged(ArrayList<Int>(), arrayListOf(note))
                        pointerNotes.remove(pointerId)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (currentNote > 0 && isTouchScreen()) {
                        releaseNote(currentNote, true)
                    }
                    if (pointerNotes.isNotEmpty()) {
                        // Releases every note still held in one call, then forgets all pointers.
                        keyListener?.onKeysChanged(ArrayList<Int>(), ArrayList(pointerNotes.values))
                        pointerNotes.clear()
                    }
                }
            }
        }
        return true
    }

    fun cancelAnimations() {
        // Cancels every stored blink, but leaves the map entries and the views' animation fields
        // in place.
        blinkAnimations?.forEach {
            it.value?.cancel()
        }
    }

    fun stopAnimation(v: View, key: String) {
        // key must use the same tag-plus-"0" form that startBlink stored it under.
        v.animation = null
        blinkAnimations?.get(key)?.cancel()
    }

    fun hideAllTips() {
        // Resets each key with isAll false: white keys are cleared, black keys go back to normal,
        // and all blinks on them stop.
        keyLayouts.forEach {
            logDebug("keyboard:>> hideAllTips ${it.key}  ${it.value}")
            resetKey(it.value, it.key, false)
        }
    }

    fun hideTip(note: Int) {
        keyLayouts[note]?.let {
            logDebug("keyboard:>> hideTip ${note}")
            resetKey(it, note, false)
        }
    }

    private var viewWidth = 0
    fun setViewWidth(width: Int) {
        // onMeasure overwrites viewWidth on every measure pass, so this value only lasts until the
        // next one. The black background shows through the keySpacing gaps between keys.
        viewWidth = width
        setBackgroundColor(Color.BLACK)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widMode = MeasureSpec.getMode(widthMeasureSpec)
        val heiMode = MeasureSpec.getMode(heightMeasureSpec)
        val widSize = MeasureSpec.getSize(widthMeasureSpec)
        var heiSize = MeasureSpec.getSize(heightMeasureSpec)
        // With an AT_MOST width the view takes the context width from ScreenUtils; otherwise it
        // takes the given size.
        viewWidth = if (widMode == MeasureSpec.AT_MOST) ScreenUtils.getContextWidth(context) else widSize
        if (heiMode == MeasureSpec.AT_MOST) {
            heiSize = ScreenUtils.pxToDp(60f).toInt()
        }
        // keyboardHeight is read only by layoutKeys, so keys built before a measure pass keep the
        // old height.
        keyboardHeight = heiSize
        setMeasuredDimension(viewWidth, heiSize)
    }

    fun isTouchScreen(): Boolean {
        return mode == TouchMode.TouchScreen
    }

    fun clearKeys() {
        // pointerNotes and currentNote are kept, so a gesture that is still active can report
        // notes whose views are gone.
        keyLayouts.clear()
        removeAllViews()
    }

    fun pressNote(note: Int) {
        // Returns at once in None mode, so code outside can highlight keys only when layoutKeys
        // was given a touch mode.
        if (mode == TouchMode.None) {
            return
        }
        logDebug("keyboard:>> pressNote ${note}")
        setKeyState(note, 1)
    }

    fun releaseNote(note: Int, isPressUp: Boolean = false) {
        // Clears the touch highlight marker even when the note has no laid-out key.
        currentNote = -1
        keyLayouts[note]?.let {
            resetKey(it, note, isPressUp)
        }
    }

    /*
    * 按白键下标范围布局键盘
    * */
    fun layoutKeys(
        minNoteIdx: Int,
        maxNoteIdx: Int,
        minWidth: Int = 28,
        keyMode: TouchMode = TouchMode.None
    ) {
        // 黑键也是按照白键的border取的编号
        mode = keyMode
        // The arguments are white-key indices into whiteKeyNotes, and their order does not matter.
        val tempMaxNote = max(minNoteIdx, maxNoteIdx)    //max最大值
        val tempMinNote = min(minNoteIdx, maxNoteIdx)    //min最小值

        val minNoteEdge: Int
        val maxNoteEdge: Int
        // Narrow ranges are widened around their midpoint. For 20..30 with minWidth 28, mid is 25,
        // giving 11..39. For 0..5, the range goes below 0 and becomes 0..29. For 45..51, it goes
        // above 51 and becomes 23..51.
        if (tempMaxNote - tempMinNote < minWidth) {// 键位范围不能小于minWidth个白键
            val mid = (tempMinNote + tempMaxNote) / 2
            var minNoteTemp = mid - minWidth / 2
            var maxNoteTemp = mid + minWidth / 2
            val width = maxNoteTemp - minNoteTemp
            if (minNoteTemp < 0) {
                minNoteEdge = 0
                maxNoteEdge = width + 1
            } else if (maxNoteTemp > 51) {
                minNoteEdge = 51 - width
                maxNoteEdge = 51
            } else {
                minNoteEdge = minNoteTemp
                maxNoteEdge = maxNoteTemp
            }
        } else {
            minNoteEdge = tempMinNote
            maxNoteEdge = tempMaxNote
        }
        // A range at least minWidth wide is used as given, so an index outside 0..51 throws here.
        minNote = whiteKeyNotes[minNoteEdge]
        maxNote = whiteKeyNotes[maxNoteEdge]
        val wc = maxNoteEdge - minNoteEdge + 1
        // Divides the view width, minus the gaps, evenly among the white keys. For 1080 px and 29
        // keys with spacing 1: (1080 - 28) / 29 ≈ 36.28.
        keyWidth = (viewWidth - keySpacing * (wc - 1)) / wc
        keyLayouts.clear()
        removeAllViews()
        keyHeight = keyboardHeight.toFloat()
        density = resources.displayMetrics.density

        // This single params object is shared by every white key.
        val keyParams = LayoutParams(keyWidth.toInt(), keyHeight.toInt())
        val whiteTextParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        whiteTextParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        whiteTextParams.bottomMargin = ScreenUtils.pxToDp(5f).toInt()

        // Fixed 10 by 10 pixels; it is passed to the black key's child 1 view.
        val screenParams = LayoutParams(10, 10)

        // Passed as the black key frame's own params, making the key 60% of a white key's width
        // and 55% of its height; blackGapParams sizes the key's image.
        val blackIconParams = LayoutParams((keyWidth * 0.6f).toInt(), (keyHeight * 0.55).toInt())
        val blackGapParams = LayoutParams((keyWidth * 0.6f).toInt(), (keyHeight * 0.5471686f).toInt())

        var i = 0
        var lastBlackKey = -1
        var lastBlackKeyPosition = -1
        // A black key is created only when the next white key arrives. It is therefore added after
        // both of its white neighbours and drawn on top of them.
        for (note in whiteKeyNotes[minNoteEdge]..whiteKeyNotes[maxNoteEdge]) {
            if (whiteKeys.get(note, true)) {
                val keyView = createWhiteKey(keyWidth, i, keyParams, whiteTextParams, note)
                keyLayouts[note] = keyView
                addView(keyView)
                i++

                if (lastBlackKey != -1) {
                    // lastBlackKeyPosition is the number of white keys before it. With keyWidth
                    // 40, spacing 1 and position 2: 41 * 2 - (1 + 24) / 2 = 69.5, which centres
                    // the 24-wide key on the gap at 81..82.
                    val x = (keyWidth + keySpacing) * lastBlackKeyPosition - (keySpacing + keyWidth * 0.6f) / 2
                    val blackKey = createBlackKey(x, lastBlackKey, blackIconParams, blackGapParams, screenParams)

                    keyLayouts[lastBlackKey] = blackKey
                    addView(blackKey)
                    // addView = add View to the Last
                    lastBlackKey = -1
                }
            } else {
                lastBlackKey = note
                lastBlackKeyPosition = i
            }
        }
    }

    fun startBlink(view: View, key: String) {
        // Fades between 40% and full opacity, each way over 400 ms, and repeats until
        // stopAnimation or cancelAnimations. A second blink on the same key replaces the map entry
        // without cancelling the first one.
        val anim = AlphaAnimation(0.4f, 1f).apply {
            duration = 400
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        view.animation = anim
        anim.start()
        blinkAnimations?.set(key, anim)
    }
    /*
    *  获取相应的key
    *  解析笔记名称
    * */
    fun setLabel(note: Int) {
        // Only white keys are handled, and note 60 keeps its own label. Child 1 is the label,
        // which only notes 60 and 62 have; for other keys getChildAt returns null, and the cast
        // leaves nothing to set.
        keyLayouts[note]?.let {
            if (it.tag == "white${note}") {
                if (note == 60 || it.childCount <= 0) {
                    return
                }
                val label = it.getChildAt(1)

                (label as? TextView)?.text = noteNames[note]
            }
        }
    }
}
