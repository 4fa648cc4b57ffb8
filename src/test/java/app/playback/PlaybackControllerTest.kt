/*
 * Checks that PlaybackController reports each start, pause and stop to its PlaybackCallbackAdapter
 * in call order, ends in the Stopped state and can be found again by the id 7 it was created with.
 */
package app.playback

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renrevel.library.ai.PlayState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackControllerTest {
    @Test
    fun startAndStopReachThePlaybackCallback() {
        val context = RuntimeEnvironment.getApplication()
        val states = mutableListOf<PlayState>()
        val callback = object : PlaybackCallbackAdapter() {
            override fun onStateChanged(state: PlayState) {
                states.add(state)
            }
        }
        val controller = PlaybackController.createForPlayback(context, 7L)
        controller.setCallback(callback)
        controller.loadScore(42L)

        controller.start()
        // Draining the main looper delivers the state callbacks queued so far.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause()
        controller.start()
        controller.stop()
        shadowOf(Looper.getMainLooper()).idle()

        // the engine reports each state change from its own callback, dispatched on the main thread
        assertEquals(listOf(PlayState.Started, PlayState.Paused, PlayState.Started, PlayState.Stopped), states)
        assertEquals(PlayState.Stopped, controller.getState())
        // findPlaybackById returns the id given to createForPlayback, 7, not the score id 42
        // passed to loadScore.
        assertEquals(7L, PlaybackController.findPlaybackById(context, 7L))
        controller.destroy()
        callback.hashCode()
    }
}
