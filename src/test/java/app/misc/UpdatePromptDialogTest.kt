/*
 * Shows the update prompt twice, once per button, and checks that the dialog has the expected
 * title and that clicking either cancel or update dismisses it.
 */
package app.misc

import android.app.Activity
import android.widget.TextView
import com.peldanex.app.R
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import update.UpdateProxy

@RunWith(RobolectricTestRunner::class)
class UpdatePromptDialogTest {
    @Test
    fun thePromptShowsTheFoundUpdateAndEitherButtonClosesIt() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        for (button in listOf(R.id.btCancel, R.id.btUpdate)) {
            UpdatePromptDialog(activity).showUpdatePrompt(UpdateEntity(), object : UpdateProxy {}, PromptEntity())
            // getLatestDialog returns the dialog shown in this pass, not the one the previous
            // button closed.
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("发现新版本", dialog.findViewById<TextView>(R.id.tv1).text.toString())
            dialog.findViewById<TextView>(button).performClick()
            assertFalse(dialog.isShowing)
        }
    }
}
