/*
 * Maintains a downloadable copy of the sheet player files and chooses between it and the bundled
 * assets. checkUpdate fetches a JSON description with version and url fields and compares that
 * version with the higher of the asset and installed config.json versions. If the remote one is
 * newer, it runs InstallUpdateTask to download the zip, extract it and move the result to
 * filesDir/sheetplayer. getSheetPlayerPath then prefers that folder only while its version beats
 * the bundled one.
 */
package app.score

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object SheetPlayerUpdater {

    /**
     * Set just before an install runs and reset at the end of InstallUpdateTask.run whatever the
     * outcome; while it is true, checkUpdate starts no install.
     */
    private var isUpdating = false

    /** Address of the player's update description (a setting: tests point it at a local server). */
    @JvmStatic
    var updateUrl: String = "https://updates.example/h5/sheetplayer/updateV2.json"

    class InstallUpdateTask(val context: Context, val downloadLink: String) : Runnable {
        override fun run() {
            // Names the cached zip after the link's last path segment, e.g. a link ending /v5.zip
            // gives Downloads/v5.zip, or uses tmp.zip when there is no segment.
            val fileName = try {
                Uri.parse(downloadLink).lastPathSegment ?: "tmp.zip"
            } catch (e: Exception) {
                "tmp.zip"
            }
            val downloaded = File(context.cacheDir, "Downloads/$fileName")
            downloaded.parentFile?.mkdirs()
            if (FileDownloader.download(downloadLink, downloaded)) {
                // The extraction folder is the zip name without its extension, e.g. Downloads/v5,
                // and it is emptied first so files from an earlier attempt are not mixed in.
                val unzipTo = File(context.cacheDir, "Downloads/${downloaded.nameWithoutExtension}")
                if (unzipTo.exists()) {
                    unzipTo.deleteRecursively()
                }
                unzipTo.mkdirs()
                // The installed copy is deleted and replaced only after a full extraction; a
                // failed download or extraction leaves it as it was.
                if (unzipFile(downloaded, unzipTo)) {
                    val target = File(context.filesDir, "sheetplayer").apply { deleteRecursively() }
                    unzipTo.renameTo(target)
                }
            }
            isUpdating = false
        }
    }

    /**
     * Returns true only if every entry was read without an exception; a failure returns false and
     * can leave part of the archive already written.
     */
    private fun unzipFile(zipFile: File, targetDirectory: File): Boolean {
        var zis: ZipInputStream? = null
        try {
            zis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
            var ze: ZipEntry? = null
            val buffer = ByteArray(1024)
            while (zis.nextEntry?.apply { ze = this } != null) {
                val fileName = ze!!.name ?: continue
                val newFile = File(targetDirectory, fileName)
                // An entry whose canonical path does not start with the target's, such as one
                // naming ../, throws, and the catch turns that into false.
                if (!newFile.canonicalPath.startsWith(targetDirectory.canonicalPath)) {
                    throw SecurityException("Zip Path Traversal Vulnerability!")
                }
                if (ze!!.isDirectory) {
                    newFile.mkdirs()
                    continue
                }
                val fos = FileOutputStream(newFile)
                var len: Int
                // read returns -1 at the end of the current entry, so each pass of the outer loop
                // copies exactly one entry.
                while (zis.read(buffer).also { len = it } != -1) {
                    fos.write(buffer, 0, len)
                }
                fos.close()
                zis.closeEntry()
            }
            return true
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        } finally {
            try {
                zis?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns 0 when the bundled config.json is missing, unreadable or not JSON; optInt also
     * yields 0 when the version key is absent.
     */
    private fun getAssetConfigVersion(context: Context): Int {
        val inputStream: InputStream = try {
            context.resources.assets.open("sheetplayer/config.json")
        } catch (e: Exception) {
            return 0
        }
        return try {
            inputStream.use {
                try {
                    val objectString = it.readBytes().decodeToString()
                    val jsonObject = JSONObject(objectString)
                    jsonObject.optInt("version")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Reads the installed copy's config.json the same way, so it returns 0 until an update has
     * been installed.
     */
    private fun getLocalConfigVersion(context: Context): Int {
        val file = File(context.filesDir, "sheetplayer/config.json")
        val inputStream: InputStream = try {
            FileInputStream(file)
        } catch (e: Exception) {
            return 0
        }
        return try {
            inputStream.use {
                try {
                    val objectString = it.readBytes().decodeToString()
                    val jsonObject = JSONObject(objectString)
                    jsonObject.optInt("version")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    fun checkUpdate(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            val soundFontHelper = SheetPlayer
            // Holds the SheetPlayer object's lock so these copyAsset calls never overlap another
            // block synchronized on that object.
            synchronized(soundFontHelper) {
                val output = File(context.filesDir, "soundfont/TimGM6mb.sf2")
                soundFontHelper.copyAsset(context, "sheetplayer/soundfont/TimGM6mb.sf2", output)
                for (name in listOf("sounds", "voice")) {
                    val output2 = File(context.filesDir, "soundfont/$name.sf2")
                    soundFontHelper.copyAsset(context, "sheetplayer/soundfont/$name.sf2", output2)
                }
            }
        }
        val client = OkHttpClient.Builder().build() //创建OkHttpClient对象
        val request = Request.Builder()
            .url(updateUrl) //服务器地址
            .get()
            .build()
        val call = client.newCall(request)
        // OkHttp runs the request and this callback on its own threads, so the install below also
        // runs off the caller's thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                // A null body ends the callback; a body that is not JSON gives version 0 and a
                // null url, so no install starts.
                val body = response.body()?.string() ?: return
                val jsonObject = try {
                    JSONObject(body)
                } catch (e: Exception) {
                    null
                }
                val version = jsonObject?.optInt("version") ?: 0
                val downloadUrl = jsonObject?.optString("url")
                val localVersion = getLatestVersion(context.applicationContext)
                Log.d("SheetPlayerUpdater", "local version=${localVersion},remote version=${version}")
                // E.g. remote 5 against max(3, 4) = 4 installs; remote 4, a blank url or an
                // install already in progress does not.
                if (version > localVersion && !downloadUrl.isNullOrBlank() && !isUpdating) {
                    val updater = InstallUpdateTask(context.applicationContext, downloadUrl)
                    isUpdating = true
                    // Thread.run() executes the task synchronously on the callback thread
                    Thread(updater).run()
                }
            }
        })
    }

    fun getLatestVersion(context: Context): Int {
        val assetVersion = getAssetConfigVersion(context)
        val localVersion = getLocalConfigVersion(context)
        return max(assetVersion, localVersion)
    }

    /**
     * The installed copy wins only when its version is strictly higher; on a tie such as 4 and 4,
     * the asset path is returned.
     */
    fun getSheetPlayerPath(context: Context): String {
        val assetVersion = getAssetConfigVersion(context)
        val localVersion = getLocalConfigVersion(context)
        return if (localVersion > assetVersion) {
            File(context.filesDir, "sheetplayer").absolutePath
        } else {
            "/android_asset/sheetplayer"
        }
    }
}
