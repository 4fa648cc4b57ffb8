package app.cell.listener

import androidx.databinding.ViewDataBinding

/** Called once when a cell's view holder and its binding have been created. */
fun interface AttachListener<VDB : ViewDataBinding> {
    fun onAttach(binding: VDB)
}

/** Called each time a cell is bound, with its data position. */
fun interface CreateListener<VDB : ViewDataBinding> {
    fun onBind(binding: VDB, position: Int)
}

/** Called when a cell's view holder is recycled. */
fun interface BindListener<VDB : ViewDataBinding> {
    fun onRecycled(binding: VDB)
}

/** Called when a cell's view is attached to the window. */
fun interface ClickListener<VDB : ViewDataBinding> {
    fun onAttached(binding: VDB)
}

/** Called when a cell's view is detached from the window. */
fun interface LongClickListener<VDB : ViewDataBinding> {
    fun onDetached(binding: VDB)
}

/** Called when a cell is tapped. */
fun interface DetachListener<VDB : ViewDataBinding> {
    fun onClick(binding: VDB)
}

/** Called when a cell is long-pressed. */
fun interface RecycleListener<VDB : ViewDataBinding> {
    fun onLongClick(binding: VDB)
}
