/*
 * Holds the drawing and touch state of one piano key and chooses which bitmap to draw from it.
 * Bitmaps arrive through setBitmaps and the with* builders, which return the same instance for
 * chaining. currentBitmap picks by priority: Padding mask, then the special bitmap for a matched
 * enabled white key, then the up or reminding bitmap once released with no countdown left, else
 * the down bitmap. Countdown and reminding alpha only change when a caller invokes tickCountdown
 * and updateRemindingAlpha, so they must be driven repeatedly from outside.
 */
package app.piano

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import com.peldanex.basemodule.views.StatusLevel
import com.peldanex.basemodule.views.ThemeTone
import kotlin.Triple
import app.util.ScreenUtils.dp2px

class PianoKey(
    private val mType: ThemeTone,
    val keyIndex: Int = 0,
    private val nullableKeyName: String?,
    var bounds: RectF?,
) {
    var label: String = ""
    var topLabel: Triple<String, Float, Float> = Triple("", 0f, 0f)
    var bottomLabel: Triple<String, Float, Float> = Triple("", 0f, 0f)

    var fontSize: Float = dp2px(9f)
    var labelSize: Float = dp2px(6f)

    /**
     * Copied into countdown by startCountdown; with the default 500 and steps of 10, the key reads
     * as down for 50 ticks.
     */
    private var countdownDuration = 500

    // Alpha (transparency) of the key, from 0 (invisible) to 255 (fully visible)
    var alpha = 255
        private set

    // Key indices that mark this key as pressed when one of them equals keyIndex
    var leftIndex = 0
    var rightIndex = 0

    var isDisabled = false

    // Pressed state of the key
    private var pressed = false
    var isSelected = false
    private var reminding = false
    private var fadingOut = false
    val keyName: String get() = nullableKeyName.orEmpty()

    var touchArea: RectF? = null

    var touchX = 0
    var touchY = 0

    /**
     * While above zero, currentBitmap returns the down bitmap even when pressed is false.
     */
    var countdown = 0
        private set
    var extra = 0
    private var pressUpBitmap: Bitmap? = null
    private var pressDownBitmap: Bitmap? = null

    // Bitmaps for different states of the key
    private var remindingBitmap: Bitmap? = null
    private var centerBitmap: Bitmap? = null
    private var yellowDotBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var greenDotBitmap: Bitmap? = null
    private var redDotBitmap: Bitmap? = null
    var sectionType = StatusLevel.None
        private set

    // Additional properties
    val borderColor = Color.parseColor("#FC" + "AEAEAE")
    var specialBitmap: Bitmap? = null
        private set

    val isRemindingShown: Boolean
        get() = reminding

    fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    // Method to reset key state
    fun resetState() {
        // Leaves fadingOut, isSelected, isDisabled and the indices untouched.
        sectionType = StatusLevel.None
        reminding = false
        pressed = false
        alpha = 255
        countdown = 0
    }

    // Method to get the appropriate bitmap based on key state
    val currentBitmap: Bitmap?
        get() = when {
            // Padding outranks every other state, so a padded key shows the mask even while
            // pressed.
            sectionType == StatusLevel.Padding -> {
                maskBitmap
            }

            // When this case matches, a null specialBitmap is returned as is rather than falling
            // through to later cases.
            !isDisabled && (isPressedHere() && isWhite()) -> {
                specialBitmap
            }

            !pressed && countdown <= 0 -> {
                if (reminding) remindingBitmap else pressUpBitmap
            }

            else -> {
                pressDownBitmap
            }
        }

    val dotBitmap: Bitmap?
        get() =
            when (sectionType) {
                StatusLevel.High -> redDotBitmap
                StatusLevel.Normal -> greenDotBitmap
                StatusLevel.Low -> yellowDotBitmap
                else -> null
            }

    // Setter for multiple bitmaps
    fun setBitmaps(
        pressDown: Bitmap,
        pressUp: Bitmap,
        reminding: Bitmap,
        cCenter: Bitmap,
        mask: Bitmap,
        yellowDot: Bitmap,
        greenDot: Bitmap,
        redDot: Bitmap
    ) {
        this.pressDownBitmap = pressDown
        this.pressUpBitmap = pressUp
        this.remindingBitmap = reminding
        this.centerBitmap = cCenter
        this.yellowDotBitmap = yellowDot
        this.maskBitmap = mask
        this.greenDotBitmap = greenDot
        this.redDotBitmap = redDot
    }

    // Utility methods
    fun isAccented() = sectionType == StatusLevel.High || sectionType == StatusLevel.Low || sectionType == StatusLevel.Normal
    /**
     * With both indices at their default 0, key 0 reports as pressed here.
     */
    fun isPressedHere() = leftIndex == keyIndex || (rightIndex == keyIndex)
    fun isWhite() = mType == ThemeTone.White
    fun isBlack() = mType == ThemeTone.Black
    fun isHigh() = sectionType == StatusLevel.High
    fun isLow() = sectionType == StatusLevel.Low
    fun isNormal() = sectionType == StatusLevel.Normal

    fun isMiddleC() = keyIndex == 60
    fun hasSection() = sectionType != StatusLevel.None

    // Helper functions
    fun withPressDownBitmap(k: Bitmap?): PianoKey {
        pressDownBitmap = k
        return this
    }

    fun withCountdownDuration(d1: Int): PianoKey {
        countdownDuration = d1
        return this
    }

    fun withSpecialBitmap(r: Bitmap?): PianoKey {
        specialBitmap = r
        return this
    }

    /**
     * Overwrites any remaining countdown; later withCountdownDuration calls affect only the next
     * start.
     */
    fun startCountdown(): PianoKey {
        countdown = countdownDuration
        return this
    }

    fun tickCountdown() {
        // Has no lower bound, so extra ticks go negative; currentBitmap treats anything at or
        // below 0 as finished.
        countdown -= 10
    }

    fun setReminding(b: Boolean) {
        reminding = b
        // Restarts at full opacity heading downward, and the immediate update then applies one
        // step, so enabling reminding on a key without a section leaves alpha at 250.
        alpha = 255
        fadingOut = false
        updateRemindingAlpha()
    }

    // Function to handle key animation and fade-in/fade-out effect
    fun updateRemindingAlpha() {
        // Any section other than None, Padding and Checking included, keeps the key fully opaque.
        if (!reminding || hasSection()) {
            alpha = 255
        } else {
            // Alpha moves in steps of 5 between 50 and 255: 41 calls take it from 255 down to 50,
            // where the direction flips, and 41 more bring it back.
            if (fadingOut) {
                alpha += 5
                if (alpha >= 255) {
                    fadingOut = false
                }
            } else {
                alpha -= 5
                if (alpha <= 50) {
                    fadingOut = true
                }
            }
            DebugLog.log("updateRemindingAlpha: ${fadingOut}  ${alpha}")
        }
    }

    fun withSectionType(sectionType: StatusLevel): PianoKey {
        this.sectionType = sectionType
        return this
    }
}
