/*
 * Covers theory videos from two sides: HomeTheoryVM.openVideo sending a user whose login has
 * is_vip 0 to PurchaseActivity for a VIP video, and VideoActivity playing a served lesson.
 * openLesson registers the lesson's length with ShadowMediaPlayer before the activity is built,
 * because the shadow player takes its duration from that registration. The tests then move the
 * main looper's clock forward so the player prepares, plays and hides its controls.
 */
package com.peldanex.app.views.media

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.peldanex.app.R
import com.peldanex.app.TestApi
import com.peldanex.app.bean.ContentBean
import com.peldanex.app.bean.ContentListData
import com.peldanex.app.bean.HomeVideoBean
import com.peldanex.app.views.home.theorypage.vm.HomeTheoryVM
import com.peldanex.app.views.purchase.PurchaseActivity
import com.peldanex.app.views.video.VideoActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The theory videos' VIP gate and the player's result after the last video. */
@RunWith(RobolectricTestRunner::class)
class TheoryVideoTest {

    @Test
    fun aVipVideoOpensThePurchaseScreenForAUserWithoutVip() {
        assertEquals(0, TestApi.loginAs("13800000101").is_vip)
        HomeTheoryVM().openVideo(HomeVideoBean(104, "拍号 2", null, TestApi.get().baseUrl() + "files/lesson.mp4", 1, null))
        // The start is recorded on the application, so the next started activity is read from the
        // application's shadow.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, next.component!!.className)
    }

    /** Opens the player on the served lesson, told that it lasts [lengthMs]. */
    private fun openLesson(lengthMs: Int): VideoActivity {
        val url = TestApi.get().baseUrl() + "files/lesson.mp4"
        // the served file has no video track: the host's player is told its length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(lengthMs, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("intent_key_content_bean", ContentListData(listOf(ContentBean(id = 101, video = url))))
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun nextAfterTheLastVideoReturnsOk() {
        val video = openLesson(1000)
        // 1500 ms of looper time is more than the 1000 ms length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)) // prepared and played to its end
        video.findViewById<android.view.View>(R.id.tv_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(video.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(video).resultCode)
    }

    @Test
    fun aTapOnTheShownControlsHidesThem() {
        val video = openLesson(3000)
        // At 500 ms into a 3000 ms lesson, playback is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // playing: the controls hide
        val renderView = video.findViewById<android.view.View>(R.id.aliyun_render_view)
        // A tap on the render view shows the controls again, and isVisible then reports them.
        renderView.performClick()
        assertTrue(video.viewModel.player.isVisible())
        (renderView.parent as android.view.ViewGroup).getChildAt(1).performClick() // the controls, over the player
        assertFalse(video.viewModel.player.isVisible())
    }
}
