/*
 * Renders one coupon row for each AllCategoriesBean in a multitype RecyclerView list. The inner
 * ViewHolder fills the text fields and wires two click handlers. Whether the usage explanation is
 * expanded is kept on the item's isShowExplain flag, not in the view, so a recycled row restores
 * the right panel and background each time it is bound. Taps on the use-now text pass the row's
 * adapter position to the constructor callback.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.utils.Constants2
import me.drakeet.multitype.ItemViewBinder

class CouponNotUsedBinder(val callback: (position: Int) ->Unit) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Every item routed to this binder must be an AllCategoriesBean, because the cast throws
        // for any other type.
        bindItem(holder as ViewHolder, item as CouponListBean.DataBean.AllCategoriesBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // only so the row gets its layout params.
        val root = inflater.inflate(R.layout.coupon_not_use_binder, parent, false)
        return ViewHolder(root)
    }

    protected fun bindItem(holder: ViewHolder, item: CouponListBean.DataBean.AllCategoriesBean ) {
        // The item is stored before bind() runs because bind and its click handlers read the
        // lateinit itemData.
        holder.itemData = item
        holder.bind()
    }

    inner class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

        lateinit var itemData: CouponListBean.DataBean.AllCategoriesBean

        fun bind() {
            // Toggles the usage explanation panel and remembers the state on the item
            root.findViewById<TextView>(R.id.tvUseExplain)!!.setOnClick {
                // The flag is flipped first. The branch below reads the panel's current
                // visibility, which the end of bind set from this same flag, so the flag and the
                // view stay in step.
                itemData.isShowExplain =!itemData.isShowExplain
                val clUseExplain=root.findViewById<ConstraintLayout>(R.id.clUseExplain)!!
                if (clUseExplain.visibility == View.GONE){
                    clUseExplain.setVisible(true)
                    root.findViewById<ConstraintLayout>(R.id.clInfo)!!.setBackgroundResource(R.drawable.coupon_not_use_extend)
                }else {
                    clUseExplain.visibility=View.GONE
                    root.findViewById<ConstraintLayout>(R.id.clInfo)!!.setBackgroundResource(R.drawable.coupon_not_use_close)
                }
            }

            root.findViewById<TextView>(R.id.tvType)!!.text = itemData.couponType

            root.findViewById<TextView>(R.id.tvInfo)!!.text = itemData.couponName

            root.findViewById<TextView>(R.id.tvMoney)!!.text = Constants2.getMoney(itemData.denomination)

            root.findViewById<TextView>(R.id.tvUseExplainDetail)!!.text = itemData.useDesc

            root.findViewById<TextView>(R.id.tvTime)!!.text = itemData.stareToEnd

            // This is reapplied on every bind because the holder may still show the panel state of
            // the item it displayed before it was recycled.
            if (itemData.isShowExplain){
                val clUseExplain=root.findViewById<ConstraintLayout>(R.id.clUseExplain)!!
                clUseExplain.setVisible(true)
                root.findViewById<ConstraintLayout>(R.id.clInfo)!!.setBackgroundResource(R.drawable.coupon_not_use_extend)
            }else {
                val clUseExplain=root.findViewById<ConstraintLayout>(R.id.clUseExplain)!!
                clUseExplain.setGone()
                root.findViewById<ConstraintLayout>(R.id.clInfo)!!.setBackgroundResource(R.drawable.coupon_not_use_close)
            }

            root.findViewById<TextView>(R.id.tvUseNow)!!.setOnClick {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // any moves made after binding.
                callback.invoke(adapterPosition)
            }
        }

    }

}
