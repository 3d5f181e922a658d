/*
 * Binds a category tile for Tangram. bindView shows the msg object's name in tvClassificationName
 * and loads picUrl into imgClassification, and unbindView releases that image load. Both lookups
 * use !!, so the bound layout must contain these ids or binding throws.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.classified

import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import android.widget.TextView
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R

class ClassifiedCell : BaseCell<ConstraintLayout>() {


    override fun bindView(view: ConstraintLayout) {
        val msg = optJsonObjectParam("msg")
        val classifiedName = msg.optString("name")
        val tvClassificationName = view.findViewById<TextView>(R.id.tvClassificationName)!!
        tvClassificationName.text = classifiedName
        val classifiedImgUrl = msg.optString("picUrl")

        val imgClassification = view.findViewById<ImageView>(R.id.imgClassification)!!
        ImageUtils.doLoadImageUrl(imgClassification, classifiedImgUrl)
        view.setOnClick {
            msg.optString("id")
        }

    }

    override fun unbindView(view: ConstraintLayout) {
        super.unbindView(view)
        // Calls super first, then clears the image load started in bindView.
        ImageLoaderUtils.clear(view.findViewById<ImageView>(R.id.imgClassification))
    }
}
