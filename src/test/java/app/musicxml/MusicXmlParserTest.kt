/*
 * Feeds MusicXML text to two readers. MusicXmlParser.parse returns typed MusicXmlData, while
 * app.score2.MusicXmlParser.parseScoreAsset reads a file from the context's assets and returns a
 * JSON string. Each test instance rewrites the scale resource into the bass field, and the DOM
 * tests reach the asset reader through a temporary archive mounted as an asset path.
 */
package app.musicxml

import android.content.ContextWrapper
import android.content.res.AssetManager
import com.peldanex.musicxmlmodule.musicXML.data.MusicXmlData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Both MusicXML readers: the SAX one's data and the DOM one's score JSON, on the test scale written in the bass clef and on small scores. */
@RunWith(RobolectricTestRunner::class)
class MusicXmlParserTest {
    private val bass = javaClass.getResource("/scores/scale.musicxml")!!.readText()
        .replace("<time>", "<key><fifths>0</fifths></key><time>")
        .replace("<sign>G</sign><line>2</line>", "<sign>F</sign><line>4</line>")

    @Test
    fun anFClefIsReadAsTheBassClef() {
        assertEquals(MusicXmlData.ClefSignEnum.BassClef, MusicXmlParser.parse(null, bass.byteInputStream())!!.attributes!!.clefSign)
    }

    @Test
    fun theSaxReaderKeepsEachNotesDuration() {
        assertEquals(listOf(1L, 1L, 1L, 1L), MusicXmlParser.parse(null, bass.byteInputStream())!!.measureList[0].note!!.map { it.duration })
        // Inserts a grace B3 before the first note; it has no duration element, so it is read as 0
        // ahead of the four 1s.
        val withGrace = bass.replaceFirst("<note>", "<note><grace/><pitch><step>B</step><octave>3</octave></pitch><type>eighth</type></note><note>")
        assertEquals(listOf(0L, 1L, 1L, 1L, 1L), MusicXmlParser.parse(null, withGrace.byteInputStream())!!.measureList[0].note!!.map { it.duration })
    }

    private fun domReader(xml: String): JSONObject {
        val apk = File.createTempFile("scores", ".apk")
        // Stores the score under assets/ in a zip, which addAssetPath then mounts so the file
        // opens as the asset score.musicxml.
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("assets/score.musicxml")); it.write(xml.toByteArray()) }
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) { override fun getAssets() = assets }
        return JSONObject(app.score2.MusicXmlParser.parseScoreAsset(context, "score.musicxml"))
    }

    @Test
    fun anAssetScoreIsHandedBackAsJson() {
        val score = domReader(bass)
        assertEquals(1, score.getJSONObject("score").getJSONObject("header").getJSONArray("clef").getJSONObject(0).getInt("type"))
        assertEquals(listOf(60, 62, 64, 65), (0 until 4).map { score.getJSONArray("note").getJSONObject(it).getInt("pitch") })
        // no tempo in the score: 120 a minute, so the quarters start every 500 ms, one chord each
        assertEquals(listOf(0, 500, 1000, 1500), (0 until 4).map { score.getJSONArray("note").getJSONObject(it).getInt("start_time") })
        assertEquals(listOf(1, 2, 3, 4), (0 until 4).map { score.getJSONArray("note").getJSONObject(it).getInt("chord") })
    }

    /** Two 3/8 measures: G major with a tempo, then no key and only a dynamics mark. */
    @Test
    fun theDomReaderMeasuresEighthsAndFollowsTheKeyPastADynamicsMark() {
        fun measure(n: Int, fifths: Int, direction: String, vararg steps: String) = "<measure number=\"$n\"><attributes><divisions>2</divisions>" +
            "<key><fifths>$fifths</fifths></key><time><beats>3</beats><beat-type>8</beat-type></time><clef><sign>G</sign><line>2</line></clef></attributes>" +
            "<direction><direction-type>$direction</direction-type></direction>" +
            steps.joinToString("") { "<note><pitch><step>$it</step><octave>4</octave></pitch><duration>1</duration><type>eighth</type></note>" } + "</measure>"
        // Keeps the bass header up to the first measure tag and replaces all measures with the two
        // built here.
        val xml = bass.substringBefore("<measure") + measure(1, 1, "<metronome><beat-unit>quarter</beat-unit><per-minute>60</per-minute></metronome>", "F", "G", "A") +
            measure(2, 0, "<dynamics><p/></dynamics>", "F") + "</part></score-partwise>"
        val notes = domReader(xml).getJSONArray("note")
        // G major's single sharp raises F to 66 in measure 1; zero fifths in measure 2 leaves F at
        // 65.
        assertEquals(listOf(66, 67, 69, 65), (0 until notes.length()).map { notes.getJSONObject(it).getInt("pitch") })
        // x restarts at 0 in each measure; with divisions 2 an eighth has duration 1, and here
        // consecutive eighths are 12 apart.
        assertEquals(listOf(0, 12, 24, 0), (0 until notes.length()).map { notes.getJSONObject(it).getInt("x") })
    }
}
