/*
 * Turns a letter-sorted city list into sticky header groups: buildGroups stores each group's first
 * position and letter under "index", and bindGroupView writes that letter into the header's title
 * view.
 */
package com.ralvito.jingxuan.ui.activity

import android.support.v4.R
import android.view.View
import android.widget.TextView
import com.ralvito.jingxuan.model.CitysBean
import com.ralvito.jingxuan.model.GroupItem
import com.ralvito.jingxuan.view.GroupItemDecoration

class CityGroupCallback(private val cities: ArrayList<CitysBean>) : GroupItemDecoration.GroupCallback {

    override fun buildGroups(groups: MutableList<GroupItem>?) {
        cities.forEachIndexed { index, cityBean ->
            // 首项或首字母与上一项不同时开始新分组
            if (index==0 || cityBean.letter != cities[index-1].letter){
                // Letters A, A, B yield groups starting at positions 0 and 2.
                val groupItem = GroupItem(index)
                groupItem.setData("index", cityBean.letter)
                groups!!.add(groupItem)
            }
        }
    }

    override fun bindGroupView(itemView: View?, data: GroupItem?) {
        itemView!!.findViewById<TextView>(R.id.title)!!.text = data!!.getData("index").toString()
    }
}
