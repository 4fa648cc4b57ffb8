/*
 * Uses the same state-to-view mapping and texts as the default load-more footer, but the root
 * comes from view_load_more_empty. The load_more_* ids the getters look up are therefore resolved
 * against that layout.
 */
package app.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldanex.app.R

class NoDataLoadMoreView : BaseLoadMoreView() {

    // Load-complete state shows the same view as the end state
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return getLoadEndView(holder)
    }

    // End state
    override fun getLoadEndView(holder: BaseViewHolder): View {
        val view = holder.getView<TextView>(R.id.load_more_load_end_view)
        // Each character sits on its own line, so "no more data" reads vertically.
        view.text = "没\n有\n更\n多\n数\n据"
        return view
    }

    // Failed state
    override fun getLoadFailView(holder: BaseViewHolder): View {
        val view = holder.getView<TextView>(R.id.load_more_load_fail_view)
        // Same "load failed, please retry" text as the default footer.
        view.text = "加载失败，请重试"
        return view
    }

    // Loading state
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    // Root view of the load-more footer
    override fun getRootView(parent: ViewGroup): View {
        // Passing parent with attachToRoot false gives the footer the parent's layout params
        // without adding it to the parent yet.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.view_load_more_empty, parent, false)
    }
}
