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

/** Both MusicXML readers on the test scale written in the bass clef: the SAX one's data and the DOM one's score JSON. */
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
    fun anAssetScoreIsHandedBackAsJson() {
        val apk = File.createTempFile("scores", ".apk")
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("assets/bass.musicxml")); it.write(bass.toByteArray()) }
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) { override fun getAssets() = assets }

        val score = JSONObject(app.score2.MusicXmlParser.parseScoreAsset(context, "bass.musicxml"))
        assertEquals(1, score.getJSONObject("score").getJSONObject("header").getJSONArray("clef").getJSONObject(0).getInt("type"))
        assertEquals(listOf(60, 62, 64, 65), (0 until 4).map { score.getJSONArray("note").getJSONObject(it).getInt("pitch") })
    }
}
