/*
 * Shows one quoted goods line from the JSON object in the cell's "msg" parameter: image, name,
 * attribute text, price and quantity. A bottom divider is shown or hidden depending on the goods
 * type and on the cell's place in its parent. Every value is read with optString, so a missing key
 * becomes an empty string and shows as a blank text.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.quotation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ralvevel.tools.NumberUtils
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.show
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_quotation_goods.view.*

class QuotationItemGoodsView : FrameLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_goods, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_goods, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.item_quotation_goods, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {

    }

    override fun postBindView(cell: BaseCell<*>) {
        val json = cell.optJsonObjectParam("msg")
        val showName = json.optString("showName")
        val shopImageUrl = json.optString("shopImageUrl")
        val attrFormat = json.optString("attrFormat")
        val priceAll = json.optString("priceAll")
        val num = json.optString("num")
        val goodsType = json.optString("goodsType")
        ImageUtils.doLoadImageUrl(imgSku, shopImageUrl)
        tvSkuName.text = showName
        tvSkuAttr.text = attrFormat
        // This uses the same price rule as the total view: an empty value shows "¥ 0", and a value
        // that passes isDouble is cut at its first dot, so "99.00" becomes "¥ 99".
        tvSkuPrice.text = if (priceAll.isNullOrEmpty()){
            "¥ 0"
        }else{
            if (NumberUtils.isDouble(priceAll.toDouble())){
                "¥ ${priceAll.split(".")[0]}"
            }else{
                "¥ $priceAll"
            }
        }
        tvNum.text = "x$num"
        // The last goods item of its card hides the divider
        if (goodsType == "1" && cell.pos == cell.parent.cells.size - 1){
            bottomLine.setGone()
        }else{
            bottomLine.show()
        }
    }

    override fun postUnBindView(cell: BaseCell<*>) {

    }
}
