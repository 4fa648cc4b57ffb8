package model

import androidx.databinding.ObservableField
import com.peldanex.basemodule.base.BaseApplication

/**
 * The about-us screen's texts: [title] the customer-service WeChat id, [subtitle] the business WeChat id (both
 * from getContactWechat, copied on tap), [content] the app's version.
 */
class AboutUsContent {
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val content = ObservableField(
        BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName ?: ""
    )
}
