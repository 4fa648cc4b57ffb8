/*
 * Describes one labelled keyboard section: its text, index, key range, bounds and status, with
 * colors derived from that status. The with* methods set fields and return the same instance for
 * chaining. Status alone decides which description color and which icon color value are returned.
 */
package app.piano

import android.graphics.RectF
import com.peldanex.basemodule.BaseModuleIds
import com.peldanex.basemodule.views.StatusLevel
import app.util.ScreenUtils.dp2px
import app.util.getColorCompat

class SectionBean(
    val descText: String,
    val sectionIndex: Int
) {
    /**
     * Never null to callers, but until a rect is assigned each read returns a fresh empty RectF,
     * so edits to it are lost.
     */
    var bounds: RectF
        get() = boundsOrNull ?: RectF()
        set(rectF) {
            boundsOrNull = rectF
        }
    private var boundsOrNull: RectF? = null

    var descSize = dp2px(12f)
        private set
    var firstKey = 0
        private set
    var lastKey = 0
        private set
    private var sectionType = StatusLevel.None

    /**
     * Both are resolved once at construction; descColor only chooses between them.
     */
    private val normalColor = getColorCompat(BaseModuleIds.ColorIds.SECTION_NORMAL)
    private val accentColor = getColorCompat(BaseModuleIds.ColorIds.SECTION_ACCENT)

    fun isAccented(): Boolean = sectionType == StatusLevel.Low ||
                                sectionType == StatusLevel.High ||
                                sectionType == StatusLevel.Normal

    /**
     * Resolved through getColorCompat on every read; Padding, Checking and None all map to
     * KEY_NONE.
     */
    val sectionIconRes: Int
        get() = when (sectionType) {
            StatusLevel.Padding -> getColorCompat(BaseModuleIds.ColorIds.KEY_NONE)
            StatusLevel.Checking -> getColorCompat(BaseModuleIds.ColorIds.KEY_NONE)
            StatusLevel.None -> getColorCompat(BaseModuleIds.ColorIds.KEY_NONE)
            StatusLevel.Low -> getColorCompat(BaseModuleIds.ColorIds.KEY_LOW)
            StatusLevel.Normal -> getColorCompat(BaseModuleIds.ColorIds.KEY_NORMAL)
            StatusLevel.High -> getColorCompat(BaseModuleIds.ColorIds.KEY_HIGH)
        }

    val descColor: Int
        get() = if (isAccented()) accentColor else normalColor

    // Builder method for the section's key indices
    fun withKeyRange(first: Int, last: Int): SectionBean {
        firstKey = first
        lastKey = last
        return this
    }

    fun withDescSize(size: Float): SectionBean {
        this.descSize = size
        return this
    }

    fun withSectionType(type: StatusLevel): SectionBean {
        this.sectionType = type
        return this
    }
}
