/*
 * Draws a connecting line across the gap between each item and the next. getItemOffsets reserves
 * that gap on the right of every item, and onDraw fills it with lineDrawable at the item's
 * vertical midpoint. The last item has no next item, so it keeps the gap but gets no line.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldanex.app.R
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import app.util.ResourceUtil
import app.util.ScreenUtils.dp2px

/**
 * 在条目与下一个条目之间绘制连接线的装饰
 */
internal class DividerDecoration : HTDataBindingRecyclerView.ItemDecorator {

    val lineDrawable = ResourceUtil.getDrawableRes(R.drawable.ic_first_level_single_decoration)!!

    val dividerWidth = dp2px(0f).toInt()

    override fun onDraw(
        canvas: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int,
        currentItem: Any,
        previousItem: Any?,
        nextItem: Any?
    ) {
        // Example: view top 100 and bottom 200 give centre 150; with intrinsicHeight 4,
        // dividerWidth 0, child right 300 and next left 340, the line spans 300..340 by 148..152.
        // An end whose view the layout manager cannot find falls back to 0.
        if (nextItem != null) {
            val childView = parent.layoutManager?.findViewByPosition(position)
            val childNextView = parent.layoutManager?.findViewByPosition(position.plus(1))
            val customPadding = (view.top + view.bottom)/2
            lineDrawable.setBounds(
                (childView?.right ?: 0) + dividerWidth / 2,
                customPadding - lineDrawable.intrinsicHeight / 2,
                (childNextView?.left ?: 0) - dividerWidth / 2,
                customPadding + lineDrawable.intrinsicHeight / 2)
            lineDrawable.draw(canvas)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int,
        currentItem: Any,
        previousItem: Any?,
        nextItem: Any?
    ) {
        // The gap equals the drawable's own width plus dividerWidth, which is the space the line
        // in onDraw fills.
        outRect.right = lineDrawable.intrinsicWidth.plus(dividerWidth)
        outRect.right = lineDrawable.intrinsicWidth.plus(dividerWidth)
    }

}
