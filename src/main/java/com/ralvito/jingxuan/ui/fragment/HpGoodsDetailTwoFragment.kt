/*
 * Shows the lower part of a goods detail screen, where three tabs (picture and text, spec
 * parameters, after-sale notes) switch between three child fragments stacked in one container.
 * Views and tab clicks are wired in onViewCreated. onActivityCreated then takes the goods id and
 * the activity's GoodsDetailModel and starts observing it. Each detail result picks the spu whose
 * id matches the goods id and rebuilds the child fragments. Pulling the SpringView down closes it
 * after a short delay and asks the host activity to select its detail tab.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.liaoinstan.springview.widget.SpringView
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.HpGoodInfoDataBean
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.view.SpringHeader
import com.ralvito.jingxuan.viewmodel.GoodsDetailModel

/**
 * 商品详情-图文详情/规格参数/售后说明
 */

class HpGoodsDetailTwoFragment : BaseFragment() {
    private var activity: HpGoodsDetailActivity? = null
    private var picAndTextFragment: GoodDetailsPicAndTextFragment? = null//图文详情
    private var specificationsFragment: GoodDetailsSpecificationsFragment? = null//尺寸规格
    private var afterSaleFragment: GoodDetailsAafterSaleInstructionsFragment? = null//售后说明

    private lateinit var viewModel: GoodsDetailModel
    private var goodInfoData: HpGoodInfoDataBean? = null//商品信息
    private var selectedSpu: HpGoodsInfoSpuBean? = null//当前商品信息
    private val fragmentList = ArrayList<Fragment>()
    private val tabViews = ArrayList<TextView>()
    private var goodsId = ""
    /**
     * Runs the delayed SpringView callbacks on the looper of the thread that constructs the
     * fragment; onDestroyView clears it.
     */
    private val handler = Handler()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        inflateLayout(R.layout.fragment_hp_goods_detail_two)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindTabClicks()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host is another activity type, so the let block below runs
        // whenever this line returns.
        activity = getActivity() as HpGoodsDetailActivity
        activity?.let {
            goodsId = it.getGoodsId()
            // The model is scoped to the activity, so this fragment reads the same instance the
            // activity and its other fragments get from ViewModelProviders.of on it.
            viewModel = ViewModelProviders.of(it).get(GoodsDetailModel::class.java)
            observeGoodDetails()
        }
    }

    private fun setupViews() {
        tabViews.clear()
        tabViews.add(requireView().findViewById(R.id.tvPictureText)!!)
        tabViews.add(requireView().findViewById(R.id.tvAttrPara)!!)
        tabViews.add(requireView().findViewById(R.id.tvAfterSale)!!)

        // The top padding is the status bar height plus 40dp, so content starts below both; for
        // example, a 72px status bar at density 3 gives 72 + 120 = 192px.
        val context: Context = App.application
        var top = StatusBarUtils.getStatusBarHeight(context)
        top += DisplayUtils.dpToPx(context, 40f)
        requireView().findViewById<ConstraintLayout>(R.id.clParent)!!.setPadding(0, top, 0, 0)

        requireView().findViewById<SpringView>(R.id.svGoodsTwo)!!.setType(SpringView.Type.FOLLOW)
        // With the footer disabled, onLoadmore below only closes the view after one second.
        requireView().findViewById<SpringView>(R.id.svGoodsTwo)!!.setEnableFooter(false)
        requireView().findViewById<SpringView>(R.id.svGoodsTwo)!!.setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
                handler.postDelayed({ requireView().findViewById<SpringView>(R.id.svGoodsTwo)!!.onFinishFreshAndLoad() }, 1000)
            }

            override fun onRefresh() {
                // After 300ms the header is closed and the activity is asked to switch to its
                // detail tab.
                handler.postDelayed({
                    requireView().findViewById<SpringView>(R.id.svGoodsTwo)!!.onFinishFreshAndLoad()
                    activity?.selectDetailTab()
                }, 300)
            }
        })
        requireView().findViewById<SpringView>(R.id.svGoodsTwo)!!.setHeader(SpringHeader())
    }

    /**
     * 监听商品详情数据
     */
    private fun observeGoodDetails() {
        // Each emitted result calls initFragments again, which replaces the three fragments with
        // new ones built from the current goods.
        viewModel.getGoodDetailsResult().observe(viewLifecycleOwner, Observer {
            // Results rejected by checkResponseSilently are dropped, and so are results with no
            // data or no spu list.
            if (!checkResponseSilently(it)) return@Observer
            goodInfoData = it!!.resp?.data
            goodInfoData?.let {
                val spuList = it.spu ?: return@Observer
                // first throws NoSuchElementException when no spu id equals goodsId.
                selectedSpu = spuList.first { it.id == goodsId }
                initFragments()
            }
        })
    }

    /**
     * 初始化tabs底部的内容Fragment
     */
    private fun initFragments() {
        // Removes the previous three fragments before new ones are added; on the first result the
        // list is empty and this commits an empty transaction.
        childFragmentManager.beginTransaction().apply { fragmentList.forEach { remove(it) } }.commit()
        fragmentList.clear()
        picAndTextFragment = GoodDetailsPicAndTextFragment()
        specificationsFragment = GoodDetailsSpecificationsFragment()
        afterSaleFragment = GoodDetailsAafterSaleInstructionsFragment()
        fragmentList.add(picAndTextFragment!!)
        fragmentList.add(specificationsFragment!!)
        fragmentList.add(afterSaleFragment!!)

        childFragmentManager.beginTransaction().apply {
            add(R.id.goodsDetailContainer, fragmentList[0], "goodDetailsPicAndTextFragment")
            add(R.id.goodsDetailContainer, fragmentList[1], "goodDetailsSpecificationsFragment")
            add(R.id.goodsDetailContainer, fragmentList[2], "goodDetailsAafterSaleInstructionsFragment")
            // Only the picture-and-text fragment starts visible, matching the tab marked selected
            // below.
            show(fragmentList[0]).hide(fragmentList[1]).hide(fragmentList[2]).commit()
        }
        requireView().findViewById<TextView>(R.id.tvPictureText)!!.isSelected = true
    }

    /**
     * 绑定图文详情/规格参数/售后说明的点击
     */
    private fun bindTabClicks() {
        requireView().findViewById<TextView>(R.id.tvPictureText)!!.setOnClick { selectTab(0) }//图文详情
        requireView().findViewById<TextView>(R.id.tvAttrPara)!!.setOnClick { selectTab(1) }//规格参数
        requireView().findViewById<TextView>(R.id.tvAfterSale)!!.setOnClick { selectTab(2) }//售后说明
    }

    private fun selectTab(position: Int) {
        // Clears the selected state of all three tabs and then marks the clicked one, so exactly
        // one tab looks selected.
        if (position < 0) return
        if (position in 0..2) tabViews.forEach { it.isSelected = false }
        tabViews[position].isSelected = true
        // Tabs are ignored until initFragments has filled the list with its three fragments.
        if (fragmentList.size == 3) {
            // Hides all three and then shows the chosen one in a second transaction; for example,
            // selectTab(1) hides 0, 1 and 2, then shows 1.
            childFragmentManager.beginTransaction().hide(fragmentList[0]).hide(fragmentList[1]).hide(fragmentList[2]).commit()
            childFragmentManager.beginTransaction().show(fragmentList[position]).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending SpringView callbacks, since requireView throws once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
