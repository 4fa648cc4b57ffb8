/*
 * Performs a blocking OkHttp GET and streams the body into a file in 1024-byte chunks, returning
 * true only when the transfer finished without being cancelled. isCancel is polled after each
 * read, so once it returns true the copy stops and the result is false.
 */
package app.score

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {

    fun download(url: String, file: File, isCancel: Function0<Boolean>? = null): Boolean {
        try {

            val downloadUrl = url
            val client = OkHttpClient.Builder().build() //创建OkHttpClient对象
            val request = Request.Builder()
                .url(downloadUrl) //服务器地址
                .get()
                .build()
            val call = client.newCall(request)
            val response = call.execute()
            // Any non-2xx status returns false before the output file is opened.
            if (!response.isSuccessful) {
                response.close()
                return false
            }
            response.body()?.also {
                val inputStream = it.byteStream()
                it.contentLength()
                val fos =
                    FileOutputStream(file)
                val buf = ByteArray(1024)

                var len: Int
                while (inputStream.read(buf).also { len = it } != -1 && (isCancel == null || isCancel() == false)) {
                    fos.write(buf, 0, len)
                }

                fos.flush()
                inputStream.close()
                fos.close()
                // Checked once more so a cancel after the last read still reports false.
                return isCancel == null || isCancel() == false
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
        // Reached on any exception or a null body.
        return false
    }
}
