/*
 * Collects the courier company and tracking number for a return and submits them to the server.
 * The company comes back from RefundSelectSendActivity under request 5, together with its code.
 * The number is typed in, or filled in by RefundScanBarCodeActivity under request 6 once camera
 * permission (request 4) is granted. Submit checks both fields, then sends return_id, the number,
 * the company name and companyCode through HttpHelper. On success it sets RESULT_OK for the caller
 * and closes after the user confirms a dialog; the request's Disposable is kept so onDestroy can
 * dispose it.
 */
package com.ralvito.jingxuan.ui.activity

import io.reactivex.disposables.Disposable
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.utils.ClickThrottle
import com.ralvito.jingxuan.utils.ClickThrottle.ClickCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.supplier.crm.ui.view.ConfirmDialog
import kotlinx.android.synthetic.main.activity_refund_add_send.*

class RefundAddSendActivity : ToolBarsBaseActivity() {

    // Server-side code of the chosen company. It stays empty until request 5 returns and is sent
    // alongside the displayed name.
    private var companyCode: String = ""
    private var returnId: String = ""
    // Assigned only when submitRefund runs, which is why onDestroy checks isInitialized before
    // disposing.
    private lateinit var disposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // The caller must pass return_id; if it is missing, the !! throws and the screen fails to
        // open.
        returnId = intent.getStringExtra("return_id")!!
        ClickThrottle.throttleClick(refundTvSendCompany, object : ClickCallback {
            override fun onClick() {
                val intent = Intent(this@RefundAddSendActivity, RefundSelectSendActivity::class.java)
                startActivityForResult(intent, 5)
            }
        })

        ClickThrottle.throttleClick(refundIvSendNumber, object : ClickCallback {
            override fun onClick() {
                // Without camera permission the scanner is not started here.
                // onRequestPermissionsResult starts it with request 6 once the user grants request
                // 4.
                if (ContextCompat.checkSelfPermission(this@RefundAddSendActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@RefundAddSendActivity, arrayOf(Manifest.permission.CAMERA), 4)
                } else {
                    val intent = Intent(this@RefundAddSendActivity, RefundScanBarCodeActivity::class.java)
                    startActivityForResult(intent, 6)
                }
            }
        })

        ClickThrottle.throttleClick(refund_tv_cancel, object : ClickCallback {
            override fun onClick() {
                finish()
            }
        })

        ClickThrottle.throttleClick(refund_tv_submit, object : ClickCallback {
            override fun onClick() {
                // Validation checks the visible texts only. The company text and companyCode are
                // filled together in onActivityResult.
                if (TextUtils.isEmpty(refundTvSendCompany.text)) {
                    ToastUtil.showText("请选择物流公司")
                } else if (TextUtils.isEmpty(refundEtSendNumber.text)) {
                    ToastUtil.showText("请输入运单号")
                } else {
                    submitRefund()
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_refund_add_send

    override fun getTitleText(): String = "填写物流信息"

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 4) {
            // An empty grantResults array, as when the request is interrupted, is handled like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用相机
                val intent = Intent(this, RefundScanBarCodeActivity::class.java)
                startActivityForResult(intent, 6)
            } else {
                //用户不同意，自行处理即可
                ToastUtil.showText("相机权限被拒绝!")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null) {
                // Both extras come from RefundSelectSendActivity, and company_code must be present
                // or the !! throws.
                refundTvSendCompany.text = data.getStringExtra("company")
                companyCode = data.getStringExtra("company_code")!!
            }
        }
        if (requestCode == 6 && resultCode == RESULT_OK) {
            if (data != null) {
                // Only the text is replaced, so the user can still edit a scanned number before
                // submitting.
                refundEtSendNumber.setText(data.getStringExtra("code"))
            }
        }
    }

    private fun submitRefund() {
        val httpHelper = HttpHelper.instance
        disposable = httpHelper.requestOptional(httpHelper.apiService!!.returnDeliveryInfo(returnId,
            refundEtSendNumber.text.toString(), refundTvSendCompany.text.toString(), companyCode),
            object : LoadingCallback<CommonModel>(this@RefundAddSendActivity, false) {
                override fun handleData(t: CommonModel) {
                    // RESULT_OK is set before the dialog appears, so the caller sees success even
                    // if the user leaves this screen without pressing confirm.
                    setResult(Activity.RESULT_OK)
                    var dialog = ConfirmDialog.newInstance("发货成功", R.drawable.icon_send_success)
                    dialog.setOnConfirmClick(View.OnClickListener {
                        dialog.dismissDialog()
                        finish()
                    })
                    dialog.show(this@RefundAddSendActivity.supportFragmentManager, "ConfirmDialog")
                }

                // Failures and errors only show a toast. The screen stays open, so the fields can
                // be corrected and submitted again.
                override fun handleFailure(failure: String?) {
                    ToastUtil.showText(failure)
                }

                override fun handleError(message: String, code: Int) {
                    ToastUtil.showText(message)
                }
            }, false)!!
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::disposable.isInitialized) {
            disposable.dispose()
        }
    }

}
