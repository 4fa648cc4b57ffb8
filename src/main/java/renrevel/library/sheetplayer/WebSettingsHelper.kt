/*
 * Applies one shared set of WebView settings: JavaScript, DOM storage and file access for the
 * local player page, zoom with a wide viewport, hidden scrollbars, and content debugging only in
 * debuggable builds. Downloads are forwarded to the optional callback; with a null callback they
 * are ignored.
 */
package renrevel.library.sheetplayer

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * 统一 WebView 设置。
 */
internal object WebSettingsHelper {

    /**
     * 下载回调。
     */
    interface DownloadCallback {
        fun onDownload(url: String, contentDisposition: String, mimeType: String)
    }

    /**
     * 统一设置 WebView；下载处理可自定义。
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(
        webView: WebView,
        downloadCallback: DownloadCallback?,
    ) {
        val ws: WebSettings = webView.settings

        ws.blockNetworkImage = false

        ws.setAppCacheEnabled(true)
        ws.domStorageEnabled = true
        ws.databaseEnabled = true

        // Appended to the existing string, so the default browser identification is kept.
        ws.userAgentString = ws.userAgentString + " ccpiano-android"

        ws.cacheMode = WebSettings.LOAD_DEFAULT

        ws.javaScriptEnabled = true
        ws.javaScriptCanOpenWindowsAutomatically = true

        ws.loadWithOverviewMode = true
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        ws.allowFileAccess = true
        ws.pluginState = WebSettings.PluginState.ON

        ws.allowFileAccessFromFileURLs = true

        ws.setSupportZoom(true)
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.builtInZoomControls = true
        ws.displayZoomControls = false

        ws.loadsImagesAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's debuggable flag, so non-debuggable builds keep it
            // off.
            val debuggable = (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            WebView.setWebContentsDebuggingEnabled(debuggable)
        }

        // 长按不消费事件
        webView.setOnLongClickListener { _ -> false }

        // Only the scrollbars are hidden in both directions; the content can still scroll.
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        // 下载交给回调处理
        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            downloadCallback?.onDownload(url, contentDisposition, mimetype)
        }
    }
}
