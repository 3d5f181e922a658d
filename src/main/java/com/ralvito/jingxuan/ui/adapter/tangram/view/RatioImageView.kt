/*
 * Holds image-loading options as plain mutable properties and can make its measured size follow a
 * width-to-height ratio. The ratio comes either from setRatio or, while the priority is low, from
 * the intrinsic size of each non-null drawable passed to setImageDrawable. onMeasure first lets
 * the ImageView measure normally. If a ratio is set, it then replaces the free side: the height
 * when fixing by width, the width when fixing by height. mRatio, mFixBy and mPriority are the
 * shared state, and a high priority keeps a ratio from being overwritten by later drawables.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.newboom.imageloader.ImageLoadOptions

open class RatioImageView : ImageView, ImageLoadOptions {

    /**
     * NaN means no ratio, so onMeasure keeps the ImageView's own measurement unchanged.
     */
    private var mRatio: Float = Float.NaN
    private var mFixBy: Int = FIX_BY_WIDTH
    /**
     * Only PRIORITY_LOW lets setImageDrawable replace mRatio from a drawable.
     */
    private var mPriority: Int = PRIORITY_LOW

    /**
     * default 0
     */
    override var round: Int = 0

    var isInvalid: Boolean = false

    /**
     * default 0
     */
    override var placeholder: Int = 0

    override var error: Int = 0

    /**
     * No memory cache.False by default
     */
    override var isSkipMemoryCache: Boolean = false

    /**
     * default null
     */
    override var transformation: Transformation<Bitmap>? = null

    override var borderWidth: Int = 0

    override var borderColor: Int = 0

    /**
     * default null
     */
    override var listener: RequestListener<Drawable>? = null

    var crossFadeDuration: Int = 0

    override var errorColor: Int = 0

    override var placeholderColor: Int = 0
    /**
     * No disk cache.False by default
     */
    override var isSkipDiskCache: Boolean = false

    /**
     * Resize dimensions, default null
     */
    override var resize: IntArray? = null

    /**
     * Make image circled.
     * default false
     */
    override var circle: Boolean = false

    override var circlePlaceholder: ImageLoadOptions.CirclePlaceholder? = null

    override var circlePlaceholderColor: ImageLoadOptions.CirclePlaceholderColor? = null

    override var roundPlaceholder: ImageLoadOptions.RoundPlaceholder? = null

    override var roundPlaceholderColor: ImageLoadOptions.RoundPlaceholderColor? = null

    var errorPlaceholder: ImageLoadOptions.RoundPlaceholder? = null

    var errorPlaceholderColor: ImageLoadOptions.RoundPlaceholderColor? = null

    /**
     * Assigning through this setter also resets the priority to low, so the next drawable may
     * change the ratio again.
     */
    var ratio: Float
        get() = mRatio
        set(ratio) {
            setRatio(ratio, PRIORITY_LOW)
        }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }


    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

    }

    /**
     * Passing PRIORITY_HIGH pins the ratio: setImageDrawable stops deriving one from drawables
     * until the priority is set back to low.
     */
    fun setRatio(ratio: Float, priority: Int) {
        mRatio = ratio
        mPriority = priority
    }

    /**
     * Only FIX_BY_WIDTH or FIX_BY_HEIGHT take effect; any other value makes onMeasure skip the
     * ratio entirely.
     */
    fun setFixBy(fixBy: Int) {
        mFixBy = fixBy
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // A drawable with no intrinsic height (h <= 0) leaves the ratio unchanged; a 300x200
            // drawable gives 1.5.
            if (h > 0 && mPriority == PRIORITY_LOW) {
                ratio = w.toFloat() / h
            }
        }
        // The ratio is stored before calling super, so any measurement after the drawable change
        // already sees the new value.
        super.setImageDrawable(drawable)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The fixed side always comes from the normal measurement; a side the parent sets EXACTLY
        // is never overridden.
        if (!java.lang.Float.isNaN(mRatio)) {
            if (mFixBy == FIX_BY_WIDTH) {
                val mode = MeasureSpec.getMode(heightMeasureSpec)
                val size = MeasureSpec.getSize(heightMeasureSpec)
                if (mode != MeasureSpec.EXACTLY) {
                    val width = measuredWidth
                    val height: Int
                    if (mode == MeasureSpec.AT_MOST) {
                        // Adding 0.5 before toInt rounds to the nearest pixel. Width 300 with
                        // ratio 1.5 gives 200, but an AT_MOST limit of 150 caps the height at 150
                        // and the ratio is not kept.
                        height = Math.min(size, (width / mRatio + 0.5f).toInt())
                    } else {
                        height = (width / mRatio + 0.5f).toInt()
                    }
                    setMeasuredDimension(width, height)
                }
            } else if (mFixBy == FIX_BY_HEIGHT) {
                val mode = MeasureSpec.getMode(widthMeasureSpec)
                val size = MeasureSpec.getSize(widthMeasureSpec)
                if (mode != MeasureSpec.EXACTLY) {
                    val height = measuredHeight
                    val width: Int
                    if (mode == MeasureSpec.AT_MOST) {
                        // This is the mirror case: height 200 with ratio 1.5 gives width 300,
                        // still capped by an AT_MOST size.
                        width = Math.min(size, (height * mRatio + 0.5f).toInt())
                    } else {
                        width = (height * mRatio + 0.5f).toInt()
                    }
                    setMeasuredDimension(width, height)
                }
            }
        }
    }

    companion object {

        private val TAG = "RatioImageView"

        /**
         * This is also the default for mFixBy.
         */
        val FIX_BY_WIDTH = 0
        var FIX_BY_HEIGHT = 1
            private set

        var PRIORITY_HIGH = 2
            private set
        var PRIORITY_LOW = 1
            private set
    }
}
