/*
 * Tests SheetPlayerView, a WebView, with RecordingWebView as its shadow so that every evaluated
 * script can be inspected. The test calls the view's javascript interface, registered as android,
 * as the player page would. loadScore copies a MusicXML resource into the cache, reports the page
 * load and has the view load the file. The tests then decode the XML sent to setupXml, and push
 * page events through the interface to see which listeners fire and in what order.
 */
package renrevel.library.sheetplayer

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebView
import app.score.LoadListener
import app.score.MaskImageClickListener
import app.score.PhraseListener
import app.score.PlayerStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.io.File

/** Keeps every script the view evaluates, not only the last one. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // Recorded before delegating, so the list keeps scripts in the order they were evaluated.
        scripts.add(script)
        super.evaluateJavascript(script, callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [RecordingWebView::class])
class SheetPlayerViewTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and view. The
     * view is set as the content view so it is attached to a window.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = SheetPlayerView(activity).also { activity.setContentView(it) }
    private val web = shadowOf(view) as RecordingWebView
    private val page = web.getJavascriptInterface("android") as SheetPlayerView.SheetPlayerJavascriptInterface

    /**
     * Runs everything queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun loadScore(): String {
        val file = File(activity.cacheDir, "scale.musicxml")
        file.writeBytes(javaClass.getResourceAsStream("/scores/scale.musicxml")!!.readBytes())
        web.performSuccessfulPageLoadClientCallbacks() // the page loads and reports onPageFinished
        view.loadSheetFromFile(file)
        idle()
        // The written text is returned so the test can compare it with what reaches the page.
        return file.readText()
    }

    @Test
    fun loadedScoreIsSentToThePlayerPage() {
        val xml = loadScore()

        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("file:///android_asset/sheetplayer/native.html?fromApp=true&"))
        val setup = web.scripts.single { it.startsWith("javascript:window.Player.setupXml(") }
        // The first argument sits between setupXml(' and the next ', and it must decode, as Base64
        // with NO_WRAP, to the exact file text.
        val sent = setup.substringAfter("setupXml('").substringBefore("',")
        assertEquals(xml, String(Base64.decode(sent, Base64.NO_WRAP)))
        assertTrue(setup.endsWith(",true)"))
    }

    @Test
    fun pageEventsReachTheirListeners() {
        val heard = mutableListOf<String>()
        val loaded = object : LoadListener { override fun onRenderFinished() { heard.add("rendered") } }
        val phrase = object : PhraseListener { override fun onPhrase(phraseIndex: Int) { heard.add("phrase $phraseIndex") } }
        val mask = object : MaskImageClickListener { override fun onClick() { heard.add("mask") } }
        val loop = object : PlayerStateListener { override fun onStateChanged(state: LoopABState) { heard.add("loop $state") } }
        view.setLoadCallback(loaded)
        view.setPhraseSelectedCallback(phrase)
        view.setMaskImageClickCallback(mask)
        view.setLoopCallback(loop)
        loadScore()

        // The view keeps the inited event's pageCount, and the event reaches the load listener as
        // rendered.
        page.onUpdateState("""{"name":"inited","data":{"inited":1,"pageCount":2}}""")
        idle()
        page.onUpdateState("""{"name":"phraseEvent","data":{"phrase":3}}""")
        // Both are sent before a single idle, so the recorded order shows how each is delivered
        // rather than the order of the calls.
        page.onClickMaskImage("{}")
        idle()

        // the phrase event takes one more hop through the main thread than the mask click
        assertEquals(listOf("rendered", "mask", "phrase 3"), heard)
        assertEquals(2, view.pageCount)
        // no licensed product: the page is told product -1 and the product defaults stay
        assertTrue(web.scripts.contains("javascript:window.Player.setProductId(-1)"))
        assertTrue(web.lastLoadedUrl.contains("&hideInfo=false&"))
        listOf(loaded, phrase, mask, loop).size
    }
}
