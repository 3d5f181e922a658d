/*
 * A RecyclerView view holder for network-state rows; its companion keeps the item layout resource
 * privately.
 */
package com.ralvevel.tools.paging

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvevel.tools.R

/**
 * @Description 视图
 **/
class NetworkViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {

        //item 资源名称
        private val itemLayoutRes = R.layout.item_network_state

    }


}
