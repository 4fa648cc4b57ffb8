/*
 * Renders a WebView's content into a file through the platform PrintDocumentAdapter without
 * showing a print dialog. print stores the callback, empties the file, opens a descriptor on it
 * and asks the adapter to lay out an A4 colour page setup. The layout callback then calls
 * writeDocument, which writes all pages to that descriptor and reports the outcome to the
 * PrintCallback. The adapter's result callbacks are abstract classes, so dexmaker's ProxyBuilder
 * generates subclasses for them at runtime, caching the generated code in the shared dexDir set up
 * by the constructor.
 */
package app.score

import com.android.dx.stock.ProxyBuilder
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.util.Log
import android.webkit.WebView
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler

class WebViewPrinter(context: Context) {

    /**
     * print fills the descriptor, page ranges and adapter, and writeDocument reads them later. If
     * writeDocument runs first, adapter is null and onWrite is skipped without any callback.
     */
    private var fileDescriptor : ParcelFileDescriptor? = null
    private var pageRanges : Array<PageRange?>? = null
    private var adapter : PrintDocumentAdapter? = null

    internal var callback : PrintCallback? = null

    init {
        // dexmaker reads this process-wide property to locate its cache, so the most recently
        // constructed WebViewPrinter decides its value.
        System.setProperty("dexmaker.dexcache",context.cacheDir.path);
        // getDir with mode 0 (MODE_PRIVATE) returns a private directory, creating it if needed.
        // The result goes into the companion field that every instance shares.
        dexDir = context.getDir("dex",0)
        if(dexDir == null || !dexDir!!.exists()){
            dexDir?.mkdir()
        }
    }

    fun writeDocument(){
        // PrintDocumentAdapter exists from API level 19. Below that, only a log line is written
        // and no PrintCallback method runs.
        if (Build.VERSION.SDK_INT >= 19){
            val maker = ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback::class.java)
            // Every method routed to the generated subclass reaches this handler. onWriteFinished
            // counts as success, and any other method, such as onWriteFailed or onWriteCancelled,
            // counts as failure.
            val handler = InvocationHandler { proxy, method, args ->
                if(method.name == "onWriteFinished"){
                    Log.e("onLayoutSuccess","onLayoutSuccess")
                    callback?.onSuccess()
                }else{
                    Log.e("onLayoutFailure","onLayoutFailure")
                    callback?.onFailure()
                }
                // The callback methods return void, so null serves as the handler's result.
                null
            }
            maker.handler(handler)
            // Generates and loads the subclass into dexDir, which the constructor must already
            // have set.
            val target = maker.dexCache(dexDir).build()
            val writeResultCallback = target as PrintDocumentAdapter.WriteResultCallback
            try {
                adapter?.onWrite(pageRanges,fileDescriptor, CancellationSignal(),writeResultCallback)
            }catch (e : IllegalStateException){
                e.printStackTrace()
            }
        }else{
            Log.e("Printer","当前系统不支持该功能")
        }
    }

    /**
     * Results arrive later through callback rather than as a return value, and any existing
     * content of file is replaced.
     */
    fun print(webView: WebView,file : File,callback : PrintCallback){
        this.callback = callback
        if(Build.VERSION.SDK_INT >= 19){
            val dexdir = File(webView.context.cacheDir,"dex")
            if(!dexdir.exists()){
                dexdir.mkdir()
            }
            try {
                // Deleting and recreating the file leaves it empty, so bytes from an earlier,
                // longer print cannot remain.
                file.apply {
                    if (exists()) {
                        delete()
                    }
                    createNewFile()
                }
                fileDescriptor = ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_WRITE)
                val printAttr = PrintAttributes.Builder().let {
                    it.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    // Sets 72 by 72 dots per inch, and the two strings only name this resolution.
                    it.setResolution(PrintAttributes.Resolution("id","print",72,72))
                    it.setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    it.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    it.build()
                }
                pageRanges = arrayOf(PageRange.ALL_PAGES)
                // From API 21 the overload taking a document name is used, so the file name
                // becomes the job name.
                adapter = if (Build.VERSION.SDK_INT >= 21) {
                    webView.createPrintDocumentAdapter(file.name)
                }else {
                    webView.createPrintDocumentAdapter()
                }
                adapter?.onStart()
                adapter?.apply {
                    // The same attributes serve as both old and new. Only onLayoutFinished
                    // continues to writeDocument, and any other layout result returns without
                    // calling the PrintCallback.
                    onLayout(printAttr,printAttr, CancellationSignal(), ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback::class.java).let {
                        it.handler(InvocationHandler { proxy, method, args ->
                            if(method.name == "onLayoutFinished"){
                              writeDocument()
                            }
                            null
                        }
                        ).dexCache(dexDir).build() } as PrintDocumentAdapter.LayoutResultCallback,Bundle())
                }
            }catch (e : IOException){
                // An IOException from creating or opening the file is printed, and the
                // PrintCallback is not invoked.
                e.printStackTrace()
            }
        }
    }
    companion object {
        /**
         * Every constructor writes this field, and both proxy builds read it as their dex cache.
         */
        var dexDir : File? = null
    }

}
