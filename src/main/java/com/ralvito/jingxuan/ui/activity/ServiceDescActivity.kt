/*
 * Shows a product's service notes. When the toolbar title is requested, the serializable
 * "serviceDesc" list from the intent is turned into one HTML string and rendered in serviceDescTv.
 */
package com.ralvito.jingxuan.ui.activity

import android.text.Html
import android.util.Log
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean
import com.ralvito.jingxuan.utils.Constants
import kotlinx.android.synthetic.main.activity_service_desc.*

class ServiceDescActivity : ToolBarsBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_service_desc

    // The description is filled as a side effect of supplying the title, so it appears whenever
    // the base class asks for the title.
    override fun getTitleText(): String {
        setServiceDesc()
        return resources.getString(R.string.services_desc)
    }

    private fun setServiceDesc() {
        var descHtml = ""
        var serviceDesc = intent.getSerializableExtra("serviceDesc") as ArrayList<HpGoodsInfoSpuBean.ServiceBean>?
        Log.e(Constants.defaultCode, serviceDesc.toString())
        // Type "32" and type "33" both append to descHtml.
        // Measurement text leads only when its entry comes before the installation entry.
        for (i in serviceDesc?.indices!!) {
            if (serviceDesc[i].type == "32") {
                descHtml += "<span style=\"font: 24px/2em 'PingFang' bold;color:#333333\">测量说明：</span>${serviceDesc[i].serviceInfo}"
            }
            if (serviceDesc[i].type == "33") {
                descHtml += "<span style=\"font: 24px/2em 'PingFang' bold;color:#333333\">安装说明：</span>${serviceDesc[i].serviceInfo}"
            }
        }
        // Entries of other types add nothing; if none match, the view shows empty text.
        serviceDescTv.text = Html.fromHtml(descHtml)
    }

}
