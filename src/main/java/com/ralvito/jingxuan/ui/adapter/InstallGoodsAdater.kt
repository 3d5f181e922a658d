/*
 * Fills each row of the goods booked for installation from an order detail item. The caller gives
 * the row layout, and the list arrives later through the inherited setData or addData, since the
 * constructor passes none.
 */
package com.ralvito.jingxuan.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.OrderDetailsModel
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder
import com.ralvito.jingxuan.utils.AppTextUtils
import com.ralvito.jingxuan.utils.image.ImageConfig
import com.ralvito.jingxuan.utils.image.ImageLoaders

/**
 * The goods an installation is booked for: picture, name, attributes, unit price and quantity.
 */
class InstallGoodsAdater(context: Context, layoutId: Int) :
        CommonAdapter<OrderDetailsModel.DataBean.OrderDetailsBean>(context, layoutId) {

    override fun convert(holder: ViewHolder, item: OrderDetailsModel.DataBean.OrderDetailsBean, position: Int) {
        val picView = holder.getView<ImageView>(R.id.item_install_goods_iv_pic)
        val nameView = holder.getView<TextView>(R.id.item_install_goods_tv_name)
        val propertyView = holder.getView<TextView>(R.id.item_install_goods_tv_propety)
        val priceView = holder.getView<TextView>(R.id.item_install_goods_tv_price)
        val numView = holder.getView<TextView>(R.id.item_install_goods_tv_num)

        // The placeholder shows while pic2 loads.
        ImageLoaders.load(item.pic2, picView, ImageConfig.newEmptyBuilder()
                .setPlaceholder(R.drawable.defult_img_goods_details).build())
        nameView.text = AppTextUtils.toStringOrEmpty(item.showName)
        // Each attribute shows as its value and unit, e.g. "120" and "cm" give "120cm".
        propertyView.text = item.attrs?.joinToString("  ") {
            AppTextUtils.toStringOrEmpty(it.value) + AppTextUtils.toStringOrEmpty(it.unit)
        } ?: ""
        // The unit price is formatted by formatMoney and put into the mine_order_price text.
        priceView.text = mContext.getString(R.string.mine_order_price, AppTextUtils.formatMoney(item.currentPrice))
        // The quantity is written into the mine_goods_number text.
        numView.text = mContext.getString(R.string.mine_goods_number, item.skuNumber.toString())
    }
}
