/*
 * Opens the About Us screen and waits until its contact title has loaded as standin_service. It
 * then clicks the customer WeChat label and expects that same text as the first clipboard item.
 */
package com.peldanex.app

import android.content.ClipboardManager
import android.content.Context
import com.peldanex.app.views.aboutus.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutUsTest {

    @Test
    fun tappingTheCustomerWechatCopiesIt() {
        TestApi.get() // the screen asks the server for the contact: point the app at the stand-in first
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        TestApi.until { activity.viewModel.contactState.title.get() == "standin_service" }
        val titleText = activity.findViewById<android.view.View>(com.peldanex.app.R.id.customerWechatLabel)
        titleText.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("standin_service", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
