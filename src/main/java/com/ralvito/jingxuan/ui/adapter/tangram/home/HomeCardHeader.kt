/*
 * Inflates a card title layout and, on bind, loads the header image from the cell's "msg" object.
 * The declared imgWidth and imgHeight are passed as the resize value; unbind clears the image.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import com.newboom.imageloader.ImageLoaderUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.home_card_header.view.*

/**
 * 首页卡片的标题 View
 */
class HomeCardHeader(context: Context) : ConstraintLayout(context), ITangramViewLifeCycle {

    // One array reused on every bind and assigned to imgHeader.resize; index 0 holds the width and
    // index 1 the height. Either value is 0 when its key is missing from msg.
    private val resize = IntArray(2)

    init {
        LayoutInflater.from(context).inflate(R.layout.home_card_header, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonObjectParam("msg")
        resize[0] = msg.optInt("imgWidth")
        resize[1] = msg.optInt("imgHeight")
        imgHeader.resize = resize

        val url = msg.optString("imgUrl")
        ImageUtils.doLoadImageUrl(imgHeader, url)
    }

    override fun postUnBindView(cell: BaseCell<*>) {
        ImageLoaderUtils.clear(imgHeader)
    }
}
