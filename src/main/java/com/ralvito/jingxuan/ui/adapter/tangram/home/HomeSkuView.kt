/*
 * Binds one product row of a Tangram card: postBindView reads id, name, price and image URL from
 * the cell's "msg" object, fills the inflated home_sku layout, and makes a tap open the detail
 * screen for that id. One SpannableStringBuilder and one size span are held as fields and refilled
 * on every bind, and postUnBindView clears the image view on unbind.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import com.joooonho.SelectableRoundedImageView
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.view.setInvisible
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.utils.Constants2
import kotlinx.android.synthetic.main.home_sku.view.*

class HomeSkuView(context: Context) : ConstraintLayout(context), ITangramViewLifeCycle {
    private val span: SpannableStringBuilder = SpannableStringBuilder()
    private val textsize = RelativeSizeSpan(0.8f)


    init {
        LayoutInflater.from(context).inflate(R.layout.home_sku, this, true)

        imgSku.setImageResource(R.drawable.placeholder_home_sku)
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {

        val jsonObject = cell.optJsonObjectParam("msg")

        val skuId = jsonObject.optString("id")

        val skuName = jsonObject.optString("showName") //skuName

        val skuPrice = jsonObject.optString("price", "") //skuPrice

        val skuImgUrl = jsonObject.optString("skuImageUrl") //skuImgUrl


        tvSkuName.text = skuName

        // The price goes through Constants2.rev2price first; only its first character is then
        // drawn at 80% size by the shared RelativeSizeSpan.
        val totalMoneyStr = Constants2.rev2price(skuPrice)
        //设置复合文本、部分特殊显示
        span.clear()
        span.append(totalMoneyStr)
        span.setSpan(textsize, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        //总价
        tvSkuPrice.text = span

        //商品封面
        ImageUtils.doLoadImageUrl(imgSku, skuImgUrl)


        // A cell is last when its position equals the parent's cell count minus one, e.g. position
        // 2 of 3 cells; that flag is passed to setInvisible for the bottom divider.
        val last = cell.parent.cells.size - 1 == cell.pos
        bottomSkuLine.setInvisible(last)

        setOnClick {
            HpGoodsDetailActivity.start(context, skuId)
        }
    }

    override fun postUnBindView(cell: BaseCell<*>) {
        ImageLoaderUtils.clear(imgSku)
    }
}
