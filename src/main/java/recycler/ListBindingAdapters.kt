package recycler

import androidx.databinding.BindingAdapter
import com.peldanex.basemodule.views.htrecyclerview.recycler.DataSourceFactory
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView

/** Binding adapters for the list widget: a row's own fixed list of items, which loads nothing more. */
object ListBindingAdapters {
    @JvmStatic
    @BindingAdapter("items")
    fun setItems(view: HTDataBindingRecyclerView, items: List<Any?>?) {
        view.setDataLoaderAndInitialData(DataSourceFactory(), items ?: emptyList())
    }
}
