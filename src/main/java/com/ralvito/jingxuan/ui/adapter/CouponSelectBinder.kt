/*
 * Renders one selectable coupon row for each AllCategoriesBean, showing its type, amount, validity
 * text and name. A tap anywhere on the row passes the row's adapter position to the constructor
 * callback. The row background is chosen from the item's isSelected flag.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.utils.Constants2
import me.drakeet.multitype.ItemViewBinder

class CouponSelectBinder(val callback: (position: Int) ->Unit) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item must be an AllCategoriesBean, because the cast throws for any other type.
        bindItem(holder as ViewHolder, item as CouponListBean.DataBean.AllCategoriesBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.hp_select_coupon_binder, parent, false)
        return ViewHolder(root)
    }

    protected fun bindItem(holder: ViewHolder, item: CouponListBean.DataBean.AllCategoriesBean ) {
        // itemData is lateinit, so it must be assigned here before bind() and the row's click
        // handler read it.
        holder.itemData = item
        holder.bind()
    }

    inner class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        lateinit var itemData: CouponListBean.DataBean.AllCategoriesBean

        fun bind() {
            // The whole row is the click target, and the position is read at tap time, so it
            // follows any moves made after binding.
            root.setOnClick {
                callback.invoke(adapterPosition)
            }

            root.findViewById<TextView>(R.id.tvType)!!.text = itemData.couponType

            root.findViewById<TextView>(R.id.tvMoney)!!.text = Constants2.getMoney(itemData.denomination)

            root.findViewById<TextView>(R.id.tvTime)!!.text = itemData.stareToEnd

            root.findViewById<TextView>(R.id.tvCanUse)!!.text = itemData.couponName

            // This binder never changes isSelected itself, so the background only switches when
            // the item is bound again.
            if (itemData.isSelected){
                root.findViewById<ConstraintLayout>(R.id.clInfo)!!.setBackgroundResource(R.drawable.coupon_select2)
            } else{
                root.findViewById<ConstraintLayout>(R.id.clInfo)!!.setBackgroundResource(R.drawable.coupon_un_selected)
            }
        }

    }

}
