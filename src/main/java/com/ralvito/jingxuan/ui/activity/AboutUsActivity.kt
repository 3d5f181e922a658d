/*
 * Shows the about screen. On creation it writes the installed version name into the version label,
 * then wires five entries: three open AgreementActivity with different agreement types, and two
 * open CommonWebActivity with a page address and a title.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Context
import android.os.Bundle
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : ToolBarsBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                IntentUtils.createIntent(
                    context,
                    AboutUsActivity::class.java
                )
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun getToolbarTitle(): String = "关于我们"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setVersionText()
        bindClickListeners()
    }

    private fun setVersionText() {
        val packageManager = packageManager
        // Looks up this app's own package with flags 0, which is enough for versionName; the label
        // shows that name after a fixed prefix.
        val pi = packageManager.getPackageInfo(packageName, 0)
        versions.text = "示例商城 V${pi.versionName}"
    }

    private fun bindClickListeners() {
        copyrightInfo.setOnClick {
            // Loads a page bundled in the app's assets, so it needs no network, unlike the remote
            // page opened by the aboutUs entry below.
            CommonWebActivity.start(this, "file:///android_asset/versionInfo.html", "版权信息")
        }

        register.setOnClick {
            // 注册协议
            AgreementActivity.launchRegisterAgreement(this)
        }
        thPolicy.setOnClick {
            AgreementActivity.launchRefundAgreement(this)
        }
        servicePolicy.setOnClick {
            // 服务协议
            AgreementActivity.launchOfferAgreement(this)
        }
        aboutUs.setOnClick {
            CommonWebActivity.start(
                this, "https://cinfo.example/about/about.html",
                "关于我们"
            )
        }
    }
}
