/*
 * Runs SheetPlayerUpdater against a local HTTP server. updateV2.json names a version and a zip
 * URL. A newer version is downloaded and unpacked under filesDir/sheetplayer, while an older or
 * equal one leaves the bundled asset path in use.
 */
package app.score

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SheetPlayerUpdaterTest {
    /**
     * Port 0 lets the system pick a free port; JUnit builds a new instance for each test, so each
     * test gets its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private fun serve(path: String, body: ByteArray) = server.createContext(path) { ex ->
        ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun checkUpdateFetchesAndUnpacksNewerPackage() {
        // The package carries its own config.json with version 7, matching the version that
        // updateV2.json announces.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { z ->
                z.putNextEntry(ZipEntry("config.json")); z.write("""{"version":7}""".toByteArray()); z.closeEntry()
                z.putNextEntry(ZipEntry("player.html")); z.write("<html></html>".toByteArray()); z.closeEntry()
            }
        }.toByteArray()
        val base = "http://127.0.0.1:${server.apply { start() }.address.port}"
        serve("/sheetplayer-7.zip", zip)
        serve("/updateV2.json", """{"version":7,"url":"$base/sheetplayer-7.zip"}""".toByteArray())
        val context = RuntimeEnvironment.getApplication()
        SheetPlayerUpdater.updateUrl = "$base/updateV2.json"

        SheetPlayerUpdater.checkUpdate(context)

        val html = File(context.filesDir, "sheetplayer/player.html")
        val deadline = System.currentTimeMillis() + 10_000
        // checkUpdate can finish after it returns, so the test polls the version every 50 ms for
        // up to 10 seconds.
        while (SheetPlayerUpdater.getLatestVersion(context) != 7 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(7, SheetPlayerUpdater.getLatestVersion(context))
        assertTrue(html.isFile)
        assertEquals(File(context.filesDir, "sheetplayer").absolutePath, SheetPlayerUpdater.getSheetPlayerPath(context))
    }

    @Test
    fun olderOrEqualRemoteVersionIsNotInstalled() {
        val base = "http://127.0.0.1:${server.apply { start() }.address.port}"
        serve("/updateV2.json", """{"version":0,"url":"$base/none.zip"}""".toByteArray())
        val context = RuntimeEnvironment.getApplication()
        SheetPlayerUpdater.updateUrl = "$base/updateV2.json"
        SheetPlayerUpdater.checkUpdate(context)
        // Nothing signals that the check has ended, so the test waits a fixed 500 ms before
        // reading the path.
        Thread.sleep(500)
        assertEquals("/android_asset/sheetplayer", SheetPlayerUpdater.getSheetPlayerPath(context))
    }
}
