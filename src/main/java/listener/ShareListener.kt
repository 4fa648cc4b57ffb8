/*
 * Shows a short toast when a share ends: success, failure with the error message, or cancellation.
 * Nothing is shown when a share starts.
 */
package listener

import android.app.Activity
import android.widget.Toast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** Tells the user, on the sharing screen, how a share ended. */
class ShareListener(private val activity: Activity) : UMShareListener {
    override fun onStart(platform: SHARE_MEDIA?) {
    }

    override fun onResult(platform: SHARE_MEDIA?) {
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show()
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        // When there is no throwable or no message, the text after the colon is empty.
        Toast.makeText(activity, "分享失败: ${t?.message ?: ""}", Toast.LENGTH_SHORT).show()
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show()
    }
}
