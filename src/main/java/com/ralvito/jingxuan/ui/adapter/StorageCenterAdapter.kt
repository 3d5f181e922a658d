/*
 * Lists storage locations, binding each StorageCenterBean's storeName and storePosition into a row
 * and hiding the delivery label.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvevel.tools.view.setGone
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.StorageCenterBean
import kotlinx.android.synthetic.main.storage_ceter_item.view.*

class StorageCenterAdapter(data: ArrayList<StorageCenterBean>) :
        RecyclerView.Adapter<StorageCenterAdapter.ViewHolder>() {

    // Keeps the passed list itself rather than a copy, so the caller's later changes show up after
    // a notify call.
    private val storageList = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent without attaching gives the row layout params from the
        // RecyclerView.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.storage_ceter_item, parent, false))
    }

    override fun getItemCount(): Int {
        return storageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view: View = holder.itemView
        val bean = storageList[position]
        view.findViewById<TextView>(R.id.tvGoodStorage)!!.text = bean.storeName
        view.findViewById<TextView>(R.id.tvGoodStorageDetail)!!.text = bean.storePosition
        // Hidden on every bind, so no row ever shows the delivery field.
        view.tvGoodDelivery.setGone()

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
