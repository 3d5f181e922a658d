/*
 * Lists brand names from a JSONArray of objects, reading "nameCh" into tvBrand. The selected row
 * is tracked in the parent card's extras rather than in the adapter. Each bind marks the row whose
 * index matches "selectedPosition" and hands that value to a BrandClickListener, which updates it
 * and refreshes the old row.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tmall.wireless.tangram.structure.BaseCell
import com.ralvito.jingxuan.R
import org.json.JSONArray

class ClassifiedBrandViewAdapter(private val data: JSONArray, val cell: BaseCell<*>) :
  RecyclerView.Adapter<ClassifiedBrandViewAdapter.ViewHolder>() {
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindView(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return inflateViewHolder(parent, viewType)
  }

  private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_classification_brand, parent, false)
    return ViewHolder(itemView)
  }

  override fun getItemCount(): Int {
    return data.length()
  }

  private fun bindView(holder: ViewHolder, position: Int) {
    val itemView = holder.itemView ?: return
    // Every element must be a JSON object, because optJSONObject yields null otherwise and obj is
    // used at once.
    val obj = data.optJSONObject(position)
    val name = obj.optString("nameCh")
    itemView.findViewById<TextView>(R.id.tvBrand)!!.text = name

    val selectedPosition = cell.parent.extras.optInt("selectedPosition", -1)

    // Set on every bind, because a recycled view may still carry an earlier row's selected state.
    itemView.isSelected = selectedPosition == position

    itemView.setOnClickListener(BrandClickListener(itemView, selectedPosition, obj, this, position))

  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
