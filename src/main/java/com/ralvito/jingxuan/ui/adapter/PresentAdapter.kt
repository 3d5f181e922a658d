/*
 * Lists gift coupons held as NewUserPersentBean.DataBean entries. setDataBeans replaces the
 * backing list and refreshes. bindViewHolder then fills each item_present row with the coupon
 * name, a denomination formatted by Constants2.presentNum, a type label chosen from classTwo, and
 * a validity range. dataBeans is the only state, and the row count follows its size.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.NewUserPersentBean
import com.ralvito.jingxuan.utils.Constants2

class PresentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class PresentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Filled only through setDataBeans, which copies the caller's entries in, so later additions
     * or removals on the caller's list do not reach the rows.
     */
    val dataBeans = ArrayList<NewUserPersentBean.DataBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    override fun getItemCount(): Int {
        return dataBeans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as PresentViewHolder, position)
    }

    /** 设置礼品数据 **/
    fun setDataBeans(data: ArrayList<NewUserPersentBean.DataBean>) {
        // Clearing before addAll makes each call a full replacement; an empty input empties the
        // list.
        dataBeans.clear()
        dataBeans.addAll(data)
        notifyDataSetChanged()
    }

    fun createHolder(viewGroup: ViewGroup, position: Int): PresentViewHolder {
        // Inflated with a null parent, so the inflater applies no layout params from the
        // item_present root.
        return PresentViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_present, null)!!)
    }

    fun bindViewHolder(viewHolder: PresentViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        itemView.findViewById<TextView>(R.id.name)!!.text = dataBeans[position].couponName
        itemView.findViewById<TextView>(R.id.price)!!.text = Constants2.presentNum(dataBeans[position].denomination)

        // A null classTwo sets no type text. Codes 10 to 22 map to labels, with 14 and 17 both
        // giving 满赠, and any other code also leaves the type view as it was.
        var classTwo = dataBeans[position].classTwo
        if (classTwo != null) {
            when (classTwo) {
                "10" -> itemView.findViewById<TextView>(R.id.type)!!.text = "打包一口价"
                "11" -> itemView.findViewById<TextView>(R.id.type)!!.text = "满折"
                "12" -> itemView.findViewById<TextView>(R.id.type)!!.text = "满减"
                "13" -> itemView.findViewById<TextView>(R.id.type)!!.text = "套装"
                "14" -> itemView.findViewById<TextView>(R.id.type)!!.text = "满赠"
                "15" -> itemView.findViewById<TextView>(R.id.type)!!.text = "自有通用券"
                "16" -> itemView.findViewById<TextView>(R.id.type)!!.text = "自有礼品券"
                "17" -> itemView.findViewById<TextView>(R.id.type)!!.text = "满赠"
                "18" -> itemView.findViewById<TextView>(R.id.type)!!.text = "自有满减卷"
                "19" -> itemView.findViewById<TextView>(R.id.type)!!.text = "自有折扣卷"
                "20" -> itemView.findViewById<TextView>(R.id.type)!!.text = "加价换购"
                "21" -> itemView.findViewById<TextView>(R.id.type)!!.text = "包邮卡"
                "22" -> itemView.findViewById<TextView>(R.id.type)!!.text = "礼品卡"
            }
        }

        // Removing 00:00:00 drops a midnight time, so a value shaped like YYYY-MM-DD 00:00:00
        // keeps only the date and a trailing space; other times stay.
        val validateTimeStart = dataBeans[position].validateTimeStart.replace("00:00:00", "")
        val validateTimeEnd = dataBeans[position].validateTimeEnd.replace("00:00:00", "")
        itemView.findViewById<TextView>(R.id.time)!!.text = ("有效期：" + validateTimeStart + "-" + validateTimeEnd)
    }
}
