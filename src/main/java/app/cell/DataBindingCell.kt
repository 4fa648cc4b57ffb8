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

/**
 * Immutable snapshot of the builder's values taken at construction, so later builder changes never
 * reach an existing cell. Ids left unset stay 0 and unset listeners, viewModel and
 * presentModelClass stay null. A poolSize of 0 or less means RecyclerCell preallocates no views.
 */
class DataBindingCell<VDB : ViewDataBinding> internal constructor(builder: DataBindingCellBuilder<VDB>) {
    /** The layout id for the cell */
    val layoutId: Int = builder.layoutId

    /** The binding variable id for the ViewModel */
    val viewModelId: Int = builder.viewModelId

    /** The ViewModel for the cell */
    val viewModel: ViewModelBase? = builder.viewModel

    /** The binding variable id for the presentModel */
    val variableId: Int = builder.variableId

    /** The PresentModel class for the cell */
    val presentModelClass: Class<*>? = builder.presentModelClass

    /** callback when binding is created */
    val createListener: CreateListener<VDB>? = builder.createListener

    /** callback when binding attaches */
    val attachListener: AttachListener<VDB>? = builder.attachListener

    /** callback when binding detaches */
    val detachListener: DetachListener<VDB>? = builder.detachListener

    /** callback when binding is unbound */
    val recycleListener: RecycleListener<VDB>? = builder.recycleListener

    /** callback when binding is tapped */
    val clickListener: ClickListener<VDB>? = builder.clickListener

    /** callback when binding is long pressed */
    val longClickListener: LongClickListener<VDB>? = builder.longClickListener

    /** callback when binding is bound */
    val bindListener: BindListener<VDB>? = builder.bindListener

    /** how many cell views should be preallocated */
    val poolSize = builder.poolSize
}
