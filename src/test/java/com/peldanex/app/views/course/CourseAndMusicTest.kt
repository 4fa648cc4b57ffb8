/*
 * Robolectric tests of the level gate, of finishing a lesson in CourseThreeActivity, and of adding
 * and removing a favourite song through MusicSubPageFragmentVM, all against the shared test
 * server. Tests that need a user first log in a fresh phone number through TestApi.loginAs.
 * waitFor then idles the main looper in 20 ms steps until a condition holds, failing after 10
 * seconds, because the app's requests complete on other threads.
 */
package com.peldanex.app.views.course

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.courseitem.CourseCardViewModel
import app.courseitem.CourseItemViewModel
import app.music2.MusicSongItem
import app.network.ApiService
import app.session.LevelGate
import app.session.LoginSession
import com.peldanex.app.TestApi
import com.peldanex.app.bean.ItemCourseData
import com.peldanex.app.views.home.musicpage.vm.MusicSubPageFragmentVM
import com.peldanex.app.views.home.scorepage.thirdlevel.CourseThreeActivity
import com.peldanex.app.views.purchase.PurchaseActivity
import com.peldanex.app.views.video.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CourseAndMusicTest {

    @Before
    fun server() {
        // Starts the server once per JVM and points the app's API setting at it before any
        // activity or view model is built.
        TestApi.get()
    }

    /** Runs the main looper until [done] holds (the app's requests finish on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before the first sleep, so one that already holds returns at
        // once. The looper idles after each sleep, so results posted to the main thread land.
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** A fresh user logged in through the app's own API calls. */
    private fun login(phone: String) {
        TestApi.loginAs(phone)
    }

    /**
     * Collects the text of every TextView in a view tree, depth first; used to read a toast's
     * view.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun levelGateRunsOpenLevelsSendsPaidToPurchaseAndToastsTheRest() {
        val app = RuntimeEnvironment.getApplication()
        var runs = 0
        // Levels 1 and 2 run the action at once, raising runs to 2.
        LevelGate.checkLevelUnlocked(1) { runs++ }
        LevelGate.checkLevelUnlocked(2) { runs++ }
        assertEquals(2, runs)

        // Level 6 starts PurchaseActivity instead of running the action. Reading
        // nextStartedActivity consumes that intent, so the null check at the end sees only what
        // level 3 started.
        LevelGate.checkLevelUnlocked(6) { runs++ }
        assertEquals(PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Level 3 neither runs the action nor starts anything; it only toasts "not unlocked,
        // please complete the previous level".
        LevelGate.checkLevelUnlocked(3) { runs++ }
        assertEquals(2, runs)
        val toast = ShadowToast.getLatestToast()
        assertNotNull(toast)
        assertTrue(texts(toast.view).contains("未解锁，请完成上一个关卡"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun finishingALessonReportsProgressAndOpensTheNextItem() {
        login("13800000611")
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseThreeActivity::class.java)
            .putExtra("type", 0).putExtra("second_id", 11).putExtra("title", "lesson").putExtra("second_is_last", true)
        val controller = Robolectric.buildActivity(CourseThreeActivity::class.java, intent).setup()
        val activity = controller.get()
        // Item data comes from both list and card view models, and other entries are skipped.
        fun items(): List<ItemCourseData> = activity.viewModel.dataSource.currentItems.mapNotNull {
            (it as? CourseItemViewModel)?.data ?: (it as? CourseCardViewModel)?.data
        }
        waitFor { items().size >= 2 }
        // Takes the first two items. The test treats states 1 and 2 as reached and expects the
        // second item to be neither until the lesson ends.
        val (first, next) = items()
        assertTrue(first.state == 1 || first.state == 2)
        assertFalse(next.state == 1 || next.state == 2)

        activity.viewModel.onCourseClicked(first)
        var started: Intent? = null
        // The lesson opens for a result, so nextStartedActivityForResult is read, and the lambda
        // keeps the intent once found.
        waitFor { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        assertEquals(VideoActivity::class.java.name, started!!.component!!.className)

        // Returns RESULT_OK as the video screen's result. waitFor then watches the same data
        // object, so the update must change next in place.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent())
        waitFor { next.state == 2 }
        // the first of two third levels: its second level (the last one) is not finished yet
        assertEquals(null, LevelGate.getReportLiveData().value!!.first_id)
    }

    @Test
    fun theHeartAddsAndRemovesAFavourite() {
        login("13800000612")
        val vm = MusicSubPageFragmentVM()
        vm.setMusicTab(com.peldanex.app.bean.MusicTabBean(1, "热门", "#FFE8E0"))
        var loaded: List<Any?>? = null
        // observeForever needs no lifecycle owner, and loaded is set on the first emission of page
        // (1, 10).
        vm.dataSource.loadPageItems(1, 10).observeForever(Observer { loaded = it })
        waitFor { loaded != null }
        val song = loaded!!.first() as MusicSongItem
        // A new user has no favourites, so the first song starts uncollected.
        assertEquals(false, song.collected.get())

        vm.collectSong(song)
        waitFor { song.collected.get() == true }
        // getSongList(2, 1, 10) runs synchronously through execute() and must hold exactly this
        // song's id.
        val favourites = ApiService.getService().getSongList(2, 1, 10).execute().body()!!.data!!.list!!
        assertEquals(listOf(song.song.id), favourites.map { it.id })

        vm.cancelCollect(song)
        waitFor { song.collected.get() == false }
        // isNullOrEmpty accepts a missing list as well as an empty one.
        assertTrue(ApiService.getService().getSongList(2, 1, 10).execute().body()!!.data!!.list.isNullOrEmpty())
    }
}
