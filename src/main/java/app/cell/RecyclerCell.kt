package app.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.viewholder.BaseViewHolder2
import app.ui.viewholder.CellViewHolder
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import java.util.concurrent.LinkedBlockingQueue
import app.inflater.GridBuilder

/**
 *  Factory class for pre-allocating views and recycling them for an [HTDataBindingRecyclerView]
 *
 *  @see CellViewHolderFactory
 */
class RecyclerCell<VDB : ViewDataBinding> internal constructor(private val cell: DataBindingCell<VDB>, recyclerView: HTDataBindingRecyclerView) : CellViewHolderFactory<Any, VDB>() {
    override fun getLayoutId() = cell.layoutId

    // Views inflated ahead of time, handed out by getPrebuiltView
    private val recycledViews = LinkedBlockingQueue<View>()

    /**
     * Prefill runs at construction and only when poolSize is positive.
     */
    init {
        if (cell.poolSize > 0) {
            this.prefillPool(recyclerView)
        }
    }

    /**
     * Prefill the pool with [DataBindingCell.poolSize] cell views.
     */
    private fun prefillPool(recyclerView: HTDataBindingRecyclerView) {
        val gridBuilder = GridBuilder(recyclerView.getContext())

        for (i in 0 until cell.poolSize) {
            // Null views from the callback are skipped, so the pool can hold fewer than poolSize
            // views.
            gridBuilder.addView(cell.layoutId, recyclerView) { inflatedView, rowCount, size ->
                if (inflatedView != null) {
                    // The default LinkedBlockingQueue is unbounded, so offer always succeeds.
                    recycledViews.offer(inflatedView)
                }
            }
        }
    }

    override fun getPrebuiltView(): View? {
        // Returns null once the pool is empty, and the base class then inflates a fresh view.
        return recycledViews.poll()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<VDB> {
        val viewHolder = super.onCreateViewHolder(inflater, parent)
        // Fires once per created holder, after its binding exists, whether the view came from the
        // pool or from inflation.
        cell.attachListener?.onAttach(viewHolder.binding)
        return viewHolder
    }

    /**
     * Creates a [CellViewHolder] that wraps the view and binding together with the cell.
     */
    override fun createViewHolder(view: View, viewDataBinding: VDB): CellViewHolder<VDB> {
        // Passing the cell gives each holder access to its listeners and model settings.
        return CellViewHolder(view, viewDataBinding, cell)
    }
}
