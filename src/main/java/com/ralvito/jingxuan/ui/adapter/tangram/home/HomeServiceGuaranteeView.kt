/*
 * Shows a static service guarantee banner as a Tangram cell: the layout is inflated into this
 * ConstraintLayout once at construction, and each bind only installs a click handler that opens a
 * fixed web page with a fixed title.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.home

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.CommonWebActivity

class HomeServiceGuaranteeView(context: Context) : ConstraintLayout(context), ITangramViewLifeCycle {

    init {
        LayoutInflater.from(context).inflate(R.layout.home_service_guarantee, this, true)
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {

        setOnClickListener {
            CommonWebActivity.start(context, "https://service.example/serviceGuarantee/2019021401.html", "服务保障")
        }
    }

    override fun postUnBindView(cell: BaseCell<*>) {
    }

}
