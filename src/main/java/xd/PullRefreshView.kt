package xd

import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A pull-to-refresh container.
 */
interface PullRefreshView {
    fun startRefresh()

    /** True while the refresh indicator is shown. */
    fun getRefreshState(): MutableLiveData<Boolean>

    fun addRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener)

    fun setPullDownEnable(enable: Boolean)

    fun stopRefreshingDelayed()

    fun canScrollUp(): Boolean
}
