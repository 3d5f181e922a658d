/*
 * Shows the buy instructions text of the goods item that the host activity holds.
 */
package com.ralvito.jingxuan.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import kotlinx.android.synthetic.main.good_detail_after_sale_instructions_fragment.*

class GoodDetailsAafterSaleInstructionsFragment : Fragment() {
    private var buyInstructions = ""
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the fragment to be hosted by HpGoodsDetailActivity, or it throws.
        val itemDetail = (activity as HpGoodsDetailActivity).getCurrentSpu()
        // onAttach runs before onViewCreated, so the text is already stored when the view is
        // filled.
        buyInstructions = itemDetail.buyInstructions

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.good_detail_after_sale_instructions_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // It shows whatever text was read in onAttach.
        goodAfterSaleTv.text= buyInstructions
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
