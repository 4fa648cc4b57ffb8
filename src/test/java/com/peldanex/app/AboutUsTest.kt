package com.peldanex.app

import android.content.ClipboardManager
import android.content.Context
import com.peldanex.app.views.aboutus.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutUsTest {

    @Test
    fun tappingTheCustomerWechatCopiesIt() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        activity.viewModel.contactState.title.set("piano_helper")
        ShadowLooper.idleMainLooper()
        val titleText = activity.findViewById<android.view.View>(com.peldanex.app.R.id.customerWechatLabel)
        titleText.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("piano_helper", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
