/*
 * Checks that the study community screen shows the QR image downloaded from the test server and
 * fills the view model's customer service data. TestApi.get() must run before the activity is
 * built so the app's API setting already points at that server.
 */
package com.peldanex.app

import com.peldanex.app.views.studycommunity.StudyCommunity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyCommunityTest {

    @Test
    fun showsTheCommunityQrCodeFromTheServer() {
        TestApi.get()
        val activity = Robolectric.buildActivity(StudyCommunity::class.java).setup().get()
        assertTrue(TestApi.until { activity.binding.coverImage.drawable != null }) // the downloaded QR code
        assertEquals(TestApi.get().baseUrl() + "files/qrcode.png", activity.binding.coverImage.tag)
        assertEquals("standin-corp-2", activity.viewModel.customerService?.business_id)
    }
}
