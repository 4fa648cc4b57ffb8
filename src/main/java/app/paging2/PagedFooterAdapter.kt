/*
 * Adapts a paged list for a RecyclerView and appends one footer row whose item is chosen from the
 * view's pStatus and htDataConfig. Classes registered on the Builder's TypeRegistry get their
 * index as view type, which onCreateViewHolder maps back to a holder factory. Binding puts click
 * handlers on ActionBuilder items (cancel a retry or run the item's listener) and PopupBuilder
 * items (reload the view). Each applied list is passed on to the registered DataListeners.
 */
package app.paging2

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cell.CellViewHolderFactory
import app.model.item.ActionBuilder
import app.model.item.Describable
import app.model.item.PopupBuilder
import app.model.status.LoadStates.LoadState
import app.ui.viewholder.BaseViewHolder2
import app.util2.AppUtils
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

class PagedFooterAdapter private constructor(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val builder: Builder
) : PagedListAdapter<Any, BaseViewHolder2<*>>(diffCallback) {

    companion object {
        /**
         * Items match only when both are Describable and of the same class; all others count as
         * different, so DiffUtil reports them as removed and inserted.
         */
        private val diffCallback: DiffUtil.ItemCallback<Any> = object :
            DiffUtil.ItemCallback<Any>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem.javaClass.name == newItem.javaClass.name && oldItem is Describable && newItem is Describable) {
                    oldItem == newItem
                } else {
                    false
                }
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem.javaClass.name == newItem.javaClass.name && oldItem is Describable && newItem is Describable) {
                    // Identity is the describe() text and areContentsTheSame uses equals, so items
                    // with equal descriptions but unequal fields are updated in place.
                    TextUtils.equals(oldItem?.describe(), newItem?.describe())
                } else {
                    false
                }
            }

        }

        /**
         * Only called for ActionBuilder items, so the cast holds. LOAD_FAIL with a data factory
         * cancels the retry, COMPLETE forwards the click to the item's listener, and any other
         * status ignores it.
         */
        private fun handleItemClick(item: Any?, adapter: PagedFooterAdapter, mView: View) {
            val pLoad = item as ActionBuilder;
            if (pLoad.status === LoadState.LOAD_FAIL && adapter.recyclerView.pDataFactory != null) {
                adapter.recyclerView.pDataFactory?.cancelRetry();
            } else if (pLoad.status === LoadState.COMPLETE) {
                val listener = pLoad.clickListener
                if (null != listener && null != listener) {
                    listener.onClick(mView);
                }
            }
        }

        private fun handleRetryClick(adapter: PagedFooterAdapter, mView:View) {
            // Nothing happens while abnormalMode is 1.
            if (adapter.recyclerView.abnormalMode != 1) {
                adapter.recyclerView.reloadData();
            }
        }

        private fun notifyDataChanged(adapter: PagedFooterAdapter) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Same registry object the Builder holds, so later registerType calls still reach this
     * adapter.
     */
    private val typeRegistry: TypeRegistry = builder.typeRegistry
    private val recyclerView: HTDataBindingRecyclerView = builder.recyclerView

    private var inflater: LayoutInflater? = null
    /**
     * Notified in the order added; a listener added twice hears each change twice.
     */
    private val listeners: ArrayList<DataListener> = ArrayList()
    /**
     * Last list given to submitList; it can differ from getSuperCurrentList while the differ is
     * still diffing.
     */
    private var currentList: PagedList<Any>? = null
    /**
     * Zero until setItemBackground is called, and setBackgroundResource(0) leaves a view with no
     * background.
     */
    private var itemBackgroundRes = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<*> {
        val factory = typeRegistry.getHolder(viewType)
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return factory.onCreateViewHolder(inflater!!, parent)
    }

    /**
     * Returning true lets RecyclerView recycle a view stuck in transient state, so only draggable
     * holders are recycled that way.
     */
    override fun onFailedToRecycleView(holder: BaseViewHolder2<*>): Boolean {
        return holder.isDraggable()
    }


    override fun onViewAttachedToWindow(holder: BaseViewHolder2<*>) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder2<*>) {
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: BaseViewHolder2<*>) {
        holder.onRecycle()
    }


    fun setItemBackground(backgroundRes: Int) {
        itemBackgroundRes = backgroundRes
    }

    /**
     * Routes a full refresh through AppUtils.runOnMainThread, since adapter notifications belong
     * on the UI thread.
     */
    fun postNotifyDataChanged() {
        AppUtils.runOnMainThread {
            notifyDataChanged(this@PagedFooterAdapter)
        }
    }

    // One extra row at the end for the footer item
    override fun getItemCount(): Int {
        val i = super.getItemCount()
        // The footer row appears only when there is data and a footer item to show. For example,
        // 10 items give 11 rows with the footer at position 10, and an empty list gives 0 rows.
        return if (i > 0 && getItem(i) != null) i + 1 else i
    }

    /**
     * The footer row is typed through getItem like data rows, so its item class is looked up in
     * the registry too; a null item gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return indexOfType(position, getItem(position))
    }

    private fun indexOfType(position: Int, item: Any?): Int {
        if (item == null) {
            return -1
        }
        return typeRegistry.indexOfClass(item::class.java)
    }

    /**
     * Returns the list kept in currentList, not the superclass's list.
     */
    override fun getCurrentList(): PagedList<Any>? {
        return currentList;
    }

    // The position after the last data item holds the loading or complete footer
    public override fun getItem(position: Int): Any? {
        // COMPLETE gives completeItem, falling back to loadingItem when it is null; INITIALING
        // does the same once more than two items are loaded and otherwise gives loadingItem; any
        // other status, such as LOAD_FAIL, gives loadingItem. For example, INITIALING with 3 items
        // and a null completeItem gives loadingItem.
        val pStatus: LoadState? = recyclerView.pStatus
        if (position == super.getItemCount()) {
            return if (pStatus !== LoadState.COMPLETE) {
                if (pStatus === LoadState.INITIALING) {
                    // Counts the differ's list, not currentList, so a just-submitted list only
                    // counts once applied.
                    val list = getSuperCurrentList()
                    if ((list?.size ?: 0) > 2) {
                        var result = recyclerView.htDataConfig.completeItem()
                        if (result == null) result = recyclerView.htDataConfig.loadingItem()
                        result
                    } else {
                        recyclerView.htDataConfig.loadingItem()
                    }
                } else {
                    recyclerView.htDataConfig.loadingItem()
                }
            } else {
                var result = recyclerView.htDataConfig.completeItem()
                if (result == null) result = recyclerView.htDataConfig.loadingItem()
                result

            }
        } else {
            return super.getItem(position)
        }
    }

    override fun onCurrentListChanged(currentList: PagedList<Any>?) {
        super.onCurrentListChanged(currentList)
        // The differ announced only the data rows; the footer row comes and goes with them, so
        // the whole list is announced again before the next layout.
        notifyDataSetChanged()
        for (listener in listeners) {
            // Listeners are called after the rows are invalidated, with the list the differ has
            // just applied.
            listener.onListChanged(currentList)
        }
    }

    override fun submitList(pagedList: PagedList<Any>?) {
        // The list is stored before the superclass call, so getCurrentList() already returns the new list
        // during that call.
        currentList = pagedList
        super.submitList(pagedList)
    }

    fun addListener(listener: DataListener) {
        listeners.add(listener)
    }

    fun getSuperCurrentList(): PagedList<Any>? {
        return super.getCurrentList();
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<*>, position: Int) {
        onBindViewHolder(holder, position, listOf())
    }


    override fun onBindViewHolder(holder: BaseViewHolder2<*>, position: Int, payloads: List<Any>) {
        // A null item, such as an unloaded placeholder, is skipped and the holder keeps what it
        // showed before.
        val item = getItem(position) ?: return
        holder.bind(item, position);
        // Applied only to views without a background, so one from the layout or from bind() is
        // kept.
        if (holder.itemView.background == null) {
            holder.itemView.setBackgroundResource(itemBackgroundRes);
        }
        if (item is ActionBuilder) {
            holder.itemView.setOnClickListener { mView: View ->
                handleItemClick(
                    item,
                    this@PagedFooterAdapter,
                    mView
                )
            }
        } else if (item is PopupBuilder) {
            holder.itemView.setOnClickListener { mView: View -> handleRetryClick(this@PagedFooterAdapter, mView) };
        }
    }

    class Builder(val recyclerView: HTDataBindingRecyclerView) {
        val typeRegistry: TypeRegistry = TypeRegistry()

        /**
         * Each new class takes the next view type in registration order.
         */
        fun registerType(
            clazz: Class<out Any>,
            vHolder: CellViewHolderFactory<*, *>
        ): Builder {
            typeRegistry.registerClass(clazz, vHolder)
            return this
        }

        fun build(): PagedFooterAdapter {
            return PagedFooterAdapter(
                diffCallback = diffCallback,
                builder = this
            )
        }
    }
}
