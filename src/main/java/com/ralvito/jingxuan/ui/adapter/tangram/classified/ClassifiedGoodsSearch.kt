/*
 * Shows a search bar inside a Tangram layout and opens the goods search screen when tapped. Every
 * constructor inflates item_classified_goods_search into this FrameLayout. postBindView then puts
 * the cell's msg string into tvSearch and attaches the click. The other two lifecycle methods do
 * nothing.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.classified

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.SearchGoodsActivity

class ClassifiedGoodsSearch : FrameLayout, ITangramViewLifeCycle {
    override fun postUnBindView(cell: BaseCell<*>) {
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val searchStr = cell.optStringParam("msg")
        // tvSearch is looked up with !!, so binding throws if the inflated layout lacks it.
        findViewById<TextView>(R.id.tvSearch)!!.text = searchStr
        findViewById<TextView>(R.id.tvSearch)!!.setOnClickListener {
            // The Intent carries no extras, so the text shown in the bar is not passed on to
            // SearchGoodsActivity.
            context.startActivity(Intent(context, SearchGoodsActivity::class.java))
        }
    }


    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_classified_goods_search, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_classified_goods_search, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.item_classified_goods_search, this, true)
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.item_classified_goods_search, this, true)

    }
}
