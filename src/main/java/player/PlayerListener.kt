/*
 * Receives AudioPlayer's error, completion, prepared and periodic progress notifications.
 */
package player

interface PlayerListener {

    fun onError(code: Int)

    fun onCompletion()

    fun onPrepared()

    fun onProgress(position: Int, duration: Int)

}
