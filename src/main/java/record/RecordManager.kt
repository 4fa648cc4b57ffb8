/*
 * Opens the microphone at a fixed rate, format and channel count, then reads it on a named worker
 * thread that keeps going while isRecording is true. start and stop share the AudioRecord and the
 * thread. start does nothing while a recording is running, and stop clears the flag, waits briefly
 * for the worker, then stops and releases the recorder.
 */
package record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Records 16 kHz mono 16-bit PCM from the microphone on a background thread and hands each
 * buffer to the callback given to [start]. The caller must hold RECORD_AUDIO.
 */
class RecordManager {

    /**
     * Volatile, so the worker's loop sees the false written by stop on another thread.
     */
    @Volatile
    var isRecording = false
        private set

    private var record: AudioRecord? = null
    private var thread: Thread? = null

    @SuppressLint("MissingPermission")
    fun start(callback: (ShortArray, Int) -> Unit) {
        if (isRecording) return
        // getMinBufferSize returns bytes, or a negative error code.
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // BUFFER_SIZE counts 16-bit samples, so it is doubled to get bytes: 2048 samples give
        // 4096. A smaller minimum, or an error code, falls back to 4096.
        val size = maxOf(minSize, BUFFER_SIZE * 2)
        val audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        // A recorder that failed to initialise is released at once, and isRecording stays false.
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return
        }
        record = audioRecord
        isRecording = true
        audioRecord.startRecording()
        thread = Thread {
            val buffer = ShortArray(BUFFER_SIZE)
            while (isRecording) {
                // The buffer is reused on every read.
                val n = audioRecord.read(buffer, 0, buffer.size)
                // Each callback gets its own copy of the n samples read, on the worker thread. A
                // read of 0 retries, and a negative error code ends the loop.
                if (n > 0) callback(buffer.copyOf(n), n) else if (n < 0) break
            }
        }.apply { name = "RecordManager"; start() }
    }

    fun stop() {
        isRecording = false
        // Waits at most 500 ms for the worker to leave its current read before the recorder is
        // stopped and released.
        thread?.join(500)
        thread = null
        record?.let {
            if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
            it.release()
        }
        record = null
    }

    fun release() = stop()

    companion object {
        const val SAMPLE_RATE = 16000
        const val BUFFER_SIZE = 2048
    }
}
