/*
 * Draws a connecting line between each item and the next, across a gap that getItemOffsets
 * reserves on every item's right. onDraw centres the line on the item's vertical midpoint and runs
 * only while a next item exists. The last item keeps the gap without a line.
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
internal class PlainDividerDecoration : HTDataBindingRecyclerView.ItemDecorator {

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
        // Example: view top 40 and bottom 120 give centre 80; with intrinsicHeight 6, dividerWidth
        // 0, child right 500 and next left 530, the line covers 500..530 by 77..83. If either view
        // is not found by the layout manager, that end becomes 0.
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
        // The drawable's intrinsic width plus dividerWidth sets the space between neighbours that
        // the line spans.
        outRect.right = lineDrawable.intrinsicWidth.plus(dividerWidth)
        outRect.right = lineDrawable.intrinsicWidth.plus(dividerWidth)
    }

}
