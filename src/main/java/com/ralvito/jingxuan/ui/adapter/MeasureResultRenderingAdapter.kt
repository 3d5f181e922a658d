/*
 * Shows each string in data as a cropped image in a RecyclerView and opens ShowImageActivity on
 * tap. The framework overrides hand off to createHolder, bindImage and recycleImage, which cast to
 * the local ViewHolder because createHolder makes every holder.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.ui.activity.ShowImageActivity
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView

class MeasureResultRenderingAdapter(val data: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindImage(holder as ViewHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleImage(holder as ViewHolder)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var imageView: RatioImageView = RatioImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setRatio(1.6f, RatioImageView.PRIORITY_HIGH)
        return ViewHolder(imageView)
    }

    fun bindImage(holder: ViewHolder, position: Int) {
        // itemView is the RatioImageView from createHolder, an ImageView subtype since it takes
        // scaleType, so this cast holds.
        ImageLoaderUtils.load(data[position], holder.itemView as ImageView)
        holder.itemView.setOnClick {
            // Passing the whole list with the bound position lets the viewer start at the tapped
            // image.
            ShowImageActivity.start(holder.itemView.context, data, position)
        }
    }

    fun recycleImage(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Asks ImageLoaderUtils to clear the view once the holder is recycled, before it is bound
        // again.
        ImageLoaderUtils.clear(holder.itemView)
    }
}
