/*
 * Opens ShareActivity, taps the first entry of its ll_share_type row and checks the chooser the
 * screen starts for a result. The wrapped intent's EXTRA_TEXT must carry the server's share text,
 * starting with its title and ending with the share page path. Feeding RESULT_OK back through the
 * shadow must then raise the success toast.
 */
package com.peldanex.app.views.media

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.peldanex.app.R
import com.peldanex.app.TestApi
import com.peldanex.app.views.share.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sharing to WeChat hands the server's share content to the host's share sheet and reports how it ended. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun shareToWechatCarriesTheServersContentAndReportsTheResult() {
        TestApi.get()
        val share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // Child 0 is taken to be the WeChat entry, so reordering that row changes what this test
        // taps.
        val wechat = (share.findViewById<ViewGroup>(R.id.ll_share_type)).getChildAt(0)
        wechat.performClick()
        // peek leaves the intent queued, so the next line can still read it.
        assertTrue(TestApi.until { shadowOf(share).peekNextStartedActivityForResult() != null })
        val started = shadowOf(share).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val text = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("我在学钢琴") && text.endsWith("files/share.html"))
        shadowOf(share).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }
}
