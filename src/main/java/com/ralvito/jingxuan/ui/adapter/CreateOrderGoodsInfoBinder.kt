/*
 * Fills one goods row of the order-creation list from a PrepareGoodsDetailBean: image, name,
 * price, attributes and quantity, then a service section whose visibility depends on the item's
 * orderType and install flag. The binder hands each bean to its ViewHolder, which redraws every
 * view on each bind so that recycled rows carry no state from a previous item. Taps on the row and
 * on the service-time field are reported through the constructor callback as a position plus a
 * type code.
 */
package com.ralvito.jingxuan.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.newboom.base.utils.PriceFormatter
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.show
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.PrepareGoodsDetailBean
import kotlinx.android.synthetic.main.create_order_goods_info.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * The callback receives the adapter position and 1 for a tap on the whole row or 2 for a tap on
 * the service time.
 */
class CreateOrderGoodsInfoBinder(val callback: (position: Int, type: Int) -> Unit) : ItemViewBinder<PrepareGoodsDetailBean, CreateOrderGoodsInfoBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView =
            inflater.inflate(
                R.layout.create_order_goods_info,
                parent,
                false
            )
        return ViewHolder(
            rootView
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrepareGoodsDetailBean) {
        // The item must be assigned before bindItem runs, because the lateinit itemData would
        // otherwise throw on first access.
        holder.itemData = item
        holder.bindItem()
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemData: PrepareGoodsDetailBean

        fun bindItem() {
            // Only the first picture is shown, and pics must not be empty or this index throws.
            ImageLoaderUtils.loadImage(itemData.pics[0], itemView.ivGoodsImage)
            itemView.tvGoodsName.text = itemData.showName
            itemView.tvGoodsPrice.text = PriceFormatter.formatPrice(itemData.price)
            itemView.tvGoodsAttr.text = itemData.attributesValueName
            itemView.tvGoodsNum.text = PriceFormatter.formatCount(itemData.num.toString())
            // Sections are shown first on every bind, then hidden below as the row requires.
            itemView.clGoodsInfo2.show()
            itemView.clGoodsInfo3.show()
            itemView.tvSpecialHint.show()
            // Orders of type 1 and 3 take the same path; any other orderType leaves all three
            // sections visible as reset above.
            when (itemData.orderType) {
                1 -> {
                    // An install value of "1" shows the priced install service without the special
                    // hint; any other value collapses both service sections and leaves the hint
                    // visible.
                    if (itemData.install == "1") {
                        itemView.tvServicePrice.text =
                            buildPriceSpannable(
                                itemView.context,
                                "已选${itemData.num}次安装服务, 合计:  ¥ ${itemData.goodsInstallCostAll}"
                            )
                        itemView.tvServiceType.text = "安装服务"
                        itemView.tvSpecialHint.setGone()
                    } else {
                        itemView.clGoodsInfo3.setGone()
                        itemView.clGoodsInfo2.setGone()
                    }
                }
                2 -> {
                    // Under orderType 2 only type 34 keeps the priced section, and every other
                    // type hides it.
                    when (itemData.type.toInt()) {
                        34 -> {
                            itemView.clGoodsInfo2.show()
                            itemView.tvServicePrice.text =
                                buildPriceSpannable(
                                    itemView.context,
                                    "已选${itemData.num}次安装服务, 合计:  ¥ ${itemData.goodsInstallCostAll}"
                                )
                        }
                        else -> {
                            itemView.clGoodsInfo2.setGone()
                        }
                    }
                    // The measurement label is set for every type under orderType 2, even when the
                    // priced section is hidden.
                    itemView.tvServiceType.text = "测量服务"
                }
                3 -> {
                    if (itemData.install == "1") {
                        itemView.tvServicePrice.text =
                            buildPriceSpannable(
                                itemView.context,
                                "已选${itemData.num}次安装服务, 合计:  ¥ ${itemData.goodsInstallCostAll}"
                            )
                        itemView.tvServiceType.text = "安装服务"
                        itemView.tvSpecialHint.setGone()
                    } else {
                        itemView.clGoodsInfo3.setGone()
                        itemView.clGoodsInfo2.setGone()
                    }
                }
            }
            // When the value is empty or null, the hint is cleared and the time goes back to the
            // layout's "请选择".
            itemView.tvSpecialHint.text = if (itemData.hintInfo.isNullOrEmpty()) "" else itemData.hintInfo
            // Emptiness is tested on serviceTime, but the text shown is serviceTimeShow.
            itemView.tvServiceTime.text = if (itemData.serviceTime.isNullOrEmpty()) itemView.context.getString(R.string.please_choose) else itemData.serviceTimeShow
            // Listeners are set again on each bind and read adapterPosition at tap time, so they
            // report the row's current position.
            itemView.tvServiceTime.setOnClick { callback(adapterPosition, 2) }
            itemView.setOnClick { callback(adapterPosition, 1) }
        }

        /**
         * Colours the text before the first "¥" gray and the rest, from "¥" to the end, orange.
         * The text must contain "¥", since a missing one gives index -1 and an invalid span range.
         */
        fun buildPriceSpannable(ctx: Context, text: String): Spannable {
            val index = text.indexOf("¥")
            val endIndex = text.length
            return SpannableStringBuilder(text).apply {
                // For "合计: ¥ 20" the "¥" is at index 4, so the gray span covers 0 to 4 and the
                // orange span covers 4 to 8.
                setSpan(
                    ForegroundColorSpan(PriceFormatter.getColor(ctx, R.color.gray_666666)),
                    0,
                    index,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(
                        PriceFormatter.getColor(
                            ctx,
                            R.color.color_ff9a15
                        )
                    ), index, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    companion object
}
