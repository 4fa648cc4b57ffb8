/*
 * Draws a fixed stroked circle with a 45 degree arc that sweeps around it while the base animator
 * runs. Colors and stroke widths come from styled attributes, with defaults of a white ring, a
 * black circle and a 6 px stroke. The paints are built from those fields once. Each frame moves
 * the arc's start angle and redraws, and when the animation ends the arc turns transparent until
 * start is called again.
 */
package com.peldanex.basemodule.views.htrecyclerview.load

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.peldanex.basemodule.R

class HTLoadingViewCircularRing : HTLoadingViewBase {
    private var ringPaint: Paint? = null
    private var circlePaint: Paint? = null
    private var circleColor = 0
    private var ringColor = 0
    private var circleStrokeWidth = 0f
    private var ringStrokeWidth = 0f
    private var viewSize = 0f
    private var ringInset = 0f
    private var startAngle = -90f
    private var sweepAngle = 0f
    var rectF: RectF = RectF()

    /**
     * With a null context the attributes are skipped, and the colors and widths keep their zero
     * values.
     */
    constructor(context: Context?) : super(context) {
        context?.let { readAttributes(it, null) }
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // readAttributes must run before initPaints, which copies the fields into the paints.
        readAttributes(context, attrs)
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        initPaints()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingViewCircularRing)
        ringColor = a.getColor(
            R.styleable.LoadingViewCircularRing_ringColor,
            Color.WHITE
        )
        circleColor = a.getColor(
            R.styleable.LoadingViewCircularRing_circleColor,
            Color.BLACK
        )
        circleStrokeWidth = a.getDimension(
            R.styleable.LoadingViewCircularRing_circleStrokeWidth,
            DEFAULT_STROKE_WIDTH
        )
        ringStrokeWidth = a.getDimension(
            R.styleable.LoadingViewCircularRing_ringStrokeWidth,
            DEFAULT_STROKE_WIDTH
        )
        a.recycle()
    }

    private fun initPaints() {
        ringPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ringColor
            strokeWidth = ringStrokeWidth
        }

        circlePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = circleColor
            strokeWidth = circleStrokeWidth
        }
    }


    public override fun prepareAnimation() {
    }

    override fun onAnimationEnd2(animation: Animator) {
        // Hides the arc once the animator ends; stopAnimator triggers this, including when a new
        // start replaces a running animation.
        ringPaint?.color = Color.TRANSPARENT
        postInvalidate()
    }

    override fun onAnimationRepeat2(animation: Animator) {
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val i = animation.getAnimatedValue() as Float
        // Maps progress 0..1 to one full turn starting at the top: 0 gives -90 (12 o'clock), 0.25
        // gives 0 (3 o'clock) and 0.5 gives 90 (6 o'clock).
        startAngle = (360 * i - 90)
        sweepAngle = DEFAULT_SWEEP_ANGLE
        postInvalidate()
    }


    override fun getStartDelay() = 0

    override fun getRepeatCount() = ValueAnimator.INFINITE

    override fun getRepeatMode() = ValueAnimator.RESTART

    override fun start() {
        super.start()
        // Must come after super.start: stopping the old animator there fires onAnimationEnd2,
        // which would otherwise leave the arc transparent.
        ringPaint?.color = ringColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        circlePaint?.let {
            canvas.drawCircle(
                viewSize / 2,
                viewSize / 2,
                viewSize / 2 - ringInset,
                it
            )
        }
        // Uses the same inset as the circle radius, so the arc lies exactly on the circle.
        rectF = RectF(ringInset, ringInset, viewSize - ringInset, viewSize - ringInset)
        ringPaint?.let { canvas.drawArc(rectF, startAngle, sweepAngle, false, it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the smaller side so the ring fits: a 100 by 80 view gives viewSize 80, a circle
        // centred at (40, 40) with radius 35, and an arc box from (5, 5) to (75, 75).
        viewSize = if (measuredWidth > measuredHeight) measuredHeight.toFloat() else measuredWidth
            .toFloat()
        ringInset = 5f
    }

    /**
     * Updates both the field and the paint, since the paint only copied the value at construction.
     */
    fun setCircleColor(circleColor: Int) {
        this.circleColor = circleColor
        circlePaint?.color = circleColor
    }

    fun setRingColor(ringColor: Int) {
        this.ringColor = ringColor
        ringPaint?.setColor(ringColor)
    }

    fun setSweepAngle(angle: Float) {
        // Restores the ring color in case an ended animation made it transparent, and draws a
        // still arc from the top; if the animator is running, the next frame resets both angles.
        ringPaint?.color = ringColor
        sweepAngle = angle
        startAngle = -90f
        postInvalidate()
    }

    companion object {
        private const val DEFAULT_STROKE_WIDTH = 6f
        private const val DEFAULT_SWEEP_ANGLE = 45f
    }
}
