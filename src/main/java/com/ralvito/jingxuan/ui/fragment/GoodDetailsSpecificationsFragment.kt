/*
 * Shows three lists for the current SPU (specification attributes, packings and parts), each in
 * its own RecyclerView with a CommonAdapter. The lists are copied from HpGoodsDetailActivity in
 * onAttach, and onViewCreated then uses them to hide empty sections and bind the adapters.
 * Packings are shown under the goodParts* views and parts under the goodPackings* views. The outer
 * goodPartsTv heading is hidden only when both of those lists are null or empty.
 */
package com.ralvito.jingxuan.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.ui.adapter.CommonAdapter
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder
import kotlinx.android.synthetic.main.good_details_specifications_fragment.*

/**
 * 规格参数
 */
class GoodDetailsSpecificationsFragment : Fragment() {

    // Null or empty hides goodPartsTvTitle and goodPartsRv. The same pairing holds for parts with
    // the goodPackings* views, and for attributes with the goodSpecifications* views.
    private var packings: ArrayList<HpGoodsInfoSpuBean.PackingsBean>? = null
    private var parts: ArrayList<HpGoodsInfoSpuBean.PartsBean>? = null
    private var attributes: ArrayList<HpGoodsInfoSpuBean.AttributesBean>? = null


    //从activity获取传过来的配件、附件和规格参数的列表
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Each list must be an ArrayList or null, since these are plain casts. The host must be an
        // HpGoodsDetailActivity.
        packings = (activity as HpGoodsDetailActivity).getCurrentSpu().packings as ArrayList<HpGoodsInfoSpuBean.PackingsBean>?
        parts = (activity as HpGoodsDetailActivity).getCurrentSpu().parts as ArrayList<HpGoodsInfoSpuBean.PartsBean>?
        attributes = (activity as HpGoodsDetailActivity).getCurrentSpu().attributes as ArrayList<HpGoodsInfoSpuBean.AttributesBean>?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.good_details_specifications_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //规格参数为空就隐藏该item
        if (null == attributes || attributes!!.isEmpty()) {
            goodSpecificationsTv.visibility = View.GONE
            goodSpecificationsRv.visibility = View.GONE
        }
        //标准配件为空就隐藏该item
        if (null == packings || packings!!.isEmpty()) {
            goodPartsTvTitle.visibility = View.GONE
            goodPartsRv.visibility = View.GONE
        }
        //商品附件为空就隐藏该item
        if (null == parts || parts!!.isEmpty()) {
            goodPackingsTvTitle.visibility = View.GONE
            goodPackingsRv.visibility = View.GONE
        }

        //配件和附件都为空就隐藏最外层item
        if ((null == packings || packings!!.isEmpty()) && (null == parts || parts!!.isEmpty()))
            goodPartsTv.visibility = View.GONE


        goodSpecificationsRv.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
        // Each attribute row puts the name in attrs_type and the value followed directly by the
        // unit, with no separator, in attrs_name.
        goodSpecificationsRv.adapter = object : CommonAdapter<HpGoodsInfoSpuBean.AttributesBean>(activity, R.layout.num_dialog_fragment_adapter) {
            override fun convert(holder: ViewHolder, attributesBean: HpGoodsInfoSpuBean.AttributesBean, position: Int) {
                val attrsTypeTv = holder.getView<TextView>(R.id.attrs_type)
                val attrsNameTv = holder.getView<TextView>(R.id.attrs_name)
                attrsTypeTv.text = attributesBean.name
                attrsNameTv.text = attributesBean.value + attributesBean.unit
            }
        }.apply { setData(attributes) }

        goodPartsRv.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
        goodPartsRv.adapter = object : CommonAdapter<HpGoodsInfoSpuBean.PackingsBean>(activity, R.layout.subsidiary_list_adapter) {
            override fun convert(holder: ViewHolder, subsidiaryListBean: HpGoodsInfoSpuBean.PackingsBean, position: Int) {
                val attrsTypeTv = holder.getView<TextView>(R.id.subsidiary_list_name)
                val attrsNameTv = holder.getView<TextView>(R.id.subsidiary_list_num)
                attrsTypeTv.text = subsidiaryListBean.packingsName
                // The count is shown after the R.string.multiply text. The same row layout is used
                // for parts below.
                attrsNameTv.text = getString(R.string.multiply) + subsidiaryListBean.value
            }
        }.apply { setData(packings) }

        goodPackingsRv.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
        // goodPackingsRv lists parts, not packings, which matches the visibility rule above.
        goodPackingsRv.adapter = object : CommonAdapter<HpGoodsInfoSpuBean.PartsBean>(activity, R.layout.subsidiary_list_adapter) {
            override fun convert(holder: ViewHolder, subsidiaryListBean: HpGoodsInfoSpuBean.PartsBean, position: Int) {
                val attrsTypeTv = holder.getView<TextView>(R.id.subsidiary_list_name)
                val attrsNameTv = holder.getView<TextView>(R.id.subsidiary_list_num)
                attrsTypeTv.text = subsidiaryListBean.partsName
                attrsNameTv.text = getString(R.string.multiply) + subsidiaryListBean.value
            }
        }.apply { setData(parts) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
