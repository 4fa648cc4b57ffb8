package app.piano

import com.peldanex.basemodule.views.SegmentType

// Both callbacks are optional and do nothing by default
interface TouchListener {
    fun onTouchClick(
        touchClickType: SegmentType,
        pianoBean: PianoKey,
        sectionBean: SectionBean,
        keyListInSection: Map<Int, PianoKey>
    ) {
    }

    /**
     * Takes no key, so implementers cannot tell which key was released.
     */
    fun onRelease() {
    }
}
