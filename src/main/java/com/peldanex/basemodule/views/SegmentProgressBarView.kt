/*
 * Draws a row of rounded segments along the bottom of the view, one per name given to setMax, with
 * each name centered horizontally over its segment in white text. setProgress picks the current
 * segment and how much of it is filled. Earlier segments are drawn full, and the rest show only as
 * a translucent track. onMeasure, onSizeChanged and setMax all derive the same gap and segment
 * width from the padded width and the count, and onDraw reads those shared fields.
 */
package com.peldanex.basemodule.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.peldanex.basemodule.BaseModuleIds
import kotlin.math.min
import app.util.ScreenUtils

class SegmentProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Segment being filled; segments before it draw full, and a value at or past count fills every
     * segment.
     */
    private var currentIndex = 0
    /**
     * Fill of the current segment as a fraction of itemWidth, applied without clamping.
     */
    private var progressFraction = 0f

    private val activeColor = BaseModuleIds.Colors.ACTIVE
    private val inactiveColor = BaseModuleIds.Colors.INACTIVE

    private val textPaint = Paint()
    var mPaint = Paint()
    var mDefaultOffset = 10f
    /**
     * Gap actually used: one eighth of a segment's share of mRealWidth, capped at mDefaultOffset.
     */
    var mOffset = 0f
    var mProgressBarHeight = dpToPx(DEFAULT_GAP_DP)
    private var itemWidth = 0f
    private var nameList = arrayListOf<String>()
    /**
     * Segment count; it stays 100 until setMax supplies names, so an unconfigured view draws 100
     * thin unlabelled segments.
     */
    private var count = 100
    var mRealWidth =0f
    val tes = "测试"
    val progressHeight = ScreenUtils.dp2px(6f).toInt()
    val progressMarginTop = ScreenUtils.dp2px(6f).toInt()

    init {
        initPaint()
    }

    private fun initPaint() {
        textPaint.textSize = ScreenUtils.sp2px(15f)
        textPaint.color = Color.WHITE
    }

    // 计算高度的辅助方法
    private fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(paddingTop + paddingBottom + mProgressBarHeight, size)
            else -> paddingTop + paddingBottom + mProgressBarHeight
        }
    }

    fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        var px =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
        return px.toInt()
    }

    fun setProgress(currentIndex: Int, progressFraction: Float) {
        this.currentIndex = currentIndex
        this.progressFraction = progressFraction
        invalidate() // 触发重绘
    }

    @Synchronized
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = resources.getColor(activeColor);
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.color = resources.getColor(activeColor);
        // Set after the color because setColor also replaces alpha; 100 of 255 leaves the track
        // roughly 39% opaque.
        mPaint.alpha = 100
        val radius = 60f
        // 绘制每个项目的圆角矩形
        for (i in 0 until count) {
            // Segment i spans from i*(itemWidth+mOffset) to that plus itemWidth, e.g. itemWidth 72
            // and gap 10 put segment 2 at 164..236, flush with the bottom edge.
            canvas.drawRoundRect(
                (itemWidth + mOffset) * i,
                height.toFloat()- progressHeight , // 顶部坐标
                (i * (mOffset + itemWidth)) + itemWidth, // 右侧坐标
                height.toFloat(), // 底部
                radius,
                radius,
                mPaint
            )


            val text = nameList.getOrNull(i)
            text?.let {
                val areaRect = Rect()
                textPaint.getTextBounds(text, 0, text.length, areaRect)
                // 计算文本的高度
                val textHeight = areaRect.height()
                // x is the midpoint of the segment's edges minus half the text width; y is half of
                // height plus text height, raised by progressMarginTop.
                canvas.drawText(
                    text,
                    ((i * (mOffset + itemWidth)) + itemWidth  + (itemWidth + mOffset) * i- textPaint.measureText(text))/2,
                    (height+ textHeight)/2f- progressMarginTop,
                    textPaint
                )
            }
        }
        mPaint.alpha = 100
        mPaint.color = resources.getColor(inactiveColor);

        for (i in 0 until count) {
            if (i == currentIndex) {
                // Current segment: its width scales with progressFraction, so 0.5 of a 72 px
                // segment fills 36 px.
                canvas.drawRoundRect(
                    (itemWidth + mOffset) * i,
                    height.toFloat()- progressHeight , // 顶部坐标
                    (i * (mOffset + itemWidth)) + itemWidth* progressFraction, // 右侧坐标
                    height.toFloat(), // 底部
                    radius,
                    radius,
                    mPaint
                )
            } else if (currentIndex> i) {

                canvas.drawRoundRect(
                    (itemWidth + mOffset) * i,
                    height.toFloat()-progressHeight,
                    (i * (mOffset + itemWidth)) + itemWidth ,
                    height.toFloat(), // 底部
                    radius,
                    radius,
                    mPaint
                )
            }
        }

    }

    @Synchronized
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val areaRect = Rect()
        textPaint.getTextBounds(tes, 0, tes.length, areaRect)
        var contentWidth = paddingLeft + textPaint.measureText(tes) + paddingRight
        var contentHeight = paddingTop + areaRect.height() + paddingBottom

        val resolvedWidth = resolveSize(contentWidth.toInt(), widthMeasureSpec)
        val resolvedHeight = resolveSize(contentHeight, heightMeasureSpec)

        // Width ignores the spec mode and always uses its size, so the view takes whatever width
        // it is offered.
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        // 适应宽度
        this.setMeasuredDimension(
            measuredWidth, resolvedHeight + progressHeight + progressMarginTop

        )
        mRealWidth = (measuredWidth - paddingRight - paddingLeft).toFloat()
        if (count>0) {
            // E.g. 400 px and 5 segments: 400/5/8 = 10, kept at the cap, and itemWidth = (400 -
            // 4*10)/5 = 72; with 100 segments the gap is 0.5 and itemWidth about 3.5.
            mOffset = (mRealWidth / count / 8)
            if (mOffset> mDefaultOffset) {
                mOffset = mDefaultOffset
            }
            itemWidth = (mRealWidth - (count - 1) * mOffset) / count
        }

    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRealWidth = (w - paddingRight - paddingLeft).toFloat()
        if (count>0) {
            mOffset = (mRealWidth / count / 8)
            if (mOffset> mDefaultOffset) {
                mOffset = mDefaultOffset
            }
            itemWidth = (mRealWidth - (count - 1) * mOffset) / count
        }

        invalidate()
    }

    fun setMax(nameList: ArrayList<String>) {
        this.nameList = nameList
        // An empty list sets count to 0, which skips drawing and leaves mOffset and itemWidth at
        // their old values.
        count = nameList.size
        // If the view has not been measured, mRealWidth is 0 and both values come out 0 until
        // requestLayout reruns the math in onMeasure.
        if (count>0) {
            mOffset = (mRealWidth / count / 8)
            if (mOffset> mDefaultOffset) {
                mOffset = mDefaultOffset
            }
            itemWidth = (mRealWidth - (count - 1) * mOffset) / count
        }
        invalidate()
        this.requestLayout()
    }

    companion object {
        private const val DEFAULT_GAP_DP = 5
        private const val CORNER_RADIUS = 60f // 圆角半径
    }
}
