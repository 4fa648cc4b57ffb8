/*
 * Collects a cell's layout, binding variable ids, optional ViewModel, present-model class,
 * lifecycle listeners and pool size through chainable setters, and build turns them into a
 * DataBindingCell. Each setter returns the same builder, so calls may come in any order before
 * build.
 */
package app.cell

import androidx.databinding.ViewDataBinding
import app.viewmodel.ViewModelBase
import app.cell.listener.AttachListener
import app.cell.listener.BindListener
import app.cell.listener.ClickListener
import app.cell.listener.CreateListener
import app.cell.listener.DetachListener
import app.cell.listener.LongClickListener
import app.cell.listener.RecycleListener

class DataBindingCellBuilder<VDB : ViewDataBinding> {
    /**
     * Ids and poolSize default to 0 and everything else defaults to null, so any value that is
     * never set reaches the built cell as 0 or null.
     */
    internal var layoutId: Int = 0
    internal var viewModelId: Int = 0
    internal var viewModel: ViewModelBase? = null
    internal var variableId: Int = 0
    internal var presentModelClass: Class<*>? = null
    internal var createListener: CreateListener<VDB>? = null
    internal var attachListener: AttachListener<VDB>? = null
    internal var detachListener: DetachListener<VDB>? = null
    internal var recycleListener: RecycleListener<VDB>? = null
    internal var clickListener: ClickListener<VDB>? = null
    internal var longClickListener: LongClickListener<VDB>? = null
    internal var bindListener: BindListener<VDB>? = null
    /**
     * RecyclerCell prefills its view pool only when this is above 0; for example, 3 means three
     * layouts are inflated ahead of use.
     */
    internal var poolSize: Int = 0

    /**
     * DataBindingCell copies each field into its own vals at construction, so setter calls made
     * after build leave an already built cell unchanged.
     */
    fun build(): DataBindingCell<VDB> {
        return DataBindingCell(this)
    }

    fun setDetachListener(detachListener: DetachListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.detachListener = detachListener
        return this
    }

    fun setCreateListener(createListener: CreateListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.createListener = createListener
        return this
    }

    fun setRecycleListener(recycleListener: RecycleListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.recycleListener = recycleListener
        return this
    }

    fun setAttachListener(attachListener: AttachListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.attachListener = attachListener
        return this
    }

    fun setLayoutId(layoutId: Int): DataBindingCellBuilder<VDB> {
        this.layoutId = layoutId
        return this
    }

    fun setClickListener(clickListener: ClickListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.clickListener = clickListener
        return this
    }

    fun setLongClickListener(longClickListener: LongClickListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.longClickListener = longClickListener
        return this
    }

    fun setBindListener(bindListener: BindListener<VDB>?): DataBindingCellBuilder<VDB> {
        this.bindListener = bindListener
        return this
    }

    fun setPoolSize(poolSize: Int): DataBindingCellBuilder<VDB> {
        this.poolSize = poolSize
        return this
    }

    /**
     * The class and its binding variable id are set together, so neither can be given without the
     * other.
     */
    fun setPresentModel(presentModelClass: Class<*>, variableId: Int): DataBindingCellBuilder<VDB> {
        this.presentModelClass = presentModelClass
        this.variableId = variableId
        return this
    }

    /**
     * Takes a non-null ViewModel; unlike the listener setters, this setter cannot clear the value
     * back to null.
     */
    fun setViewModel(viewModel: ViewModelBase, viewModelId: Int): DataBindingCellBuilder<VDB> {
        this.viewModelId = viewModelId
        this.viewModel = viewModel
        return this
    }
}
