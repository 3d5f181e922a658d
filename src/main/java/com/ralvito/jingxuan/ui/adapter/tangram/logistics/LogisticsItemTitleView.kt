/*
 * Shows the carrier row of a Tangram logistics list: an image plus who is delivering and how to
 * reach them. Each constructor inflates item_logistics_title and gives imgView the home SKU
 * placeholder as both its loading and error drawable. postBindView then reads the cell's "msg"
 * object, loads its pic URL and picks which pair of fields to show.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.logistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_logistics_title.view.*

class LogisticsItemTitleView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_title, this, true)
        imgView.placeholder = R.drawable.placeholder_home_sku
        imgView.error = R.drawable.placeholder_home_sku
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_title, this, true)
        imgView.placeholder = R.drawable.placeholder_home_sku
        imgView.error = R.drawable.placeholder_home_sku
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_title, this, true)
        imgView.placeholder = R.drawable.placeholder_home_sku
        imgView.error = R.drawable.placeholder_home_sku
    }

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>) {

        val jsonObject = cell.optJsonObjectParam("msg")

        val distributionMethod = jsonObject.optString("distributionMethod")//配送方式  1第三方配送 其他：小美配送

        val expressName = jsonObject.optString("express")
        val waybillNumber = jsonObject.optString("courierNumber")

        val imgUrl = jsonObject.optString("pic")

        val stewardName = jsonObject.optString("distributorName") //管家名称
        val stewardPhone = jsonObject.optString("distributorNumber")//管家电话


        ImageUtils.doLoadImageUrl(imgView, imgUrl)

        // Only the exact string "1" selects the third-party branch, which shows the courier name
        // and waybill number joined by two spaces, e.g. express "ABC" with courierNumber "123"
        // gives "ABC  123". Any other value, including the empty string optString returns for a
        // missing key, shows the steward's name and phone instead.
        if (distributionMethod == "1") {
            tvExpressName.text = "第三方物流配送"
            tvNumber.text = expressName + "  " + waybillNumber
        } else {
            tvExpressName.text = "小美师傅配送"
            tvNumber.text = stewardName + "  " + stewardPhone
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }

}
