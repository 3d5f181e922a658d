/*
 * Renders one product card in a Tangram grid and opens its detail page on tap. The constructors
 * inflate item_classified_goods into this vertical, white layout and set mRatio to 0.72.
 * postBindView reads showName, price, skuImageUrl and id from the cell's msg object, formats the
 * price with a smaller currency sign and loads the image. postUnBindView releases that load. One
 * SpannableStringBuilder and one size span are kept as fields and reused on every bind.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.classified

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.NumberUtils
import com.ralvevel.tools.view.setOnClick
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.tmall.wireless.tangram.util.ImageUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.ui.adapter.tangram.SquareImageView
import com.ralvito.jingxuan.ui.adapter.tangram.view.RatioImageView

class ClassifiedGoodsItem : LinearLayout, ITangramViewLifeCycle {


    private var mRatio = Float.NaN
    private var mFixBy = RatioImageView.FIX_BY_WIDTH
    private var mPriority = RatioImageView.PRIORITY_LOW
    private val view: View

    constructor(context: Context) : super(context) {
        mRatio = 0.72f
        setBackgroundColor(Color.WHITE)
        orientation = LinearLayout.VERTICAL
        // With attachToRoot true, inflate returns this layout itself, so view refers to the root,
        // not the inflated child.
        view = LayoutInflater.from(context).inflate(R.layout.item_classified_goods, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mRatio = 0.72f
        setBackgroundColor(Color.WHITE)
        orientation = LinearLayout.VERTICAL
        view = LayoutInflater.from(context).inflate(R.layout.item_classified_goods, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mRatio = 0.72f
        setBackgroundColor(Color.WHITE)
        orientation = LinearLayout.VERTICAL
        view = LayoutInflater.from(context).inflate(R.layout.item_classified_goods, this, true)
    }


    private val span = SpannableStringBuilder()
    private val textsize = RelativeSizeSpan(0.8f)

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonObjectParam("msg")
        val id = msg.optString("id")
        val itemTitle = msg.optString("showName")
        val url = msg.optString("skuImageUrl")
        val price = msg.optString("price", "")
        findViewById<TextView>(R.id.tvName)!!.text = itemTitle
        // A missing or non-numeric price, including the empty default, shows "¥ 0". A value that
        // NumberUtils.isInteger accepts keeps only the text before the dot, so "12.0" shows "¥
        // 12". Any other value, such as "12.50", is shown as given.
        val s =
                if (price.toDoubleOrNull() == null)
                    "¥ 0"
                else if (NumberUtils.isInteger(price.toDouble()))
                    "¥ ${price.split(".")[0]}"
                else "¥ $price"
        // Clearing is required because the builder is reused, otherwise each bind would append to
        // the last price. Setting the already attached span again moves it instead of adding a
        // second one.
        span.clear()
        span.append(s)
        // Covers only index 0, the "¥", drawing it at 80% of the text size.
        span.setSpan(textsize, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvPrice)!!.text = span
        ImageUtils.doLoadImageUrl(findViewById<SquareImageView>(R.id.imgGoods)!!, url)

        setOnClick {
            HpGoodsDetailActivity.start(context,id)
        }

    }

    override fun postUnBindView(cell: BaseCell<*>) {
        ImageLoaderUtils.clear(findViewById<SquareImageView>(R.id.imgGoods))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
