/*
 * Shows a banner image, stretched to fill its rounded bounds, inside a Tangram cell and opens a
 * web page when tapped. Tangram calls the @CellRender methods. postBindView sets the ratio to
 * 3.45, loads the image named by the cell's msg object and attaches the click. postUnBindView
 * releases that image load. onMeasure uses mRatio to derive a height from the measured width, so
 * the ratio must be set before layout for it to take effect.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.classified

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.joooonho.SelectableRoundedImageView
import com.newboom.imageloader.ImageLoaderUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.CellRender
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView

class ClassifiedBannerImgView : SelectableRoundedImageView {
    /**
     * When a ratio is set and the parent has not fixed the height exactly, the height becomes
     * width / mRatio, rounded to the nearest pixel. For example, a width of 690px with ratio 3.45
     * gives 690 / 3.45 + 0.5 = 200.5, which truncates to 200. Under AT_MOST, the result is capped
     * by the spec size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!mRatio.isNaN()) {
            if (mFixBy == RatioImageView.FIX_BY_WIDTH) {
                // Although named widthMode, this holds the mode of the height spec, and that mode
                // decides whether the height is replaced.
                val widthMode = View.MeasureSpec.getMode(heightMeasureSpec)
                val h = View.MeasureSpec.getSize(heightMeasureSpec)
                if (widthMode != View.MeasureSpec.EXACTLY) {
                    val w = measuredWidth
                    setMeasuredDimension(w, if (widthMode == View.MeasureSpec.AT_MOST) Math.min(h, (w / mRatio + 0.5f).toInt()) else (w / mRatio + 0.5f).toInt())
                }
            } else if (mFixBy == RatioImageView.FIX_BY_HEIGHT) {
                val heightMode = View.MeasureSpec.getMode(widthMeasureSpec)
                val w = View.MeasureSpec.getSize(widthMeasureSpec)
                if (heightMode != View.MeasureSpec.EXACTLY) {
                    val h = measuredHeight
                    setMeasuredDimension(if (heightMode == View.MeasureSpec.AT_MOST) Math.min(w, (h * mRatio + 0.5f).toInt()) else (h * mRatio + 0.5f).toInt(), h)
                }
            }
        }
    }

    /**
     * Every constructor stretches the image with FIT_XY and rounds all four corners through
     * setCornerRadiiDP with 2 each.
     */
    constructor(context: Context) : super(context) {
        scaleType = ImageView.ScaleType.FIT_XY
        setCornerRadiiDP(2f, 2f, 2f, 2f)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        scaleType = ImageView.ScaleType.FIT_XY
        setCornerRadiiDP(2f, 2f, 2f, 2f)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        scaleType = ImageView.ScaleType.FIT_XY
        setCornerRadiiDP(2f, 2f, 2f, 2f)
    }

    @CellRender
    fun cellInited(cell: BaseCell<*>) {
    }

    @CellRender
    fun postBindView(cell: BaseCell<*>) {
        // Runs on every bind, so any ratio set earlier is overwritten with 3.45.
        setRatio(3.45f, RatioImageView.PRIORITY_HIGH)
        val msg = cell.optJsonObjectParam("msg")
        val url = msg.optString("bannerImgUrl")
        ImageUtils.doLoadImageUrl(this,url)
        // The link is read at click time, and CommonWebActivity is started only when bannerSkipUrl
        // is non-empty; bannerName is passed along with it.
        setOnClickListener {
            val bannerName = msg.optString("bannerName", "")
            val url = msg.optString("bannerSkipUrl", "")
            if (url.isNotEmpty())
                CommonWebActivity.start(context, url, bannerName)
        }
    }
    @CellRender
    fun postUnBindView(cell: BaseCell<*>) {
        // Releases the image load started in postBindView through ImageLoaderUtils.
        ImageLoaderUtils.clear(this)
    }

    /**
     * NaN means no ratio, and onMeasure then keeps the size super.onMeasure produced.
     */
    private var mRatio = java.lang.Float.NaN
    private var mPriority = RatioImageView.PRIORITY_LOW
    private var mFixBy = RatioImageView.FIX_BY_WIDTH

    fun setRatio(ratio: Float) {
        setRatio(ratio, RatioImageView.PRIORITY_LOW)
    }

    /**
     * Nothing here requests a layout, so a new ratio only applies at the next measure pass.
     */
    fun setRatio(ratio: Float, fixBy: Int) {
        mRatio = ratio
        mPriority = fixBy
    }

    fun getRatio(): Float {
        return mRatio
    }
}
