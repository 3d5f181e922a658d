/*
 * Renders a Tangram cell as a fixed-size square image that opens a customer service web chat when
 * tapped. Tangram calls the @CellRender methods: postBindView reads the cell's "msg" object, loads
 * its image and installs the click handler, while cellInited and postUnBindView do nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.ralvevel.tools.DisplayUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.CellRender
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.activity.LoginActivity
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.StatEventUtil

class HomeCustomerServiceImgView : RatioImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Always measures to 53dp by 53dp, ignoring both measure specs and skipping the superclass
     * measurement, so layout size hints have no effect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = DisplayUtils.dpToPx(context, 53F)
        setMeasuredDimension(size, size)
    }

    @CellRender
    fun cellInited(cell: BaseCell<*>) {
    }

    @CellRender
    fun postBindView(cell: BaseCell<*>) {

        val jsonObject = cell.optJsonObjectParam("msg")

        val imgUrl = jsonObject.optString("imgUrl")

        // optString yields an empty string for a missing key, so an absent imgUrl loads nothing
        // and leaves the view's current image.
        if (imgUrl.isNotEmpty()) {
            ImageUtils.doLoadImageUrl(this, imgUrl)
        }

        setOnClickListener {
            // A logged-out tap only opens the login screen and returns, so no event is tracked and
            // no chat opens.
            if (!App.readIsLogin()) {
                context.startActivity(Intent(context, LoginActivity::class.java))
                return@setOnClickListener
            }

            StatEventUtil.trackKvEvent("", "", StatEventUtil.clickServiceBtnInGoodsInfo, context)
            CommonWebActivity.start(context, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "产品管家")
        }
    }

    @CellRender
    fun postUnBindView(cell: BaseCell<*>) {
    }

}
