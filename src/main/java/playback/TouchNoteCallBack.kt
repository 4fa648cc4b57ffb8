package playback

import com.peldanex.musicxmlmodule.musicXML.data.MusicScoreData

/** Told the note the user touched on the score. */
interface TouchNoteCallBack {
    fun onTouchNote(noteData: MusicScoreData.Note)
}
