/*
 * Shows one row per entry of imageArr, with the icon from imageArr and the text from titleArr at
 * the same position. A tap on a row passes that row's title text to callback. onCreateViewHolder
 * and onBindViewHolder only forward to createHolder and bindViewHolder. The holder is an inner
 * class, so it reads the adapter's arrays and callback directly. The item count comes from
 * imageArr alone, so titleArr must be at least as long.
 */
package com.ralvito.jingxuan.ui.adapter.wrapper

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.item_new_my.view.*

class NewMyFragmentAdapter(val imageArr: Array<Int>,
                           val titleArr: Array<String>,
                           val callback: (String) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHolder builds a MyViewHolder for every view type.
        bindViewHolder(holder as MyViewHolder, position)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // With a null parent, layout params declared on the item layout's root are not used.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_my, null)
        return MyViewHolder(view)
    }


    fun bindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return imageArr.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int) {
            itemView.apply {
                image.setImageResource(imageArr[position])
                title.text = titleArr[position]
                root.setOnClick {
                    // The text is read when the click happens, so the callback gets whatever the
                    // title shows at that moment.
                    callback(title.text.toString())
                }
            }
        }

    }
}
