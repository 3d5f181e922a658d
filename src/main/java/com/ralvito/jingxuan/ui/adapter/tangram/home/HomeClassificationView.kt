/*
 * Renders one category entry: a circular image with a placeholder, plus the category name, both
 * taken from the cell's "msg" object. Tapping it opens ClassifiedGoodsActivity with the category
 * id and name. Tangram calls postBindView to fill the view and set its tap handler, and
 * postUnBindView to clear the image.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.ClassifiedGoodsActivity
import kotlinx.android.synthetic.main.item_home_classification.view.*

class HomeClassificationView : ConstraintLayout, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        // Each constructor inflates the layout into this view before configuring
        // imgClassification. The synthetic imgClassification reference looks up the inflated
        // child, so the inflate must come first.
        LayoutInflater.from(this.context).inflate(R.layout.item_home_classification, this, true)
        imgClassification.placeholder = R.drawable.placeholder_home_classification
        imgClassification.circle = true
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        LayoutInflater.from(this.context).inflate(R.layout.item_home_classification, this, true)
        imgClassification.placeholder = R.drawable.placeholder_home_classification
        imgClassification.circle = true
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.item_home_classification, this, true)
        imgClassification.placeholder = R.drawable.placeholder_home_classification
        imgClassification.circle = true
    }

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonObjectParam("msg")
        val name = msg.optString("name")
        tvClassificationName.text = name

        val picUrl = msg.optString("picUrl")
        ImageUtils.doLoadImageUrl(imgClassification, picUrl)

        // The listener is replaced on each bind and captures this bind's msg and name, so a
        // recycled view opens the category it currently shows. A missing "id" yields an empty
        // string.
        setOnClick {
            val classificationId = msg.optString("id")
            ClassifiedGoodsActivity.start(context, classificationId, name)
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
        // Clears only the image; the name text and click listener remain until the next bind
        // overwrites them.
        ImageLoaderUtils.clear(imgClassification)
    }
}
