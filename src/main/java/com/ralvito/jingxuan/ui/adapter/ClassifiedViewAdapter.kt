/*
 * Shows categories from a JSONArray of objects, each row with a name ("name") and a picture
 * ("picUrl"). A tap opens the category's brand screen through CategoryClickListener. cell is
 * public so the listener can read the parent card's extras.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.ralvito.jingxuan.R
import org.json.JSONArray

class ClassifiedViewAdapter(private val data: JSONArray, val cell: BaseCell<*>) :
  RecyclerView.Adapter<ClassifiedViewAdapter.ViewHolder>() {
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindView(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return inflateViewHolder(parent, viewType)
  }

  private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_classification, parent, false)
    return ViewHolder(itemView)
  }

  override fun getItemCount(): Int {
    return data.length()
  }

  private fun bindView(holder: ViewHolder, position: Int) {
    val itemView = holder.itemView ?: return
    // Each element must be a JSON object, since optJSONObject returns null otherwise and obj is
    // used straight away.
    val obj = data.optJSONObject(position)
    val name = obj.optString("name")
    itemView.findViewById<TextView>(R.id.tvClassificationName)!!.text = name
    ImageLoaderUtils.loadImage(obj.optString("picUrl"), itemView.findViewById<ImageView>(R.id.imgClassification))
    // A new listener is built on each bind so it holds this row's object and name, not those of an
    // item the recycled view showed before.
    itemView.setOnClick(CategoryClickListener(obj, itemView, name, this, position))
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
