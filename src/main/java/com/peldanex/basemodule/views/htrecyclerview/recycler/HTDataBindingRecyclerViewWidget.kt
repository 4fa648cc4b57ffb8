/*
 * Builds a data-binding list on RecyclerView. Model classes are mapped to cell factories in a
 * PagedFooterAdapter builder, and a PagedSourceBase loader is wrapped in a PageDataSourceFactory.
 * LivePagedListBuilder turns that factory into PagedList pages, and each emitted list is submitted
 * to the adapter, which is created once, on first use. Load-state changes from the factory are
 * stored in pStatus and trigger a footer refresh. Edits to the shown list rebuild the whole paging
 * pipeline, using the edited items as initial data.
 */
package com.peldanex.basemodule.views.htrecyclerview.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedAdapter
import app.cell.ClickableCellFactory
import app.cell.ClickableCellFactory2
import app.cell.DataBindingCell
import app.cell.ListenerCellFactory
import app.cell.PlainCellFactory2
import app.cell.RecyclerCell
import app.cell.SimpleCellFactory
import app.model.item.ActionBuilder
import app.model.item.HeaderBaselinePresenter
import app.model.item.PopupBuilder
import app.model.item.PresenterConfig
import app.model.item.ToastBuilder
import app.model.status.DataConfig
import app.model.status.ItemDataSource
import app.model.status.LoadStates
import app.model.status.LoadStates.LoadState
import app.model.status.PageDataSourceFactory
import app.model.status.PagedSourceBase
import app.paging2.PagedFooterAdapter

/** The config of one list: the data-source config plus its header and footer items. */
class HTDataConfig {
    /**
     * Passed to each PageDataSourceFactory built in setDataLoaderAndInitialData, so changes to it
     * take effect only on the next load.
     */
    val dataConfig = DataConfig()
    var showLoadCompleteFooter = true
    private val loadingFooter = ActionBuilder().apply { status = LoadState.LOADING }
    private val completeFooter = ActionBuilder().apply { status = LoadState.COMPLETE }
    /**
     * Returned instead of completeFooter when showLoadCompleteFooter is false: still a COMPLETE
     * item, but with visibility GONE.
     */
    private val hiddenFooter = ActionBuilder().apply { status = LoadState.COMPLETE; visibility = View.GONE }

    fun loadingItem(): Any? = loadingFooter

    fun completeItem(): Any? = if (showLoadCompleteFooter) completeFooter else hiddenFooter

    fun createHeaderItem(): Any = dataConfig.handlerOrDefault
}

/** App-wide defaults for the list's state items; null keeps each item's own defaults. */
class HTConfigLists {
    var presenter: PresenterConfig? = null
    var popup: PopupBuilder? = null
    var toast: ToastBuilder? = null
    var action: ActionBuilder? = null
    fun presenterConfig() = presenter
    fun popupConfig() = popup
    fun toastConfig() = toast
    fun actionConfig() = action
}

/**
 * The list widget of every list screen: cells registered per model class, pages loaded from a
 * [PagedSourceBase] through Paging, a header item first and a load-state footer last.
 */
open class HTDataBindingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** A decoration that is told which item it decorates and its neighbours. */
    interface ItemDecorator {
        fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int,
                   currentItem: Any, previousItem: Any?, nextItem: Any?) {}

        fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {}

        fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int,
                           currentItem: Any, previousItem: Any?, nextItem: Any?) {}
    }

    companion object {
        /**
         * One HTConfigLists per process, shared by every list instance, so a value set here
         * applies to all of them.
         */
        private val lists = HTConfigLists()

        @JvmStatic
        fun configLists(): HTConfigLists = lists
    }

    val htDataConfig = HTDataConfig()
    /**
     * The last load state reported by the current factory; null until the first report.
     */
    var pStatus: LoadState? = null
        private set
    /**
     * The factory of the current load. On each setDataLoaderAndInitialData it is replaced, and the
     * old one is marked loaded.
     */
    var pDataFactory: ItemDataSource? = null
        private set
    var abnormalMode = 0
    /**
     * Read when a load starts: false, like passing initial items, makes the factory use
     * LoadStates.UNBOUNDED_COUNT.
     */
    var loadMoreEnable = true
    /**
     * Used as both the page size and the initial load hint, and read only when a load starts, so
     * set it before setDataLoaderAndInitialData.
     */
    var pageSize = 20

    /**
     * Renames the Java setter of this property so it does not clash with the
     * setShowLoadCompleteFooter(Boolean) function, which has the same JVM signature.
     */
    @set:JvmName("setShowLoadCompleteFooterValue")
    var showLoadCompleteFooter: Boolean
        get() = htDataConfig.showLoadCompleteFooter
        set(value) {
            htDataConfig.showLoadCompleteFooter = value
        }

    /**
     * Collects type-to-cell registrations; build() is called once, in obtainAdapter, when the
     * adapter is first needed.
     */
    private val builder = PagedFooterAdapter.Builder(this)
    private var footerAdapter: PagedFooterAdapter? = null
    private var loader: PagedSourceBase? = null
    private var pagedLive: LiveData<PagedList<Any?>>? = null
    /**
     * Hands each PagedList from the current LiveData to the adapter, cast to PagedList<Any>.
     */
    private val pagedObserver = Observer<PagedList<Any?>> { list ->
        @Suppress("UNCHECKED_CAST")
        obtainAdapter().submitList(list as PagedList<Any>)
    }
    private val stateObserver = Observer<LoadState> { state ->
        pStatus = state
        // Paging can change the state inside a layout pass (a bind asks for the next page): notify after the pass.
        if (isComputingLayout) post { footerAdapter?.postNotifyDataChanged() } else footerAdapter?.postNotifyDataChanged()
    }
    private val decorators = ArrayList<ItemDecorator>()

    /**
     * Passed to each loader through replaceAdapter. currentList is a fresh copy without nulls on
     * every read and is empty before the adapter exists, while pagedList is the adapter's live
     * PagedList.
     */
    private val pagedAdapter = object : PagedAdapter {
        override val currentList: ArrayList<Any>
            get() = ArrayList(footerAdapter?.currentList?.filterNotNull() ?: emptyList())
        override val pagedList: PagedList<Any>?
            get() = footerAdapter?.currentList
    }

    init {
        // The list's own header and state item classes get their cell factories when the view is
        // created, so every instance can show them.
        builder.registerType(HeaderBaselinePresenter::class.java, SimpleCellFactory())
        builder.registerType(ToastBuilder::class.java, ClickableCellFactory())
        builder.registerType(PopupBuilder::class.java, ClickableCellFactory2())
        builder.registerType(ActionBuilder::class.java, ListenerCellFactory())
        builder.registerType(PresenterConfig::class.java, PlainCellFactory2())
    }

    fun getHTDataConfig(): HTDataConfig = htDataConfig

    fun setShowLoadCompleteFooter(show: Boolean) {
        showLoadCompleteFooter = show
    }

    /** A linear list; a linear manager the layout declares (app:layoutManager, its orientation) is kept. */
    fun useLinearLayout() {
        // Compares the exact class, so a GridLayoutManager or any other LinearLayoutManager
        // subclass is replaced; a plain LinearLayoutManager stays, whatever its orientation.
        if (layoutManager?.javaClass != LinearLayoutManager::class.java) layoutManager = LinearLayoutManager(context)
    }

    /** A grid whose header and footer rows span every column. */
    fun setGridLayoutManager(spanCount: Int) {
        val grid = GridLayoutManager(context, spanCount)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Before the adapter exists, every position takes one span.
                val adapter = footerAdapter ?: return 1
                val item = if (position < adapter.itemCount) adapter.getItem(position) else null
                // With spanCount 3, the header and state items, and any position past itemCount,
                // take all 3 columns; every other item takes 1.
                return if (item == null || item is HeaderBaselinePresenter || item is ActionBuilder ||
                    item is ToastBuilder || item is PopupBuilder) spanCount else 1
            }
        }
        layoutManager = grid
    }

    fun resetDecoration() {
        decorators.clear()
        // Removes every ItemDecoration on the view, including ones that were not added through
        // addPlainDecoration.
        while (itemDecorationCount > 0) removeItemDecorationAt(0)
    }

    fun addPlainDecoration(decorator: ItemDecorator) {
        decorators.add(decorator)
        // Each decorator gets its own RecyclerView decoration, which looks items up through
        // itemAt, so positions without an item are skipped.
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val pos = parent.getChildAdapterPosition(child)
                    // getChildAdapterPosition gives -1 for a child with no adapter position;
                    // itemAt returns null for it, and the child is skipped.
                    val item = itemAt(pos) ?: continue
                    // Neighbours are null at the ends of the list; at position 0, for example,
                    // previousItem is null.
                    decorator.onDraw(c, child, parent, state, pos, item, itemAt(pos - 1), itemAt(pos + 1))
                }
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                decorator.onDrawOver(c, parent, state)
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val pos = parent.getChildAdapterPosition(view)
                val item = itemAt(pos) ?: return
                decorator.getItemOffsets(outRect, view, parent, state, pos, item, itemAt(pos - 1), itemAt(pos + 1))
            }
        })
    }

    private fun itemAt(position: Int): Any? {
        val adapter = footerAdapter ?: return null
        return if (position in 0 until adapter.itemCount) adapter.getItem(position) else null
    }

    fun <VDB : ViewDataBinding> registerCell(cell: DataBindingCell<VDB>) {
        // A cell whose presentModelClass is null is skipped without notice.
        val model = cell.presentModelClass ?: return
        builder.registerType(model, RecyclerCell(cell, this))
    }

    /**
     * The footer row comes and goes with the data (0 rows, or data + 1) but Paging only reports the data rows:
     * when the footer appears or goes, the whole list is reported changed so the counts stay consistent.
     */
    private val footerWatcher = object : RecyclerView.AdapterDataObserver() {
        // Whether the adapter had rows at the last full change; this is refreshed only in
        // onChanged.
        private var footerShown = false

        override fun onChanged() {
            footerShown = (footerAdapter?.itemCount ?: 0) > 0
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = check()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = check()

        private fun check() {
            // For example, when the first page inserts 20 rows while footerShown is still false, a
            // whole-list change is posted.
            if (((footerAdapter?.itemCount ?: 0) > 0) != footerShown) footerAdapter?.postNotifyDataChanged()
        }
    }

    private fun obtainAdapter(): PagedFooterAdapter {
        // Creates the adapter once, sets it on this view and attaches footerWatcher; later calls
        // return that same adapter.
        return footerAdapter ?: builder.build().also {
            footerAdapter = it
            adapter = it
            it.registerAdapterDataObserver(footerWatcher)
        }
    }

    /** Shows the loader's pages from the first one, or the given items when there are some. */
    @JvmOverloads
    fun setDataLoaderAndInitialData(loader: PagedSourceBase, initialItems: List<Any?>? = null) {
        this.loader = loader
        // Points the loader at this view's items before the new factory is built.
        loader.replaceAdapter(pagedAdapter)
        obtainAdapter()
        // Marks the previous factory loaded and removes its state observer, so it no longer
        // updates pStatus or the footer.
        pDataFactory?.let {
            it.isLoaded = true
            it.loadState.removeObserver(stateObserver)
        }
        // Detaches the old LiveData before replacing it; otherwise pages from the previous load
        // would still be submitted.
        pagedLive?.removeObserver(pagedObserver)
        // Initial items or disabled load-more select UNBOUNDED_COUNT; only a load-more load
        // starting from the loader's first page uses UNKNOWN_COUNT.
        val count = if (initialItems != null || !loadMoreEnable) LoadStates.UNBOUNDED_COUNT else LoadStates.UNKNOWN_COUNT
        val factory = PageDataSourceFactory(loader, htDataConfig.dataConfig, initialItems, count)
        pDataFactory = factory
        // observeForever needs no lifecycle owner, so these registrations last until the next call
        // to this method removes them.
        factory.loadState.observeForever(stateObserver)
        // Placeholders are off, so the PagedList holds loaded items only.
        val config = PagedList.Config.Builder().setPageSize(pageSize).setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(false).build()
        pagedLive = LivePagedListBuilder(factory, config).build().also { it.observeForever(pagedObserver) }
    }

    /** Reloads the current loader from its first page. */
    fun refreshDataSource() {
        // Does nothing before a loader has been set. Initial items are not passed, so the loader's
        // first page is fetched again.
        loader?.let { setDataLoaderAndInitialData(it) }
    }

    fun reloadData() {
        refreshDataSource()
    }

    /** The shown items, header included. */
    @get:JvmName("currentListValue")
    val currentList: List<Any>
        get() = pagedAdapter.currentList

    /**
     * The Java entry point; the property getter is renamed to currentListValue so the two do not
     * share a JVM signature.
     */
    fun getCurrentList(): List<Any> = currentList

    /**
     * Drops the header, toast and popup items, while ActionBuilder and PresenterConfig items stay
     * in the list.
     */
    private fun dataItems(): MutableList<Any?> =
        currentList.filterNot { it is HeaderBaselinePresenter || it is ToastBuilder || it is PopupBuilder }.toMutableList()

    /** Inserts an item at a data position (the header not counted) and shows the edited list. */
    fun insertItemAt(index: Int, item: Any) {
        val items = dataItems()
        // The index is clamped: with 3 data items, -1 inserts at the start and 10 appends at the
        // end.
        items.add(index.coerceIn(0, items.size), item)
        // The edited list becomes the initial data of a new load, which uses UNBOUNDED_COUNT;
        // without a loader, the insert is never shown.
        loader?.let { setDataLoaderAndInitialData(it, items) }
    }

    /** Removes an item (by identity) and shows the edited list. */
    fun removeItemByReference(item: Any) {
        val items = dataItems()
        // Identity, not equals, decides a match. Every occurrence is removed, and the list is
        // reloaded only if something was removed.
        if (items.removeAll { it === item }) loader?.let { setDataLoaderAndInitialData(it, items) }
    }
}
