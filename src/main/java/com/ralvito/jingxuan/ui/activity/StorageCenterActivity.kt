/*
 * Shows the storage-center list for one goods id. onCreate reads the id, creates the ViewModel,
 * sets up a vertical RecyclerView, registers the observer, and then asks GoodsDetailModel to load
 * the data using the stored city code. When a successful response with non-empty data arrives, a
 * new StorageCenterAdapter is attached; empty data leaves the list as it was. The toolbar title
 * and layout are supplied to ToolBarsBaseActivity through overrides.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.adapter.StorageCenterAdapter
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.viewmodel.GoodsDetailModel
import kotlinx.android.synthetic.main.activity_storage_center.*

class StorageCenterActivity : ToolBarsBaseActivity() {
    companion object StorageCenterLauncher {
        fun start(ctx: Context, mGoodsId: String) {
            val intent = Intent(ctx, StorageCenterActivity::class.java)
            intent.putExtra("mGoodsId", mGoodsId)
            ctx.startActivity(intent)
        }
    }

    private lateinit var viewModel: GoodsDetailModel

    override fun getTitleText(): String {
        return "仓储中心"
    }

    override fun getLayoutId(): Int = R.layout.activity_storage_center

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read with !!, so starting the activity without going through start throws
        // here.
        val mGoodsId = intent.getStringExtra("mGoodsId")!!

        // initViews sets the lateinit viewModel, so it has to run before observeData and
        // loadStorageCenter.
        initViews()
        setupStub()
        observeData()
        // "610100" is used whenever no city code is stored under "CITYCODE".
        val cityCode = PrefUtils.getString(this, "CITYCODE", "610100")
        viewModel.loadStorageCenter(mGoodsId, cityCode)
    }

    private fun initViews() {
        viewModel = ViewModelProviders.of(this).get(GoodsDetailModel::class.java)
        rvList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@StorageCenterActivity, RecyclerView.VERTICAL, false)
        }
    }

    private fun observeData() {
        viewModel.getStorageCenterResult().observe(this, Observer {
            if (handleResponse(it)) {
                val resp = it!!.resp!!.data
                if (resp.isNotEmpty()) {
                    // Each successful emission replaces the adapter completely instead of updating
                    // the existing one.
                    val adapter = StorageCenterAdapter(resp)
                    rvList.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun setupStub() {
    }
}
