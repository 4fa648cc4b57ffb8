/*
 * Exercises the user account screens against TestApi's server. The profile test submits a nickname
 * and an avatar through the screen's own input paths. It then refreshes LoginSession and rebuilds
 * the screen to show that both were stored at the server and read back. The logout and deletion
 * tests open AccountLogOutCancellationActivity from its two launcher intents and tap its message
 * view. They then log in again with the same number and compare the user id: equal after logout,
 * different after deletion.
 */
package com.peldanex.app.views.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.session.LoginSession
import com.peldanex.app.R
import com.peldanex.app.TestApi
import com.peldanex.app.views.login.LoginActivity
import com.peldanex.app.views.user.accountlogoutcancellation.AccountLogOutCancellationActivity
import com.peldanex.app.views.user.userinfoviews.UserInfoViewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The user info screen's edits, logging out and deleting the account, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun server() {
        TestApi.get()
    }

    /**
     * Submits through the keyboard's done action on et_content rather than through a button.
     */
    private fun submitNickname(activity: UserInfoViewsActivity, name: String) {
        val field = activity.binding.editText.findViewById<EditText>(R.id.et_content)
        field.setText(name)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun nicknameAndAvatarAreSavedAtTheServer() {
        TestApi.loginAs("13900000021")
        val activity = Robolectric.buildActivity(UserInfoViewsActivity::class.java).setup().get()

        submitNickname(activity, "") // refused by the screen: no request, no loading
        assertEquals(null, activity.viewModel.loadingMessageEvent.value)

        submitNickname(activity, "琴童")
        assertTrue(TestApi.until { ShadowToast.getTextOfLatestToast() == "更新成功" })

        // the avatar: the system grants the permissions, the user picks an image, the crop uploads it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // A real 40 by 20 PNG in the cache directory; its file URI is handed back to the screen as
        // the picked image.
        val image = File(activity.cacheDir, "pick.png")
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Cleared so the wait below cannot be met by the nickname's earlier success toast, which
        // has the same text.
        ShadowToast.reset()
        activity.binding.avatarView.performClick()
        // With both permissions granted, the avatar tap starts a GET_CONTENT picker for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertTrue(TestApi.until { ShadowToast.getTextOfLatestToast() == "更新成功" })

        // after a restart the app reads both back from getUserInfo
        var refreshed = false
        // The refresh answers through its callback once the server replies, so the test polls the
        // flag.
        LoginSession.refreshUserInfo { refreshed = it }
        assertTrue(TestApi.until { refreshed })
        assertEquals("琴童", LoginSession.getLoginData().nickname)
        // Only the uploads/u part of the photo URL is checked, not the full URL.
        assertTrue(LoginSession.getLoginData().user_photo!!.contains("uploads/u"))
        val again = Robolectric.buildActivity(UserInfoViewsActivity::class.java).setup().get()
        assertEquals("琴童", again.binding.editText.findViewById<EditText>(R.id.et_content).text.toString())
    }

    /**
     * Builds the confirmation screen from a launcher intent and taps messageText, whose label and
     * action follow that intent.
     */
    private fun confirm(intent: Intent): AccountLogOutCancellationActivity {
        val activity = Robolectric.buildActivity(AccountLogOutCancellationActivity::class.java, intent).setup().get()
        activity.binding.messageText.performClick()
        return activity
    }

    /**
     * Reading nextStartedActivity also removes that entry from the application's list.
     */
    private fun loginScreenStarted(): Boolean =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == LoginActivity::class.java.name

    @Test
    fun logOutClearsTheLoginAndOpensTheLoginScreen() {
        val first = TestApi.loginAs("13900000022")
        val activity = confirm(AccountLogOutCancellationActivity.Launcher.createLogoutIntent())
        // The cancel intent below gives the same view the label 注销 instead.
        assertEquals("退出", activity.binding.messageText.text.toString())
        assertTrue(TestApi.until { !LoginSession.isLoggedIn() })
        assertTrue(activity.isFinishing)
        assertTrue(loginScreenStarted())
        assertEquals(first.id, TestApi.loginAs("13900000022").id) // the same user logs in again
    }

    @Test
    fun deletingTheAccountMakesTheNextLoginANewUser() {
        val first = TestApi.loginAs("13900000023")
        val activity = confirm(AccountLogOutCancellationActivity.Launcher.createCancelIntent())
        assertEquals("注销", activity.binding.messageText.text.toString())
        assertTrue(TestApi.until { !LoginSession.isLoggedIn() })
        assertTrue(loginScreenStarted())
        // Deletion drops the account at the server, so the same number now creates a user with
        // another id.
        assertNotEquals(first.id, TestApi.loginAs("13900000023").id)
    }
}
