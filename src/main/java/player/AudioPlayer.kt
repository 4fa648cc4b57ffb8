/*
 * Wraps one lazily created MediaPlayer that plays a URL and passes its error, completion, prepared
 * and progress events to weakly held PlayerListener objects. play creates the player on first use,
 * then resets, loads, prepares and starts it. pause saves the position that resume seeks back to.
 * stop, reset and release clear that position and interrupt the progress thread, but only release
 * discards the player.
 */
package player

import android.media.MediaPlayer
import app.util.Logger
import java.io.IOException
import java.lang.ref.WeakReference

class AudioPlayer {

    private var player: MediaPlayer? = null
    /**
     * Weak references let listeners be garbage collected without removeListener; cleared entries
     * stay in the list and are skipped by the null-safe get() calls.
     */
    private var listeners = ArrayList<WeakReference<PlayerListener>>()
    private var progressThread: Thread? = null
    /**
     * Offset in milliseconds saved by pause for resume; stop, reset and release set it back to 0.
     */
    private var position = 0

    fun addListener(mediaPlayerListener: PlayerListener): AudioPlayer {
        synchronized(listeners) {
            // Compares against live referents, so adding the same listener twice keeps a single
            // entry.
            if (listeners.none { it.get() == mediaPlayerListener }) {
                listeners.add(WeakReference(mediaPlayerListener))
            }
        }
        return this
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    fun pause() {
        position = player?.currentPosition ?: 0
        player?.pause()
    }

    fun play(url: String) {
        if (url.isEmpty()) {
            return
        }

        if (player == null) {
            player = MediaPlayer()
            // These callbacks are installed only when a new player is created, not on later play
            // calls.
            player?.setOnErrorListener { mp, what, extra ->
                return@setOnErrorListener handleError(mp, what, extra)
            }
            player?.setOnCompletionListener { mp ->
                handleCompletion(mp)
            }
            player?.setOnPreparedListener { mp ->
                handlePrepared(mp)
            }
        }

        // Returns a reused player to the idle state, so setDataSource is accepted on every call
        // after the first.
        player?.reset()
        try {
            player?.setDataSource(url)
            player?.prepare()
            player?.start()
        } catch (e: IOException) {
            // Listeners receive MEDIA_ERROR_UNKNOWN as the code; the MEDIA_ERROR_IO detail is
            // passed as extra, which handleError does not forward.
            handleError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        }
    }

    fun release() {
        position = 0
        progressThread?.interrupt()
        progressThread = null
        player?.stop()
        player?.release()
        player = null
    }

    fun removeListener(mediaPlayerListener: PlayerListener) {
        synchronized(listeners) {
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().get() == mediaPlayerListener) {
                    iterator.remove()
                }
            }
        }
    }

    fun reset() {
        position = 0
        progressThread?.interrupt()
        progressThread = null
        player?.reset()
    }

    fun resume() {
        player?.seekTo(position)
        player?.start()
        // A new poller is needed after pause, because the old loop exits once isPlaying turns
        // false.
        if (progressThread?.isAlive != true) {
            startProgressThread()
        }
    }

    fun stop() {
        position = 0
        progressThread?.interrupt()
        progressThread = null
        player?.stop()
    }

    private fun handleCompletion(mp: MediaPlayer?) {
        Logger.logMessage("进度:>> 完成")
        for (listenerRef in listeners) {
            listenerRef.get()?.onCompletion()
        }
    }

    private fun handleError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.logMessage("进度:>> 错误")
        for (listenerRef in listeners) {
            listenerRef.get()?.onError(what)
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true
    }

    private fun handlePrepared(mp: MediaPlayer?) {
        Logger.logMessage("进度:>> 准备")
        startProgressThread()
        for (listenerRef in listeners) {
            listenerRef.get()?.onPrepared()
        }
    }

    // Reports the playback progress to the listeners every 16 ms while playing.
    private fun startProgressThread() {
        // The loop ends by itself when playback stops or player is null; an interrupt only cuts a
        // sleep short, and the catch lets the loop check run again.
        progressThread = Thread {
            while ((player?.isPlaying) == true) {
                try {
                    val position = player?.currentPosition ?: 0
                    val duration = player?.duration ?: 0
                    // The list is copied under the lock, so listeners can be added or removed
                    // while callbacks run without breaking the iteration.
                    synchronized(listeners) { listeners.toList() }.forEach { listenerRef ->
                        listenerRef.get()?.onProgress(position, duration)
                    }
                    Thread.sleep(16L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        progressThread?.start()
    }

}
