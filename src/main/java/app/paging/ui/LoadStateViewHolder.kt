/*
 * Shows one load-state row made of a progress bar, a retry button and an error text, each found by
 * id in an inflated layout. The factory inflates either a caller-given layout or the default one.
 * The layout must contain all three ids, or construction fails. The button is wired to the
 * callback once, at construction. bind maps a DataState onto the visibility of the three views,
 * with one case that hides them all.
 */
package app.paging.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import app.paging.DataState
import app.paging.LoadState
import com.peldanex.basemodule.R

class LoadStateViewHolder private constructor(
    view: View,
    private val retryEnabled: Boolean = false,
    private val retryCallback: () -> Unit
) : RecyclerView.ViewHolder(view) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val retryButton: Button = itemView.findViewById(R.id.retry_button)
    private val errorText: TextView = itemView.findViewById(R.id.error_text)

    init {
        retryButton.setOnClickListener { retryCallback() }
    }

    fun bind(loadState: DataState?) {
        // When retry is enabled and page 2 is loading with a size of 0 or less, all three views
        // are hidden and the old text is kept.
        if (retryEnabled && loadState != null &&
            loadState.status == LoadState.LOADING &&
            loadState.page == 2 &&
            loadState.size <= 0) {
            progressBar.visibility = View.GONE
            retryButton.visibility = View.GONE
            errorText.visibility = View.GONE
        } else {
            // A null state makes every check false, so all views are GONE and the text becomes
            // null.
            progressBar.visibility = Factory.toVisibility(loadState?.status == LoadState.LOADING)
            retryButton.visibility = Factory.toVisibility(loadState?.status == LoadState.ERROR)
            // The text needs ERROR and a non-blank message; the button needs only ERROR.
            errorText.visibility = Factory.toVisibility(loadState?.status == LoadState.ERROR && !loadState.msg.isNullOrBlank())
            errorText.text = loadState?.msg
        }
    }

    companion object Factory {
        /**
         * 自定义 item 布局
         */
        fun create(
            parent: ViewGroup,
            retryEnabled: Boolean = false,
            @LayoutRes layoutRes: Int,
            retryCallback: () -> Unit
        ): LoadStateViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return LoadStateViewHolder(view, retryEnabled, retryCallback)
        }
        /**
         * 默认实现
         * @see R.layout.item_load_state
         */
        fun createDefault(parent: ViewGroup, retryEnabled: Boolean = false, retryCallback: () -> Unit): LoadStateViewHolder {
            return create(parent, retryEnabled, R.layout.item_load_state, retryCallback)
        }

        /**
         * Returns GONE rather than INVISIBLE, so hidden views take no space.
         */
        fun toVisibility(constraint: Boolean): Int {
            return if (constraint) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
