/*
 * Renders a read-only coupon row from an AllCategoriesBean, filling in its type, name, formatted
 * amount and validity text. Unlike the other coupon binders, it attaches no click listeners.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.utils.Constants2
import me.drakeet.multitype.ItemViewBinder

class CouponUsedOrOutDateBinder(private val callback: (position: Int) ->Unit) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item must be an AllCategoriesBean, because the cast throws for any other type.
        bindItem(holder as ViewHolder, item as CouponListBean.DataBean.AllCategoriesBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.coupon_userd_binder, parent, false)
        return ViewHolder(root)
    }

    protected fun bindItem(holder: ViewHolder, item: CouponListBean.DataBean.AllCategoriesBean ) {
        // itemData is lateinit, so it must be assigned here before bind() reads it.
        holder.itemData = item
        holder.bind()
    }

    inner class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        lateinit var itemData: CouponListBean.DataBean.AllCategoriesBean

        fun bind() {

            root.findViewById<TextView>(R.id.tvType)!!.text = itemData.couponType

            root.findViewById<TextView>(R.id.tvInfo)!!.text = itemData.couponName

            // The amount text comes from Constants2.getMoney applied to denomination, not from the
            // raw value.
            root.findViewById<TextView>(R.id.tvMoney)!!.text = Constants2.getMoney(itemData.denomination)

            root.findViewById<TextView>(R.id.tvTime)!!.text = itemData.stareToEnd

        }

    }

}
