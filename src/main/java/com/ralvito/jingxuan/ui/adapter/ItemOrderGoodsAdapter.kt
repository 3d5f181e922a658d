/*
 * Shows the goods of one order from a raw JSONArray, one row per element. For each element it
 * reads price and quantity at the top level and image, name and attributes from the nested
 * goodsInfo object. Tapping any row opens the order details screen for the single orderId that the
 * adapter was built with.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.MyOrderDetailsActivity
import com.ralvito.jingxuan.utils.Constants2
import org.json.JSONArray

class ItemOrderGoodsAdapter(
    var goodsData: JSONArray,
    var cell: BaseCell<*>,
    //订单号
    var orderId: String
) : RecyclerView.Adapter<ItemOrderGoodsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_goods,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // The row count follows the array length.
        return goodsData.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        // Each element must be a JSON object, and it must contain a goodsInfo object for the
        // lookups below to work.
        val itemData = goodsData.getJSONObject(position)
        val goodsPrice = itemData.optString("goodsPrice")
        val goodsNum = itemData.optString("goodsNum")
        itemView.apply {

            val goodsInfo = itemData.optJSONObject("goodsInfo")

            bindSkuInfo(
                itemView,
                goodsInfo.optString("customGoodsImg"),
                goodsInfo.optString("showName"),
                goodsPrice,
                goodsInfo.optString("customGoodsAttr"),
                goodsNum
            )

            // Every row opens the same order, whichever goods row is tapped.
            setOnClickListener {
                MyOrderDetailsActivity.launch(
                    itemView.context, orderId
                )
            }
        }
    }

    /**
     * sku信息
     */
    private fun bindSkuInfo(
        view: View,
        imgUrl: String?,
        name: String?,
        skuPrice: String?,
        attr: String?,
        num: String?
    ) {
        // Every view id must exist in item_order_goods, because the non-null assertions throw
        // otherwise.
        ImageUtils.doLoadImageUrl(view.findViewById<ImageView>(R.id.imgSku)!!, imgUrl)
        view.findViewById<TextView>(R.id.tvSkuName)!!.text = name
        view.findViewById<TextView>(R.id.tvSkuPrice)!!.text =
            if (skuPrice.isNullOrEmpty()) "" else Constants2.Companion.toMoneyText(skuPrice!!)
        view.findViewById<TextView>(R.id.tvSkuAttr)!!.text = attr
        // optString yields "" for a missing quantity, which shows as "x ".
        view.findViewById<TextView>(R.id.tvNum)!!.text = "x $num"
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
