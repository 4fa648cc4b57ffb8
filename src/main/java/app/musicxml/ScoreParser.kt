/*
 * Turns score JSON, read either from an asset file or from a string, into MusicScoreData with
 * Gson, then fills in what drawing needs: the right edge of each measure, clef and note images,
 * and each note's x position across the whole score. loadScore and fromJson both go through
 * parseScore, which returns null rather than throwing when anything fails. Images come from
 * BaseApplication.context, which must be set before parsing. toAiData groups notes by the
 * inMeasureX values that parseScore computes, so it should only be given a score that parseScore
 * has already processed.
 */
package app.musicxml

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import app.util.BitmapUtil
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.musicxmlmodule.ModuleResources
import com.peldanex.musicxmlmodule.musicXML.data.MusicAiData
import com.peldanex.musicxmlmodule.musicXML.data.MusicScoreData
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader

object ScoreParser {

    @Throws(IOException::class)
    fun loadScore(context: Context, fileName: String): MusicScoreData? {
        // The stream opened here is closed in parseScore's finally block, even when parsing fails.
        val inputStream = context.assets.open(fileName)
        return parseScore(inputStream, null, InputStreamReader(inputStream))
    }

    fun fromJson(jsonStringa: String): MusicScoreData? {
        return parseScore(null, jsonStringa, null)
    }

    private fun parseScore(inputStream: InputStream?, json: String?, reader: Reader?): MusicScoreData? {
        var musicScoreData: MusicScoreData? = null
        // Any failure below is caught, and the result is then null, not a half-processed score.
        try {
            val gson = Gson()
            // When a reader is given it is used and json is ignored. Gson returns null for empty
            // input, so the next dereference throws and the catch turns the result into null.
            musicScoreData = if(reader != null) {
                gson.fromJson(reader, MusicScoreData::class.java)
            } else {
                gson.fromJson(json, MusicScoreData::class.java)
            }

            // beat holds the count and the beat unit, each defaulting to 0 when missing. For 3/4
            // the width is 3 * 24 = 72; for 6/8 it is 6 * 12 = 72.
            val beatCount = musicScoreData.score?.header?.beat?.getOrNull(0) ?: 0
            val noteDuration = musicScoreData.score?.header?.beat?.getOrNull(1) ?: 0
            // measure width: beat count times 24 units per quarter note, scaled by the beat unit
            val beatWidth = beatCount * (24 * (4.0 / noteDuration)).toInt()
            // The measure count is the measure number of the last note in the list, so an empty
            // note list adds no measures. With a width of 72 and 3 measures, the entries are 72,
            // 144 and 216, which is each measure's right edge.
            val measureCount = musicScoreData.note?.lastOrNull()?.measure ?: 0
            for(index in 1..measureCount) {
                musicScoreData.measureList?.add(MusicScoreData.MeasureData(beatWidth * index))
            }

            musicScoreData.score?.header?.clef?.forEach {
                val drawable = when(it.type) {
                    0 -> BaseApplication.context.resources.getDrawable(ModuleResources.NoteDrawables.clefType0)
                    1 -> BaseApplication.context.resources.getDrawable(ModuleResources.NoteDrawables.clefType1)
                    else -> BaseApplication.context.resources.getDrawable(ModuleResources.NoteDrawables.clefDefault)
                }
                it.drawable = drawable
                // This is a blank bitmap the size of the clef drawable; the drawable itself is not
                // drawn into it.
                it.bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                // One bitmap is decoded per beat value, found by a name built from that value, so
                // 3/4 looks up musicxml_score_3_clef and musicxml_score_4_clef.
                it.beatDrawable = musicScoreData.score?.header?.beat?.map { beat ->
                    BitmapFactory.decodeResource(BaseApplication.context.resources, BaseApplication.context.resources.getIdentifier("musicxml_score_${beat}_clef", "drawable", BaseApplication.context.packageName))
                }?.let { bitmaps -> ArrayList(bitmaps) }
            }

            musicScoreData.note?.forEach {
                val resources = BaseApplication.context.resources
                // For a rest, the type picks the image. For other notes, stem direction 0 picks
                // one set and any other value the second set, and type 0 uses the same image in
                // both. Unknown types fall back to type 2.
                val noteRes = when (it.rest) {
                    1 -> when (it.type) {
                        2 -> ModuleResources.NoteDrawables.restType2
                        3 -> ModuleResources.NoteDrawables.restType3
                        4 -> ModuleResources.NoteDrawables.restType4
                        else -> ModuleResources.NoteDrawables.restDefault
                    }
                    else -> when (it.stem_direction) {
                        0 -> when (it.type) {
                            0 -> ModuleResources.NoteDrawables.noteType0
                            1 -> ModuleResources.NoteDrawables.noteType1Stem0
                            2 -> ModuleResources.NoteDrawables.noteType2Stem0
                            3 -> ModuleResources.NoteDrawables.noteType3Stem0
                            4 -> ModuleResources.NoteDrawables.noteType4Stem0
                            else -> ModuleResources.NoteDrawables.noteType2Stem0
                        }
                        else -> when (it.type) {
                            0 -> ModuleResources.NoteDrawables.noteType0
                            1 -> ModuleResources.NoteDrawables.noteType1Stem1
                            2 -> ModuleResources.NoteDrawables.noteType2Stem1
                            3 -> ModuleResources.NoteDrawables.noteType3Stem1
                            4 -> ModuleResources.NoteDrawables.noteType4Stem1
                            else -> ModuleResources.NoteDrawables.noteType2Stem1
                        }
                    }
                }
                var drawable = resources.getDrawable(noteRes)
                it.drawable = BitmapUtil.drawableToBitmap(drawable)

                // A beamed note of type 3 or higher is redrawn with the type-2 image for its stem
                // direction. A null type counts as 0, so such a note keeps its image.
                if (it.rest != 1 && !it.beam.isNullOrEmpty()) {
                    if ((it.type ?: 0) >= 3) {
                        drawable = BaseApplication.context.resources.getDrawable(
                            if (it.stem_direction == 1) ModuleResources.NoteDrawables.noteType2Stem1 else ModuleResources.NoteDrawables.noteType2Stem0
                        )
                        it.drawable = BitmapUtil.drawableToBitmap(drawable)
                    }
                }

                // When head and stem direction are opposite (0 with 1, or 1 with 0), a non-rest
                // note gets the mirrored type-2 image. This replaces any image chosen above.
                if ((it.head_direction == 0 && it.stem_direction == 1) || (it.head_direction == 1 && it.stem_direction == 0)) {
                    if (it.rest != 1 && it.staff == it.staff && it.x == it.x && it.drawable != null) {
                        drawable = BaseApplication.context.resources.getDrawable(
                            if (it.stem_direction == 1) ModuleResources.NoteDrawables.noteType2Stem1 else ModuleResources.NoteDrawables.noteType2Stem0
                        )
                        it.drawable = BitmapUtil.flipHorizontal(BitmapUtil.drawableToBitmap(drawable))
                    }
                }

                // A missing measure counts as measure 1. In measure 2 with a width of 72 and x 10,
                // the result is 72 + 10 = 82.
                it.inMeasureX = ((it.measure ?: 1) - 1) * beatWidth + it.x
            }

        } catch (e: IOException) {
            musicScoreData = null
        } catch (e: IllegalStateException) {
            musicScoreData = null
        } catch (e: Throwable) {
            musicScoreData = null
        } finally {
            // Errors while closing are ignored, so they cannot replace the result.
            try {
                inputStream?.close()
            } catch (e: Throwable) {
            }
        }
        return musicScoreData
    }

    fun toAiData(data: MusicScoreData): MusicAiData? {
        // Notes without a pitch are dropped. groupBy keeps the order in which keys first appear,
        // so the groups follow the sorted x positions from left to right.
        val noteList = data.note?.filter { it.pitch != null }?.sortedWith(NoteComparator())
        val groupedNotes = noteList?.groupBy { it.inMeasureX }
        val groundTruthList = arrayListOf<MusicAiData.GroundTruthData>()

        groupedNotes?.forEach { (_, noteGroup) ->
            val notesDataList = mutableListOf<MusicAiData.NotesData>()
            for (note in noteGroup) {
                val pitchValue = note.pitch ?: 0
                // pitch is already non-null after the filter, so only a missing id falls back to
                // 0.
                val idValue = note.id ?: 0
                val notesData = MusicAiData.NotesData(pitchValue, idValue)
                notesDataList.add(notesData)
            }
            groundTruthList.add(MusicAiData.GroundTruthData(notesDataList))
        }
        // When there are no notes, this still returns a MusicAiData with an empty list, not null.
        return MusicAiData(groundTruthList)
    }

    class NoteComparator : Comparator<MusicScoreData.Note> {
        override fun compare(o1: MusicScoreData.Note, o2: MusicScoreData.Note): Int {
            // compareValues orders a null inMeasureX before any value.
            return compareValues(o1.inMeasureX, o2.inMeasureX)
        }
    }
}
