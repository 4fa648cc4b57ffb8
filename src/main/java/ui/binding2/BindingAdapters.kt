/*
 * Holds Data Binding adapters that wire custom widgets from layout XML. One attribute links a
 * MultiLevelBackgroundView to a RecyclerView found by id under the outermost ancestor view. Each
 * scroll delta of that RecyclerView is then passed to the view's shiftOffset. Another adapter
 * passes four attributes to a CustomEditTextV2 in a single bind call.
 */
package ui.binding2

import android.view.View

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.peldanex.app.widgets.CustomEditTextV2
import com.peldanex.app.widgets.MultiLevelBackgroundView

/**
 * 绑定器
 */
object BindingAdapters {

    /**
     * 绑定 MultiLevelBackgroundView 的滑动处理
     */
    @BindingAdapter(value = ["multiLevelBindRecyclerviewId"], requireAll = false)
    @JvmStatic
    fun bindMultiLevelRecyclerView(multiLevelBackgroundView: MultiLevelBackgroundView, recyclerViewId: Int?) {
        // If the view is not yet attached, the ancestor is the view itself, so the search covers
        // only its own subtree. When no RecyclerView is found, or the id is null, nothing is
        // registered. Each invocation adds a new listener, and none is removed here.
        findAncestorView(multiLevelBackgroundView)?.let {
            recyclerViewId?.let { id ->
                val recyclerView = it.findViewById<RecyclerView>(id)
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        multiLevelBackgroundView.shiftOffset(dx, dy)
                    }
                })
            }
        }
    }

    /**
     * 查找最远的祖先View
     *
     * @param view 目标View
     * @return 外层的View
     */
    private fun findAncestorView(view: View?): View? {
        // Climbs until a view's parent has no parent. In an attached window, this is the decor
        // view, whose parent is the window's root and not a View.
        return if (view?.parent?.parent != null) {
            findAncestorView(view.parent as? View)
        } else {
            view
        }
    }



    /**
     * 绑定 CustomEditTextV2 的标题、内容、提示和可用状态
     */
    @BindingAdapter(value = ["customEditTextTitle", "customEditTextContent", "customEditTextHint", "customEditTextEnabled"], requireAll = false)
    @JvmStatic
    fun bindCustomEditText(customEditTextV2: CustomEditTextV2, customEditTextTitle: String?, customEditTextContent: String?, customEditTextHint: String?, customEditTextEnabled: Boolean) {
        // An attribute the layout leaves out, or a null value, arrives as null and shows as "".
        customEditTextV2.bind(customEditTextTitle.orEmpty(), customEditTextContent.orEmpty(), customEditTextHint.orEmpty(), customEditTextEnabled)
    }


}
