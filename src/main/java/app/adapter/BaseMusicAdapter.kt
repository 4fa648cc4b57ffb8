package app.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The single-layout list adapter the app's BRVAH lists extend. */
abstract class BaseMusicAdapter<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    /** The context of the RecyclerView the adapter is attached to. */
    fun adapterContext(): Context = context
}
