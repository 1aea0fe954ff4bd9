/*
 * A ScrollView that pins up to six child views (three title/body pairs) at the top while
 * scrolling, by setting translationY. After each layout pass, onGlobalLayout turns every view's
 * top and height into a scroll threshold. onScrollChanged compares the scroll offset with each
 * threshold and either offsets the view by the excess or resets it to zero. A shared set of stuck
 * views lets stickListener and freeListener fire once per change of state. All six header
 * properties must be assigned before the first layout pass, because onGlobalLayout reads them with
 * !!.
 */
package com.jalrenix.v3.home.fragment

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrenix.v3.R

class NewScrollView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attr, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Scroll offsets at which each title (plain) or body (_b) starts to stick; they are recomputed
     * on every global layout.
     */
    private var mHeaderInitPosition1 = 0F
    private var mHeaderInitPosition1_b = 0F
    private var mHeaderInitPosition2 = 0F
    private var mHeaderInitPosition2_b = 0F
    private var mHeaderInitPosition3 = 0F
    private var mHeaderInitPosition3_b = 0F
    private var mIsHeaderSticky = false
    /**
     * Views whose stuck state has already been reported; adding to or removing from this set
     * decides whether a listener fires.
     */
    private val mStickyHeaders = mutableSetOf<View>()
    var step: Int = 0
    var blank_view: View? = null
    var fuck_view: View? = null
    /**
     * Shown while the first title is stuck and hidden otherwise, together with a change to
     * top_tv's top margin.
     */
    var v_scroll_round_back: View? = null
    var top_tv: View? = null
    /**
     * Converts density-independent pixels to pixels with the display density, e.g. 10dp at density
     * 2.0 gives 20px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.getResources().getDisplayMetrics()
        )
    }
    /**
     * The click handler scrolls the view's top to the top of the viewport and reports the view as
     * stuck straight away. It does not change translationY; the next scroll event positions the
     * view.
     */
    var header1_title: View? = null
        set(value) {
            field = value
            if (value != null) {
                header1_title!!.setOnClickListener(View.OnClickListener() {
                    smoothScrollTo(scrollX, value.top)
                    callStickListener(header1_title)
                })
            }
        }

    var header1_body: View? = null
        set(value) {
            field = value
            if (value != null) {
                header1_body!!.setOnClickListener(View.OnClickListener() {
                    smoothScrollTo(scrollX, value.top)
                    callStickListener(header1_body)
                })
            }
        }

    var header2_title: View? = null
        set(value) {
            field = value
            if (value != null) {
                header2_title!!.setOnClickListener(View.OnClickListener() {
                    smoothScrollTo(scrollX, value.top)
                    callStickListener(header2_title)
                })
            }
        }

    var header2_body: View? = null
        set(value) {
            field = value
            if (value != null) {
                header2_body!!.setOnClickListener(View.OnClickListener() {
                    smoothScrollTo(scrollX, value.top)
                    callStickListener(header2_body)
                })
            }
        }

    var header3_title: View? = null
        set(value) {
            field = value
            if (value != null) {
                header3_title!!.setOnClickListener(View.OnClickListener() {
                    smoothScrollTo(scrollX, value.top)
                    callStickListener(header3_title)
                })
            }
        }

    var header3_body: View? = null
        set(value) {
            field = value
            if (value != null) {
                header3_body!!.setOnClickListener(View.OnClickListener() {
                    smoothScrollTo(scrollX, value.top)
                    callStickListener(header3_body)
                })
            }
        }


    /**
     * Called with the affected view, once when it becomes stuck and once when it is released.
     */
    var stickListener: (View) -> Unit = {}
    var freeListener: (View) -> Unit = {}

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        // Every later layout pass recomputes the thresholds, so size changes take effect; the
        // listener is removed in onDetachedFromWindow.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    override fun onGlobalLayout() {
        // Later sticky positions are shifted up by the height of the first title
        val titleOffset = -(header1_title?.height?.toFloat()!!)

        // The first title's threshold is its own top, so once stuck it sits at screen y 0.
        mHeaderInitPosition1 = header1_title?.top?.toFloat() ?: 0F

        val ratio1 = header1_title?.height!! / height.toDouble()
        // height * ratio1 equals the first title's height, so the part of body1 taller than six
        // title heights is allowed to scroll away. Example: title 100px, body 800px gives 200. A
        // 500px body gives a negative value, which is clamped to 0.
        var body1Extra = header1_body?.let { it.height.toFloat() - (height * ratio1 * 6).toFloat() }!!
        if (body1Extra < 0) {
            body1Extra = 0F
        }
        // Once past this threshold body1 pins with its top `extra` px above the viewport, so its
        // bottom six title heights stay visible.
        mHeaderInitPosition1_b = header1_body?.let { it.top + body1Extra }!!

        // On screen a pinned view sits at top minus threshold, so this pins the second title at y
        // equal to the first title's height.
        mHeaderInitPosition2 = header2_title?.let { it.top + titleOffset } ?: 0F

        val ratio2 = header2_title?.height!! / height.toDouble()
        var body2Extra = header2_body?.let { it.height.toFloat() - (height * ratio2 * 6).toFloat() }!!
        if (body2Extra < 0) {
            body2Extra = 0F
        }
        mHeaderInitPosition2_b =
            header2_body?.let { it.top + titleOffset - header2_title?.height!! + body2Extra } ?: 0F

        // Subtracting both title heights pins the third title just below the first two.
        mHeaderInitPosition3 =
            header3_title?.let { it.top + titleOffset - header2_title?.height!! } ?: 0F

        val ratio3 = header3_title?.height!! / height.toDouble()
        // The same clamp as for the other bodies, but it keeps five title heights instead of six.
        var body3Extra = header3_body?.let { it.height.toFloat() - (height * ratio3 * 5).toFloat() }!!
        if (body3Extra < 0) {
            body3Extra = 0F
        }

        println("ratio3 : " + ratio3)
        println("height * ratio3: " + height * ratio3)
        println("height * ratio3 *30 : " + height * ratio3 * 30)

        mHeaderInitPosition3_b =
            header3_body?.let { it.top + titleOffset - header2_title?.height!! + body3Extra } ?: 0F
    }


    /**
     * Each of the six views is handled in turn. Example: threshold 300 and scrollY 450 give
     * translationY 150, which cancels the extra scroll so the view holds still.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val scrollY = t.toFloat()

        if (scrollY > mHeaderInitPosition1) {
            stickHeader(header1_title, scrollY - mHeaderInitPosition1)
            // Checking visibility first means the margin change and requestLayout happen only on a
            // transition, not on every scroll event.
            if (v_scroll_round_back != null && v_scroll_round_back!!.visibility == View.INVISIBLE) {
                v_scroll_round_back?.visibility = View.VISIBLE
                (top_tv?.layoutParams as ConstraintLayout.LayoutParams).topMargin = dpToPx(context, 10f).toInt()
                top_tv?.requestLayout()
            }
        } else {
            if ((v_scroll_round_back != null) && (v_scroll_round_back!!.visibility == View.VISIBLE)) {
                v_scroll_round_back?.visibility = View.INVISIBLE
                (top_tv?.layoutParams as ConstraintLayout.LayoutParams).topMargin = dpToPx(context, 20f).toInt()
                top_tv?.requestLayout()
            }
            freeHeader(header1_title)
        }
        if (scrollY > mHeaderInitPosition1_b) {
            stickHeader(header1_body, scrollY - mHeaderInitPosition1_b)
        } else {
            freeHeader(header1_body)
        }

        if (scrollY > mHeaderInitPosition2) {
            // The stuck second title uses the second rounded drawable, and it returns to the first
            // drawable when released.
            header2_title?.setBackgroundResource(R.drawable.rounded_title_container_2)
            stickHeader(header2_title, scrollY - mHeaderInitPosition2)
        } else {
            header2_title?.setBackgroundResource(R.drawable.rounded_title_container)
            freeHeader(header2_title)
        }

        if (scrollY > mHeaderInitPosition2_b) {
            stickHeader(header2_body, scrollY - mHeaderInitPosition2_b)
        } else {
            freeHeader(header2_body)
        }

        if (scrollY > mHeaderInitPosition3) {
            header3_title?.setBackgroundResource(R.drawable.rounded_title_container_2)
            stickHeader(header3_title, scrollY - mHeaderInitPosition3)
            // While the third title is stuck, this view and header1_body are made invisible; they
            // are shown again once scrollY falls back to the threshold.
            if (fuck_view != null && fuck_view!!.visibility == View.VISIBLE) {
                fuck_view?.visibility = View.INVISIBLE
            }
            if (header1_body != null && header1_body!!.visibility == View.VISIBLE) {
                header1_body?.visibility = View.INVISIBLE
            }
        } else {
            freeHeader(header3_title)
            header3_title?.setBackgroundResource(R.drawable.rounded_title_container)

            if (fuck_view != null && fuck_view!!.visibility == View.INVISIBLE) {
                fuck_view?.visibility = View.VISIBLE
            }
            if (header1_body != null && header1_body!!.visibility == View.INVISIBLE) {
                header1_body?.visibility = View.VISIBLE
            }


        }
        // The third body uses the same offset as the second body, shifted by its own
        // five-title-height allowance.
        if (scrollY > mHeaderInitPosition3_b) {
            stickHeader(header3_body, scrollY - mHeaderInitPosition3_b)
        } else {
            freeHeader(header3_body)
        }
    }

    /**
     * Headers are checked in a fixed order, and each header keeps its own sticky state, so a free
     * call affects only the header it is given.
     */
    private fun stickHeader(header: View?, position: Float) {
        header?.translationY = position
        // This runs on every scroll event past the threshold, but the set keeps the listener from
        // firing more than once per stick.
        callStickListener(header)
    }

    /**
     * Each header has its own sticky state. stickListener fires only when that header is not yet
     * stuck, and freeListener fires only when it is; mIsHeaderSticky tells whether any is stuck.
     */
    private fun callStickListener(header: View?) {
        header?.let {
            // add returns false for a view already stuck, including one reported by a click
            // handler.
            if (mStickyHeaders.add(it)) {
                stickListener(it)
            }
            mIsHeaderSticky = mStickyHeaders.isNotEmpty()
        }
    }

    private fun freeHeader(header: View?) {
        // Resetting to zero puts the view back at its layout position.
        header?.translationY = 0F
        callFreeListener(header)
    }

    private fun callFreeListener(header: View?) {
        header?.let {
            // remove returns true only for a view that was stuck, so the many free calls made
            // while scrolling below a threshold stay silent.
            if (mStickyHeaders.remove(it)) {
                freeListener(it)
            }
            mIsHeaderSticky = mStickyHeaders.isNotEmpty()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // removeOnGlobalLayoutListener exists from API 16; older releases only have the deprecated
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            @Suppress("DEPRECATION")
            viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }
}
