/*
 * Decides what opening a level does: levels 1 and 2 run the caller's action, level 6 opens the
 * purchase screen, and any other level shows a not-unlocked toast. It also exposes a LiveData that
 * holds level reports.
 */
package app.session

import android.content.Intent
import app.util.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.app.base.AppApplication
import com.peldanex.app.bean.ReportBean
import com.peldanex.app.views.purchase.PurchaseActivity
import androidx.lifecycle.MutableLiveData

/**
 * 分关解锁判定与跳转。
 */
object LevelGate {

    /** 关卡等级上报的 LiveData。 */
    private val reportLiveData = MutableLiveData<ReportBean>()

    /**
     * Returns the mutable holder itself; nothing in this object posts to it.
     */
    fun getReportLiveData(): MutableLiveData<ReportBean> = reportLiveData

    /**
     * 校验关卡是否可访问：等级 1、2 执行 [action]，等级 6 跳转购买页，其它提示未解锁。
     */
    fun checkLevelUnlocked(level: Int, action: () -> Unit) {
        // The action runs synchronously on the calling thread. For example, level 3 only shows the
        // toast.
        when (level) {
            1,2 -> action()
            // Level 6 never runs the action; the purchase screen is started from the application
            // context.
            6 -> {
                // 需付费 → 跳转购买页
                ActivityUtils.startActivity(
                    Intent(
                        AppApplication.instance,
                        PurchaseActivity::class.java,
                    ),
                )
            }
            else -> {
                ToastHelper.showToast("未解锁，请完成上一个关卡")
            }
        }
    }
}
