/*
 * Shows a user's collected goods, each with its first picture, name, price and a marker for state
 * "1", backed by the adapter's own itemData list. setItems replaces the whole list and redraws
 * every row. Row taps and delete taps go back to the caller through the constructor callbacks, and
 * the adapter itself never removes items.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CollectionGoodsBean
import com.ralvito.jingxuan.utils.image.ImageConfig
import com.ralvito.jingxuan.utils.image.ImageLoaders

/**
 * callback fires when a row is tapped. delCallBack fires on the delete icon with the item and its
 * current position.
 */
class CollectionGoodsAdapter(
  val callback: (CollectionGoodsBean.DataBean) -> Unit,
  val delCallBack: (CollectionGoodsBean.DataBean, Int) -> Unit
) : RecyclerView.Adapter<CollectionGoodsAdapter.CollectViewHolder>() {

  /**
   * Public, so callers may change it directly, but they must then notify the adapter themselves.
   */
  val itemData = ArrayList<CollectionGoodsBean.DataBean>()
  override fun onBindViewHolder(holder: CollectViewHolder, position: Int) {
    bindItem(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectViewHolder {
    return inflateViewHolder(parent, viewType)
  }

  fun setItems(data: ArrayList<CollectionGoodsBean.DataBean>) {
    // Copies into the adapter's own list, so later changes to the passed list do not show until
    // setItems runs again.
    itemData.clear()
    itemData.addAll(data)
    notifyDataSetChanged()
  }


  private fun inflateViewHolder(parent: ViewGroup, viewType: Int): CollectViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_cllection_goods,null)
    return CollectViewHolder(itemView)
  }

  override fun getItemCount(): Int {
    return itemData.size
  }
  private fun bindItem(viewHolder: CollectViewHolder, position: Int) {
    val item = itemData[position]
    viewHolder.bind(item,position)
  }

  inner class CollectViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(data: CollectionGoodsBean.DataBean, position: Int) {

      // Only the first picture is shown, and load is not called when the list is null or empty.
      if (data.pics!=null&&data.pics.size>0) {
        val pic = data.pics[0]
        ImageLoaders.load(
          pic.pic, itemView.findViewById<View>(R.id.imageGoods)!!,
          ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build()
        )
      }
      itemView.findViewById<TextView>(R.id.goodsName)!!.text= data.showName
      // For a price of 12.50, the text is the rmb string resource, a space, then 12.50.
      itemView.findViewById<TextView>(R.id.price)!!.text=itemView.context.getString(R.string.rmb)+" "+data.price
      // Only state "1" shows the lose view. Any other value, null included, hides it. Both
      // branches set the visibility because rows are recycled.
      if (data.state=="1") {
        itemView.findViewById<TextView>(R.id.lose)!!.visibility=View.VISIBLE
      }else{
        itemView.findViewById<TextView>(R.id.lose)!!.visibility=View.GONE
      }
      itemView.findViewById<ImageView>(R.id.del)!!.setOnClick {
        // Passes the row's current position, together with the item.
        delCallBack(data,adapterPosition)

      }
      // The row tap hands back the bound item itself, not a position.
      itemView.rootView.setOnClick {
        callback(data)
      }


    }



  }

}
