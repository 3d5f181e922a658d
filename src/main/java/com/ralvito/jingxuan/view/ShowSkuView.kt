/*
 * Shows one SKU attribute group as a title plus a flexbox of ShowSkuItemView chips, which
 * mItemList tracks in display order. setShowData builds the chips, setOnItemClick wires them, and
 * getSelectPos and getAttrName read the state back. setOnItemClick binds only chips already in
 * mItemList, so it has to run after setShowData.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralvevel.tools.view.getTrimmedText
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.SkuDataBean

class ShowSkuView : ConstraintLayout {

    val mItemList: ArrayList<ShowSkuItemView> = arrayListOf()

    private var showData: SkuDataBean.AttributesBeanX? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.show_sku_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.show_sku_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.show_sku_view, this, true)
    }

    fun setShowData(bean: SkuDataBean.AttributesBeanX) {
        this.showData = bean
        findViewById<TextView>(R.id.tvSkuName)!!.text = bean.name
        // A chip is added for every attribute and appended after any chips already in mItemList
        // and the flexbox.
        for (attr: SkuDataBean.AttributesBeanX.AttributesBean in bean.attributes) {
            val itemView = ShowSkuItemView(context)
            itemView.text = attr.value
            findViewById<FlexboxLayout>(R.id.flexBox)!!.addView(itemView)
            itemView.adjustMargins()
            itemView.setShowState(ShowSkuItemView.ShowState.SELECTABLE)
            mItemList.add(itemView)
        }
    }

    fun setOnItemClick(callBack: (Int, Int) -> Unit) {
        for (itemView: ShowSkuItemView in mItemList) {
            itemView.setOnItemClick { _, pos: Int ->
                val pGroup: ViewGroup = parent as ViewGroup
                // Inside this lambda, this is the ShowSkuView, so index is this row's position in
                // its own parent and pos is the chip's position in its parent.
                val index: Int = pGroup.indexOfChild(this)
                callBack(index, pos)
            }
        }
    }

    fun getSelectPos(): Int {
        // Returns the list index of the first selected chip, or -1 when none is selected or the
        // list is empty.
        return mItemList.find { it.isItemSelected() }?.let { mItemList.indexOf(it) } ?: -1
    }

    fun getAttrName(): String = findViewById<TextView>(R.id.tvSkuName)!!.getTrimmedText()
}
