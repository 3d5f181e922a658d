/*
 * Displays one agreement text chosen by an integer "type" extra. The companion launchers set type
 * 1 to 4, onCreate maps it to the matching load call on AgreementViewModel, and a LiveData
 * observer fills the toolbar title and body when the response succeeds. The load is requested
 * before the observer is attached; a value set before observe is still delivered, since LiveData
 * replays its latest value to a new active observer.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import com.ralvevel.tools.StatusBarUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.viewmodel.AgreementViewModel
import kotlinx.android.synthetic.main.activity_agreement.*

class AgreementActivity : ToolbarBaseActivity() {

    companion object {
        fun launchRegisterAgreement(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java).apply {
                putExtra("type", 1)
            }
            context.startActivity(intent)
        }

        fun launchOfferAgreement(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java).apply {
                putExtra("type", 2)
            }
            context.startActivity(intent)
        }

        fun launchRefundAgreement(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java).apply {
                putExtra("type", 3)
            }
            context.startActivity(intent)
        }

        fun launchEarnestAgreement(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java).apply {
                putExtra("type", 4)
            }
            context.startActivity(intent)
        }
    }

    // Created on first use inside routeByIntentType. The provider ties it to this activity, so a
    // recreated activity gets the same instance, though onCreate then requests the load again.
    private val viewModel by lazy {
        ViewModelProviders.of(this)[AgreementViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        StatusBarUtils.setStatusBarLightMode(this)
        routeByIntentType()
        observeData()
    }

    private fun routeByIntentType() {
        // A missing "type" extra falls back to 2, so a bare start intent loads the same content as
        // launchOfferAgreement; values outside 1..4 load nothing.
        when (intent.getIntExtra("type", 2)) {
            1 -> loadRegisterAgreement()
            2 -> loadOfferAgreement()
            3 -> loadRefundAgreement()
            4 -> loadEarnestAgreement()
        }
    }

    private fun loadEarnestAgreement() {
        viewModel.loadEarnestAgreement()
    }


    private fun loadRegisterAgreement() {
        viewModel.loadRegisterAgreement()
    }

    private fun loadOfferAgreement() {
        viewModel.loadOfferAgreement()
    }

    private fun loadRefundAgreement() {
        viewModel.loadRefundAgreement()
    }

    private fun observeData() {
        viewModel.agrement.observe(this, Observer {
            // A null value is skipped, and a response with a nonzero errorCode or no data leaves
            // the screen unchanged.
            it ?: return@Observer
            if (it.resp.errorCode == 0) {
                val data = it.resp.data ?: return@Observer
                toolbarTitle.text = data.name
                // toString drops the spans that Html.fromHtml builds, so tags are stripped and
                // only plain text is shown; for example "<b>Terms</b>" becomes "Terms".
                context.text = Html.fromHtml(data.comment).toString()
            }
        })
    }

}
