/*
 * Gathers device identifiers, network addresses, screen traits and package checks, mostly through
 * the application context from BaseApplication. The two identifiers are resolved lazily, once per
 * process, and stored through ConfigPrefs, so later launches read the stored value instead of
 * recomputing it. Public IP lookup walks a fixed list of endpoints recursively and falls back to
 * the Wi-Fi address when every one fails. The network methods block on I/O, and Android throws
 * NetworkOnMainThreadException if they run on the main thread. Long-screen detection caches its
 * answer in two volatile flags after the first call.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.WindowManager
import com.peldanex.basemodule.base.BaseApplication
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.regex.Pattern

object DeviceInfo {
    /**
     * Set once isLongScreen has stored an answer in sLongScreen; from then on the stored flag is
     * returned without querying the display.
     */
    @Volatile
    private var sInit = false      //初始化屏幕信息标记位
    @Volatile
    private var sLongScreen = false

    /**
     * Both properties need BaseApplication.context to be ready on first access; uuid takes the
     * hash-derived UUID path, androidId the MD5 path.
     */
    val uuid: String by lazy { resolveDeviceId(false, BaseApplication.context) }
    val androidId: String by lazy { resolveDeviceId(true, BaseApplication.context) }
    /**
     * get() tries these by index, and its parsing branch is chosen by position, so reordering the
     * list changes how each response is read.
     */
    private val ipUrls = arrayOf(
            "http://pv.sohu.com/cityjson",
            "http://pv.sohu.com/cityjson?ie=utf-8",
            "http://ip.chinaz.com/getip.aspx",
            "http://ip168.com/")


    private fun logBrowsers(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        // 列出可处理浏览链接的Activity
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            val pm = context.packageManager
            val resInfos = pm?.queryIntentActivities(intent, PackageManager.MATCH_ALL)
            if (null != resInfos) {
                for (resInfo in resInfos) {
                    Log.e("————————》", " line=" + resInfo)
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Reads the stored value first; only when none is stored does it derive one from ANDROID_ID,
     * or from a random UUID when ANDROID_ID is blank or equals the excluded fixed value, then
     * saves it so later calls return the same string.
     */
    private fun resolveDeviceId(useMd5: Boolean, context: Context): String {

        val prefs = ConfigPrefs
        return if (useMd5) {
            var uuid = prefs.getMd5()
            if (uuid == null) {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                uuid = if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") {
                    md5(androidId)
                } else {
                    UUID.randomUUID().toString()
                }
                // Only the random-UUID result contains dashes; after removal both branches store
                // 32 hex characters.
                uuid = uuid!!.replace("-", "")
                prefs.setMd5(uuid)
            }
            uuid
        } else {

            var uuid = prefs.getDeviceId()
            if (uuid == null) {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                uuid = if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") {
                    // Both halves come from the same hash, the low half shifted left by 32; for
                    // hashCode 1 this gives 00000000-0000-0001-0000-000100000000, stored as
                    // 00000000000000010000000100000000. A negative hash sign-extends, filling the
                    // upper bits with f.
                    UUID(androidId!!.hashCode().toLong(), androidId!!.hashCode().toLong().shl(32)).toString()
                } else {
                    UUID.randomUUID().toString()
                }
                uuid = uuid!!.replace("-", "")
                prefs.setDeviceId(uuid)
            }
            uuid
        }

    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or an empty string when the platform
     * has no MD5 provider.
     */
    private fun md5(string: String): String {
        var md5: MessageDigest?
        var hash: ByteArray
        try {
            md5 = MessageDigest.getInstance("MD5")
            hash = md5.digest(string.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }

        val hex = StringBuffer()
        for (i in hash.indices) {
            // Masking with 0xFF undoes sign extension: byte -1 becomes ff, not ffffffff, and byte
            // 10 gives "a", padded below to "0a".
            var digest = Integer.toHexString(0xFF and hash[i].toInt())
            if (digest.length < 2) {
                digest = "0$digest"
            }
            hex.append(digest)
        }
        return hex.toString()
    }

    private fun ipToString(ip: Int): String {
        return (ip and 0xFF).toString() + "." +
                (ip shr 8 and 0xFF) + "." +
                (ip shr 16 and 0xFF) + "." +
                (ip shr 24 and 0xFF)
    }

    private fun isPhone(): Boolean {
        // The Elvis operator binds tighter than ==, so this is true only when the reported phone
        // type is PHONE_TYPE_NONE; a missing service gives -1, which is false.
        return (BaseApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.phoneType ?: -1 == TelephonyManager.PHONE_TYPE_NONE
    }

    private fun logInstalledPackages() {
        try {
            var pro: Process? = null
            val runtime = Runtime.getRuntime()
            pro = runtime.exec("pm list package")
            val br = BufferedReader(InputStreamReader(pro.getInputStream()))
            var line = br.readLine()
            while (line != null) {
                Log.e("————————》", "MainActivity.runCommand, line=" + line)
                line = br.readLine()
            }
        } catch (e: IOException) {
            System.out.println("MainActivity.runCommand,e=" + e)
        }

    }

    @Suppress("DEPRECATION")
    fun getWifiIpAddress(context: Context?): String? {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            return ipToString(0)
        }
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return ipToString(ipAddress)
    }

    /**
     * Returns an empty string when the response is not 200, nothing in the body matches, or an I/O
     * error occurs.
     */
    fun getPublicIp() : String{
        var ip = ""
        var iStream: InputStream?=null
        var httpConn:HttpURLConnection?=null
        try {
            val url = URL("http://ip168.com/")
            httpConn = url.openConnection() as HttpURLConnection
            val responseCode = httpConn.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                iStream = httpConn.inputStream
                val reader = BufferedReader(InputStreamReader(iStream,"utf-8"))
                val content_temp = StringBuilder()
                while (true){
                    val temp = reader.readLine()

                    if (temp != null){
                        content_temp.append("""
                            $temp
                            
                        """.trimIndent())
                    }else{
                        break
                    }
                }
                val pattern = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))")
                val matcher = pattern.matcher(content_temp.toString())
                if (matcher.find()){
                    ip = matcher.group()
                }
            }

        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }finally {
            try {
                iStream?.close()
                httpConn?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ip
    }

    /**
     * Each failure (exception, non-200 status or an index without a parsing branch) recurses with
     * position + 1; with four URLs there are at most five calls before the Wi-Fi fallback at
     * position 4.
     */
    fun get(context: Context?,position:Int):String?{
        // 依次尝试各地址，全部失败时取WiFi地址
        if (position >= ipUrls.size) {
            return getWifiIpAddress(context)
        }
        var connection: HttpURLConnection
        try {
            val u = URL(ipUrls[position])
            connection = u.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            //设置读取超时时间为5秒
            connection.readTimeout = 5000
            //设置链接超时时间
            connection.connectTimeout = 5000
            connection.doInput = true
            connection.useCaches = false
            //通过返回响应码判断返回状态
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //获取返回的输入流
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val response = StringBuilder()
                var line = reader.readLine()
                while (line != null) {
                    response.append(line)
                    line = reader.readLine()
                }

                reader.close()
                connection.disconnect()
                Log.e("tianyu", response.toString())
                when(position){
                    0,1->{
                        // Takes the first {...} span of the body and reads "cip"; if no brace is
                        // present, indexOf gives -1, substring throws, and the catch moves on to
                        // the next URL.
                        val startIndex = response.indexOf("{")
                        val endIndex = response.indexOf("}")

                        val list = response.substring(startIndex,endIndex+1)
                        val ref = JSONObject(list).getString("cip");
                        return ref
                    }
                    2->{
                        // This endpoint's whole body is parsed as one JSON object holding "ip".
                        val jsonObject = JSONObject(response.toString())
                        val cu = jsonObject.getString("ip")
                        return cu
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached after a caught exception, a non-200 status, or a 200 response at an index the
        // when does not handle.
        return get(context, position + 1)
   }




    fun getScreenBrightness(context: Context): Int {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            // 0 stands in for a missing brightness setting.
            0
        }
    }

    fun isLongScreen(context: Context) : Boolean{
        if(sInit){
            return sLongScreen
        }
        // The flag is set before any checks, so the early false on API levels below 21 is also
        // cached.
        sInit = true
        sLongScreen = false
        if(android.os.Build.VERSION.SDK_INT < 21)
            return false
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if(wm != null){
            val display = wm.defaultDisplay

            val point = Point()
            display.getRealSize(point)
            val realWidth = point.x
            val realHeight = point.y
            val width : Float
            val height : Float
            // Ordering the sides makes the ratio independent of rotation: 1080×2340 gives
            // 2340/1080 ≈ 2.17, which counts as long, while 1080×1920 gives about 1.78, which does
            // not.
            if (realWidth < realHeight) {
                width = realWidth.toFloat()
                height = realHeight.toFloat()
            } else {
                height = realWidth.toFloat()
                width = realHeight.toFloat()
            }
            if (height / width >= 1.97f) {
                sLongScreen = true
            }
        }
        return sLongScreen
    }
    fun isLargeScreen():Boolean{
        // Also true whenever isPhone() is true, whatever the smallest width is.
        return (BaseApplication.context.resources.configuration.smallestScreenWidthDp>700|| isPhone())
    }
    fun isMediumScreen():Boolean{
        return (BaseApplication.context.resources.configuration.smallestScreenWidthDp>500|| isPhone())
    }
    fun isWechatInstalled(context: Context):Boolean{
        // A linear scan of installed packages; a null package manager or list yields false.
        context.packageManager?.getInstalledPackages(0)?.forEach {
            if (it.packageName == "com.tencent.mm")
                return true
        }
        return false
    }

    fun isQqInstalled(context: Context):Boolean{
        context.packageManager?.getInstalledPackages(0)?.forEach {
            if (it.packageName == "com.tencent.mobileqq")
                return true
        }
        return false
    }

    fun isWeiboInstalled(context: Context):Boolean{
        context.packageManager?.getInstalledPackages(0)?.forEach {
            if (it.packageName == "com.sina.weibo")
                return true
        }
        return false
    }

    private val fbPackageWhitelist = listOf(
            "com.facebook.orca", "com.facebook.katana", "com.example.facebook",
            "com.facebook.android")
}
