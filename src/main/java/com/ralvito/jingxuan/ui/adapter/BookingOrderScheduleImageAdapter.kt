/*
 * Shows a JSONArray of image URL strings as square, center-cropped thumbnails. Tapping one opens
 * ShowImageActivity with the whole URL list and the tapped index.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.ui.activity.ShowImageActivity
import com.ralvito.jingxuan.ui.adapter.tangram.SquareImageView
import org.json.JSONArray

class BookingOrderScheduleImageAdapter(var data: JSONArray, var cell: BaseCell<*>) :
  RecyclerView.Adapter<BookingOrderScheduleImageAdapter.ViewHolder>() {

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindImage(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return createSquareViewHolder(parent, viewType)
  }

  /**
   * 加载正方形的view
   */
  private fun createSquareViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val imageView = SquareImageView(parent.context)
    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    return ViewHolder(imageView)
  }

  override fun getItemCount(): Int {
    return data.length()
  }


  private fun bindImage(holder: ViewHolder, position: Int) {
    // optString never returns null, so the loader always gets a string, even for an entry that is
    // not a string.
    val url = data.optString(position)
    ImageUtils.doLoadImageUrl(
      holder.itemView as ImageView, url
    )
    holder.itemView.setOnClick {
      // The list is rebuilt from data at click time, so it matches the array as it is when tapped.
      // For example, with three URLs and a tap on the second, the viewer gets all three URLs with
      // start index 1.
      val urls = ArrayList<String>(data.length())
      for (i in 0 until data.length()) {
        urls.add(data.optString(i))
      }
      // position is the index captured when the row was bound, not read again at click time.
      ShowImageActivity.start((holder.itemView as ImageView).context, urls, position)

    }

  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
