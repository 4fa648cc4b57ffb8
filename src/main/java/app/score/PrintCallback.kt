/*
 * Reports whether a WebViewPrinter job that writes to a file succeeded or failed.
 */
package app.score

interface PrintCallback{
    fun onSuccess()
    fun onFailure()
}
