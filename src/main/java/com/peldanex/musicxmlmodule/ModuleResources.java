/*
 * Maps the names that the musicxml module's classes use to its layout, drawable and colour
 * resource ids. Each nested class groups one kind of resource, and the outer class is never
 * instantiated.
 */
package com.peldanex.musicxmlmodule;

/** The musicxml module's resource ids under the names its classes use (values from R). */
public final class ModuleResources {
    public static final class Layout {
        /**
         * Field names differ from the layout names they point to, so search by the R name when
         * renaming a layout.
         */
        public static final int activity_score_lecture_normal = R.layout.score_lecture_normal;
        public static final int activityBraleFenEndRating = R.layout.score_lecture_end_rating_dialog;
        public static final int activityMusicXmlViewTest = R.layout.music_activity_music_xml_view;
    }

    public static final class NoteDrawables {
        /**
         * Clef drawables by type index: 0 is treble, 1 is bass, and any other type uses the alto
         * default.
         */
        public static final int clefType0 = R.drawable.musicxml_score_treble_clef;
        public static final int clefType1 = R.drawable.musicxml_score_bass_clef;
        public static final int clefDefault = R.drawable.musicxml_score_alto_clef;
        /**
         * Rest drawables by type: 2 is half, 3 is quarter and 4 is eighth, with the whole rest as
         * the default.
         */
        public static final int restType2 = R.drawable.musicxml_note_rest_half;
        public static final int restType3 = R.drawable.musicxml_note_rest_quarter;
        public static final int restType4 = R.drawable.musicxml_note_rest_eighth;
        public static final int restDefault = R.drawable.musicxml_note_rest_whole;
        /**
         * Note drawables by type 0 to 4, from whole to sixteenth. Stem0 is the stem-up drawable
         * and Stem1 the stem-down one, and the whole note has a single drawable.
         */
        public static final int noteType0 = R.drawable.musicxml_note_whole;
        public static final int noteType1Stem0 = R.drawable.musicxml_note_half_stem_up;
        public static final int noteType1Stem1 = R.drawable.musicxml_note_half_stem_down;
        public static final int noteType2Stem0 = R.drawable.musicxml_note_quarter_stem_up;
        public static final int noteType2Stem1 = R.drawable.musicxml_note_quarter_stem_down;
        public static final int noteType3Stem0 = R.drawable.musicxml_note_eighth_stem_up;
        public static final int noteType3Stem1 = R.drawable.musicxml_note_eighth_stem_down;
        public static final int noteType4Stem0 = R.drawable.musicxml_note_sixteenth_stem_up;
        public static final int noteType4Stem1 = R.drawable.musicxml_note_sixteenth_stem_down;
        public static final int note_rest_measure = R.drawable.musicxml_note_rest_measure;
        public static final int note_stem_up = R.drawable.musicxml_note_stem_up;
        public static final int note_stem_down = R.drawable.musicxml_note_stem_down;
        public static final int ic_speed = R.drawable.score_lecture_beat_speed;
    }

    public static final class ColorRes {
        public static final int speed_accent = R.color.musicxml_speed_accent;
        public static final int speed_indicator = R.color.musicxml_speed_indicator;
        public static final int speed_text_normal = R.color.musicxml_speed_text_normal;
    }

    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private ModuleResources() {}
}
