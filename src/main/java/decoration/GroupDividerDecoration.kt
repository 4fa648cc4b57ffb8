/*
 * Joins neighbouring items of the same runtime class with connecting lines, choosing how to draw
 * by the current item's type. An ItemState gets one line at its vertical centre. An ItemPair gets
 * two lines, one through the middle of its top block and one through the middle of its bottom
 * block. A HiddenItemPair, or any item whose next item has a different class, gets no line. Every
 * item still reserves the right-hand gap in getItemOffsets, so the layout stays the same whether
 * or not a line is drawn.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peldanex.app.R
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout
import app.item.HiddenItemPair
import app.item.ItemPair
import app.item.ItemState
import app.util.ResourceUtil
import app.util.ScreenUtils.dp2px

/**
 * 在相邻的同类型条目之间绘制连接线的装饰
 */
internal class GroupDividerDecoration : HTDataBindingRecyclerView.ItemDecorator {

    /**
     * Loaded once and reused for every line; setBounds is called before each draw, so earlier
     * bounds do not carry over. The !! throws on construction if the lookup returns null.
     */
    val lineDrawable = ResourceUtil.getDrawableRes(R.drawable.ic_first_level_single_decoration)!!

    val dividerWidth = dp2px(0f).toInt()

    private var topOffset = 0
    private var bottomOffset = 0
    private var visible = false
    private var leftOffset = 0
    private var rightOffset = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

    }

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
        // The parent must be an HTDataBindingRecyclerView, otherwise this cast throws.
        val recyclerView = parent as HTDataBindingRecyclerView
        recyclerView.currentList.getOrNull(position - 2)
        recyclerView.currentList.getOrNull(position - 1)
        recyclerView.currentList.getOrNull(position)

        if (currentItem is ItemState) {
            // Compares exact runtime classes, so a subclass does not match its parent class. A
            // null nextItem never matches, so the last item draws nothing.
            if (currentItem.javaClass == nextItem?.javaClass) {//若同类型的才绘制指示线
                val childView = recyclerView.layoutManager?.findViewByPosition(position)
                val childNextView = recyclerView.layoutManager?.findViewByPosition(position.plus(1))
                val customPadding = (view.top + view.bottom) / 2
                lineDrawable.setBounds(
                    (childView?.right ?: 0) + dividerWidth / 2,
                    customPadding - lineDrawable.intrinsicHeight / 2,
                    (childNextView?.left ?: 0) - dividerWidth / 2,
                    customPadding + lineDrawable.intrinsicHeight / 2
                )
                lineDrawable.draw(canvas)
            }
        } else if (currentItem is ItemPair) {
            // If the child is not a ConstraintLayout, the safe cast yields null. Both centres then
            // become 0 and the line's left end falls back to 0.
            val childView =
                recyclerView.layoutManager?.findViewByPosition(position) as? ConstraintLayout
            val childNextView = recyclerView.layoutManager?.findViewByPosition(position.plus(1))
            val clTopView = childView?.findViewById<ShadowConstraintLayout>(R.id.cl_layout_top)
            // The top and bottom of the inner blocks are measured in their parent's coordinates.
            // Example: a top block spanning 20..60 gives centre 40, so with intrinsicHeight 4 the
            // line covers 38..42.
            val clTopPadding = ((clTopView?.top ?: 0) + (clTopView?.bottom ?: 0)) / 2
            val clBottomView =
                childView?.findViewById<ShadowConstraintLayout>(R.id.cl_layout_bottom)
            val clBottomPadding = ((clBottomView?.top ?: 0) + (clBottomView?.bottom ?: 0)) / 2
            if (currentItem.javaClass == nextItem?.javaClass) {//若同类型的才绘制指示线
                lineDrawable.setBounds(
                    (childView?.right ?: 0) + dividerWidth / 2,
                    clTopPadding - lineDrawable.intrinsicHeight / 2,
                    (childNextView?.left ?: 0) - dividerWidth / 2,
                    clTopPadding + lineDrawable.intrinsicHeight / 2
                )
                lineDrawable.draw(canvas)
                // The same drawable is moved and drawn a second time, so the bottom line reuses
                // the horizontal span of the top line.
                lineDrawable.setBounds(
                    (childView?.right ?: 0) + dividerWidth / 2,
                    clBottomPadding - lineDrawable.intrinsicHeight / 2,
                    (childNextView?.left ?: 0) - dividerWidth / 2,
                    clBottomPadding + lineDrawable.intrinsicHeight / 2
                )
                lineDrawable.draw(canvas)
            } else {//不同类型的不绘制指示线
                visible = false
            }
        } else if (currentItem is HiddenItemPair) {
            visible = false
        }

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
        // Set for every item, whatever its type, so matching and non-matching neighbours keep
        // equal spacing.
        val divideWidth = lineDrawable.intrinsicWidth.plus(dividerWidth)
        outRect.right = divideWidth
    }
}
