/*
 * Shows a coupon banner at a fixed 3.2 width-to-height ratio, loaded from "imgUrl" in the cell's
 * "msg" object. Tangram finds the @CellRender methods and calls them on bind and unbind. A tap
 * calls handlePresentEntry on the hosting MainActivity.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.util.AttributeSet
import com.newboom.imageloader.ImageLoaderUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.CellRender
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.ui.activity.MainActivity
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView

class HomeCouponImgView : RatioImageView {

    constructor(context: Context) : super(context) {
        setRatio(3.2f, RatioImageView.PRIORITY_HIGH)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setRatio(3.2f, RatioImageView.PRIORITY_HIGH)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setRatio(3.2f, RatioImageView.PRIORITY_HIGH)
    }

    @CellRender
    @Suppress("UNUSED_PARAMETER")
    fun cellInited(cell: BaseCell<*>) {
    }

    @CellRender
    fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonObjectParam("msg")
        val url = msg.optString("imgUrl")
        ImageUtils.doLoadImageUrl(this, url)
        setOnClickListener {
            // Acts only when the view's context is a MainActivity itself. In any other host,
            // including one that wraps the activity in another context, the tap does nothing.
            if (context is MainActivity) {
                val activity = context as MainActivity
                activity.handlePresentEntry()
            }
        }
    }

    @CellRender
    fun postUnBindView(cell: BaseCell<*>) {
        // Pairs with the doLoadImageUrl call in postBindView and runs when Tangram unbinds the
        // cell.
        ImageLoaderUtils.clear(this)
    }
}
