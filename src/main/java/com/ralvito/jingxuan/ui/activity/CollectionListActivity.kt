/*
 * Shows the user's saved goods in a two-column grid, loaded through CollectionViewModel for
 * App.userId, and lets the user open a goods detail page or remove an item from the collection.
 * onCreate sets up the adapter, starts the load and then observes two LiveData streams: the list
 * result fills the adapter or shows the empty view, and the uncollect result removes one row.
 * selectedPosition is the state these paths share: showCancelDialog records it before the removal
 * request, and the uncollect observer reads it and resets it to -1.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.ralvevel.tools.IntentUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CollectionGoodsBean
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.ui.adapter.CollectionGoodsAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.view.DividerGridItemDecoration
import com.ralvito.jingxuan.viewmodel.CollectionViewModel
import com.ralvito.supplier.crm.ui.view.ConfirmDialog
import kotlinx.android.synthetic.main.activity_cooection_list.*

/**
 * 我的收藏
 */
class CollectionListActivity : ToolBarsBaseActivity() {
    companion object{
        fun start(context: Context){
            context.startActivity(IntentUtils.createIntent(context,CollectionListActivity::class.java))
        }
    }

    // Item taps go to startGoodsDetail; delete taps go to showCancelDialog along with the adapter
    // position of the tapped item.
    private val collectAdapter:CollectionGoodsAdapter by lazy {
        CollectionGoodsAdapter(callback ={ bean: CollectionGoodsBean.DataBean ->
            startGoodsDetail(bean)
        },delCallBack = ::showCancelDialog )
    }
    // -1 means no removal is pending; a valid index is held only between the confirm dialog and
    // the uncollect result.
    private var selectedPosition = -1
    private val viewModel:com.ralvito.jingxuan.viewmodel.CollectionViewModel by lazy {
        ViewModelProviders.of(this).get(CollectionViewModel::class.java)
    }
    /**
     *  打开商品详情页面
     */
    private fun startGoodsDetail(bean:CollectionGoodsBean.DataBean){

        HpGoodsDetailActivity.start(this,bean.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置列表
        setupRecyclerView()
        //请求列表
        requestCollectionList()
        //观察viewModel的数据
        observeViewModel()

    }
    /**
     *   设置列表
     */
    private fun setupRecyclerView(){

        recyclerview.apply {
            adapter = collectAdapter
            layoutManager = GridLayoutManager(context,2)
            addItemDecoration(DividerGridItemDecoration(context.resources.getDrawable(R.drawable.shape_collect_line)))
        }

    }
    /**
     *   请求数据
     */
    private fun requestCollectionList(){

        viewModel.loadCollectionGoods(App.userId)
    }
    /**
     *   观察viewModel的数据
     */
    private fun observeViewModel(){
        // A null wrapper, a null response or a nonzero errorCode is ignored, so whatever list was
        // shown before stays on screen. A null or empty data list shows the empty view without
        // clearing the adapter.
        viewModel.goodsList.observe(this, Observer { goodsReq: DataWrapper<CollectionGoodsBean>? ->
            if (goodsReq == null){ return@Observer }
            if (goodsReq.resp == null) {return@Observer }
            if (goodsReq.resp.errorCode != 0) {return@Observer }

            if (goodsReq.resp.data == null || goodsReq.resp.data.size <= 0){
                showEmptyView()
                return@Observer
            }
            collectAdapter.setItems(goodsReq.resp.data)

            emptyView.visibility = View.GONE
        })
        //取消收藏
        viewModel.getUncollectResult().observe(this, Observer { result ->
            if (!handleResponse(result))return@Observer
            // This runs only when handleResponse accepts the result, and it removes the row whose
            // position showCancelDialog stored.
            collectAdapter.itemData.removeAt(selectedPosition)
            collectAdapter.notifyItemRemoved(selectedPosition)
            selectedPosition = -1
            // Removing the last item switches to the empty view; otherwise the empty view stays
            // hidden.
            if (collectAdapter.itemData.size == 0){
                showEmptyView()
            }else{
                emptyView.visibility = View.GONE
            }

        })
    }
    private fun showEmptyView(){
        emptyView.visibility = View.VISIBLE
        no_data_iv.setImageResource(R.drawable.empty_collection)
        no_data_tv.text = "您好您暂时没有收藏商品"

    }
    /**
     *   取消收藏
     */
    private fun showCancelDialog(bean:CollectionGoodsBean.DataBean,position:Int){
        selectedPosition = position
        // Uncollect is requested only when the dialog returns the text of the determine string;
        // any other choice just closes the dialog.
        ConfirmDialog(this, 0, R.string.cancel_collection) { text ->
            if (text == getString(com.ralvito.jingxuan.R.string.determine)){
                showProgressDialog()
                viewModel.uncollectGoods(App.userId,bean.id)

            }
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun getLayoutId() = R.layout.activity_cooection_list

    override fun getTitleText(): String  = "我的收藏"

}
