/*
 * Draws a bottom navigation bar whose top edge dips into a smooth notch at its horizontal centre.
 * The view background is made transparent in init, and one filled white path with a soft shadow is
 * painted instead. onSizeChanged derives a notch radius from the width, places the start, end and
 * control points of two cubic Béziers that meet at the notch bottom, and rebuilds mPath. onDraw
 * only paints that cached path, so the shape always matches the latest size change, and every
 * point is pushed down by shadowdp to leave room for the shadow above the top edge.
 */
package com.jalrenix.v3

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Bottom Navigation View with Dent
 */
class CustomBottomNavigationView : BottomNavigationView {
    private var mPath = Path()
    private var mPaint = Paint()
    /**
     * Notch radius in pixels; onSizeChanged replaces this default with a value derived from the
     * width.
     */
    private var CURVE_CIRCLE_RADIUS = 95 // 11,37
    private val mFirstCurveStartPoint = Point()
    private val mFirstCurveEndPoint = Point()
    private val mFirstCurveControlPoint1 = Point()
    private val mFirstCurveControlPoint2 = Point()
    /**
     * Last width and height seen by onSizeChanged; the outline is built from these.
     */
    private var mNavigationBarWidth = 0
    private var mNavigationBarHeight = 0
    /**
     * A var because onSizeChanged assigns it the mFirstCurveEndPoint object itself, so both names
     * then refer to one Point.
     */
    private var mSecondCurveStartPoint = Point()
    private val mSecondCurveEndPoint = Point()
    private val mSecondCurveControlPoint1 = Point()
    private val mSecondCurveControlPoint2 = Point()

    lateinit var paint: Paint

    /**
     * Shadow blur radius in pixels, also used as the downward offset of every path point.
     */
    private var shadowdp: Float = 0.0f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    /**
     * Called from every constructor so the paint setup is the same however the view is created.
     */
    private fun init() { // Set default background color of Bottom navigation view to transparent
        this.mPaint.style = Paint.Style.FILL_AND_STROKE
        this.mPaint.color = 0xFFFFFFFF.toInt()
        this.setBackgroundColor(Color.TRANSPARENT)

        // 3 dp in pixels, e.g. 9 px on a 480 dpi screen.
        shadowdp = convertDpToPixel(3.0f, this.context)

        // A translucent black shadow centred under the shape, with no x or y offset.
        mPaint.setShadowLayer(shadowdp, 0f, 0f, 0x20000000)
        // Shadow layers on shapes are drawn by software rendering, so the view renders into a
        // software layer using mPaint.
        setLayerType(
                View.LAYER_TYPE_SOFTWARE,
                mPaint
        )
    }

    fun getShadowdp(): Float {
        return shadowdp
    }

    /**
     * Only stores the value; it is read the next time onSizeChanged rebuilds the path.
     */
    fun setShadowdp(shadowdp: Float) {
        this.shadowdp = shadowdp
    }

    /**
     * Scales by densityDpi / 160, e.g. 2 dp at 320 dpi gives 4 px; a null context falls back to
     * the system resources.
     */
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        val resources = context?.resources ?: Resources.getSystem()
        val metrics = resources.displayMetrics
        val px = dp * (metrics.densityDpi / 160f)
        return px
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(
                changed, left,
                top, right, bottom
        )
    }

    /**
     * All positions use integer arithmetic. For width 720 the radius is 63, the first curve runs
     * from (213, 0) to (360, 78) with controls (291, 0) and (297, 78), and the second runs from
     * (360, 78) to (507, 0) with controls (423, 78) and (429, 0).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) { // Assign width and height of whole
// bottom navigation to local variable.
        super.onSizeChanged(w, h, oldw, oldh)

        // Initialize curve radius
        CURVE_CIRCLE_RADIUS = (width.toDouble() / 11.368421052631579).toInt()

        this.mNavigationBarWidth = width
        this.mNavigationBarHeight = height

        // The notch begins 2r + r/3 left of the centre and ends the same distance right of it, and
        // its bottom lies r + r/4 below the top edge.
        val firstCurveStartPointX =
                mNavigationBarWidth / 2 - CURVE_CIRCLE_RADIUS * 2 - CURVE_CIRCLE_RADIUS / 3
        val firstCurveStartPointY = 0
        val firstCurveEndPointX = mNavigationBarWidth / 2
        val firstCurveEndPointY = CURVE_CIRCLE_RADIUS + CURVE_CIRCLE_RADIUS / 4
        val secondCurveStartPointX = firstCurveEndPointX
        val secondCurveStartPointY = CURVE_CIRCLE_RADIUS + CURVE_CIRCLE_RADIUS / 4
        val secondCurveEndPointX =
                mNavigationBarWidth / 2 + CURVE_CIRCLE_RADIUS * 2 + CURVE_CIRCLE_RADIUS / 3
        val secondCurveEndPointY = 0

        // Point.set(x, y) in Kotlin's indexed-assignment form, p[x] = y.
        mFirstCurveStartPoint[firstCurveStartPointX] = firstCurveStartPointY
        mFirstCurveEndPoint[firstCurveEndPointX] = firstCurveEndPointY
        //two curves "first and second" share the same middle point
        mSecondCurveStartPoint = mFirstCurveEndPoint
        mSecondCurveEndPoint[secondCurveEndPointX] = secondCurveEndPointY
        // Each curve has one control at the top-edge height and one at the notch-bottom height, so
        // the tangents are horizontal at both ends and the dip has no corners.
        mFirstCurveControlPoint1[firstCurveStartPointX + CURVE_CIRCLE_RADIUS + CURVE_CIRCLE_RADIUS / 4] =
                firstCurveStartPointY
        mFirstCurveControlPoint2[(
                firstCurveEndPointX
                        - (CURVE_CIRCLE_RADIUS * 2)
                        + CURVE_CIRCLE_RADIUS)] = firstCurveEndPointY
        mSecondCurveControlPoint1[(
                secondCurveStartPointX
                        + CURVE_CIRCLE_RADIUS * 2
                        - CURVE_CIRCLE_RADIUS
                )] =
                secondCurveStartPointY
        mSecondCurveControlPoint2[(
                secondCurveEndPointX
                        - (CURVE_CIRCLE_RADIUS + CURVE_CIRCLE_RADIUS / 4)
                )] =
                secondCurveEndPointY

        // Reset first so a size change replaces the old outline instead of appending to it.
        mPath.reset()
        // Every y is offset by shadowdp, leaving a strip at the view top where the shadow above
        // the outline can be drawn.
        mPath.moveTo(0F, shadowdp)

        /**
         * Draw line from Start point to first curve's starting point
         */
        mPath.lineTo(
                mFirstCurveStartPoint.x.toFloat(),
                mFirstCurveStartPoint.y.toFloat() + shadowdp
        )

        /**
         * Draw first curve
         */
        mPath.cubicTo(
                mFirstCurveControlPoint1.x
                        .toFloat(),
                mFirstCurveControlPoint1.y
                        .toFloat() + shadowdp,
                mFirstCurveControlPoint2.x
                        .toFloat(),
                mFirstCurveControlPoint2.y
                        .toFloat() + shadowdp,
                mFirstCurveEndPoint.x.toFloat(),
                mFirstCurveEndPoint.y.toFloat() + shadowdp
        )

        /**
         * Draw second curve
         */
        mPath.cubicTo(
                mSecondCurveControlPoint1.x
                        .toFloat(),
                mSecondCurveControlPoint1.y
                        .toFloat() + shadowdp,
                mSecondCurveControlPoint2.x
                        .toFloat(),
                mSecondCurveControlPoint2.y
                        .toFloat() + shadowdp,
                mSecondCurveEndPoint.x.toFloat(),
                mSecondCurveEndPoint.y.toFloat() + shadowdp
        )


        /**
         * Complete the rectangle
         */
        mPath.lineTo(
                mNavigationBarWidth.toFloat(),
                shadowdp
        )
        // The bottom corners sit shadowdp below the view height, outside the view bounds, so the
        // bottom part of the shadow falls outside the view.
        mPath.lineTo(
                mNavigationBarWidth.toFloat(),
                mNavigationBarHeight.toFloat() + shadowdp
        )
        mPath.lineTo(
                0.toFloat(),
                mNavigationBarHeight.toFloat() + shadowdp
        )
        // Closing returns to (0, shadowdp) and completes the filled area.
        mPath.close()
    }

    /**
     * super.onDraw runs before dispatchDraw draws the item views, so the path painted here lies
     * under the icons and labels.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Draw path
        canvas.drawPath(mPath, mPaint)
    }
}
