package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.newboom.imageloader.ImageLoaderUtils
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.CommonWebActivity

/**
 * One page of the home top banner (cell type "1"). Its msg is a HomeBannerBean.DataBean: the
 * picture is bannerImage, and a tap opens bannerPageUrl titled bannerName.
 */
class HomeTopBannerView : ImageView, ITangramViewLifeCycle {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every constructor runs this, so a banner made in code or inflated starts cropped and shows
     * the default picture until a load replaces it.
     */
    private fun init() {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.defult_img_home)
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    /**
     * msg is read again on every bind. Without msg, or without bannerPageUrl, the tap listener
     * does nothing.
     */
    override fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonObjectParam("msg")
        ImageUtils.doLoadImageUrl(this, msg?.optString("bannerImage", ""))
        // The listener reads the msg of this bind; a rebind replaces it. No page url, no action.
        setOnClickListener {
            // A missing bannerName opens the page with an empty title.
            val pageUrl = msg?.optString("bannerPageUrl", "") ?: ""
            val title = msg?.optString("bannerName", "") ?: ""
            if (pageUrl.isNotEmpty()) {
                CommonWebActivity.start(context, pageUrl, title)
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*>) {
        // Stops a load for the previous banner from landing in this recycled view.
        ImageLoaderUtils.clear(this)
    }
}
