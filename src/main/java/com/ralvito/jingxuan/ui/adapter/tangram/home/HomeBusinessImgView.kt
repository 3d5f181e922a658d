/*
 * Shows a promotional image at a fixed 1.53 width-to-height ratio with 2dp rounded corners, and
 * opens its page in CommonWebActivity when tapped. Tangram finds the @CellRender methods and calls
 * them. On bind, postBindView loads "specialTopicStyleImage" from the cell's "msg" object and sets
 * the tap handler. On unbind, postUnBindView clears the image through ImageLoaderUtils.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.newboom.base.utils.PriceFormatter
import com.newboom.imageloader.ImageLoaderUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.CellRender
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView

class HomeBusinessImgView : RatioImageView {

    constructor(context: Context) : super(context) {
        // The same four setup lines run in every constructor, so keep them in step. FIT_XY
        // stretches the image to fill the ratio-sized bounds.
        setRatio(1.53f, RatioImageView.PRIORITY_HIGH)
        scaleType = ImageView.ScaleType.FIT_XY
        round = PriceFormatter.dpToPx(context, 2f)
        placeholder = R.drawable.placeholder_home_business
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setRatio(1.53f, RatioImageView.PRIORITY_HIGH)
        scaleType = ImageView.ScaleType.FIT_XY
        round = PriceFormatter.dpToPx(context, 2f)
        placeholder = R.drawable.placeholder_home_business
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setRatio(1.53f, RatioImageView.PRIORITY_HIGH)
        scaleType = ImageView.ScaleType.FIT_XY
        round = PriceFormatter.dpToPx(context, 2f)
        placeholder = R.drawable.placeholder_home_business
    }

    @CellRender
    @Suppress("UNUSED_PARAMETER")
    fun cellInited(cell: BaseCell<*>) {
    }

    @CellRender
    fun postBindView(cell: BaseCell<*>) {
        val param = cell.optJsonObjectParam("msg")
        val imageUrl = param.optString("specialTopicStyleImage")
        ImageUtils.doLoadImageUrl(this, imageUrl)

        // Title and page URL are read at tap time from the msg captured at bind. Because of the ""
        // default, a missing or empty URL makes the tap do nothing.
        setOnClickListener {
            val title = param.optString("title", "")
            val pageUrl = param.optString("specialTopicStylePageurl", "")

            if (!pageUrl.isNullOrEmpty()) {
                CommonWebActivity.start(context, pageUrl, title)
            }
        }
    }

    @CellRender
    fun postUnBindView(cell: BaseCell<*>) {
        ImageLoaderUtils.clear(this)
    }
}
