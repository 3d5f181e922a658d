/*
 * Runs the first step of changing the account phone number: the user must re-enter the number
 * stored in preferences under "userPhoneNumber", request an SMS code for it, then submit the
 * number, the code and the user id for checking. onClick checks the inputs and hands off to
 * getCode or gouNextStep, each of which sends one request through HttpHelper and keeps the
 * returned Disposable. A successful code request starts a Handler-driven countdown on the get-code
 * button, and a successful check opens ChangePhoneTwoActivity. onDestroy cancels the countdown and
 * disposes both requests.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Intent
import android.os.Handler
import android.view.View
import io.reactivex.disposables.Disposable
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.GetIpAddressUtils
import com.ralvito.jingxuan.utils.KeyboardUtil
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_change_phone_one.*

class ChangePhoneOneActivity : ToolBarsBaseActivity() ,View.OnClickListener{

    // Each new code request overwrites this field, so only the latest subscription is disposed in
    // onDestroy.
    private var sendcodeDisposable : Disposable?=null
    private var gouNextStepDisposable : Disposable?=null


    override fun getLayoutId(): Int=R.layout.activity_change_phone_one

    override fun getToolbarTitle(): String {
       // Listeners are attached as a side effect of building the title, so the synthetic views
       // must already be inflated whenever the base class calls this.
       initViews()
        return getString(R.string.change_phone)
    }
private fun initViews() {

    changePhoneOneGetCode.setOnClickListener(this)
    changePhoneOneNext.setOnClickListener(this)
}

    override fun onClick(v: View?) {
        // Compares by identity against the synthetic view references to tell which button was
        // tapped.
        if (v==changePhoneOneGetCode){
            KeyboardUtil.hideKeyboard(this,changePhoneOneGetCode)
            if(changePhoneOneEtPhone.text.toString().isEmpty()){
                ToastUtil.showText(getString(R.string.please_input_your_phone))
                return
            }
            // The typed number must match the stored number exactly, with no trimming or
            // formatting.
            if(changePhoneOneEtPhone.text.toString() != PrefUtils.getString(this,"userPhoneNumber","")){
                ToastUtil.showText(getString(R.string.your_phone_error))
                return
            }
            getCode(changePhoneOneEtPhone.text.toString(), GetIpAddressUtils.getIpAddressString())
        }else if(v ==changePhoneOneNext){
            if(changePhoneOneEtPhone.text.toString().isEmpty()){
                ToastUtil.showText(getString(R.string.please_input_your_phone))
                return
            }
            // Next repeats the phone checks on its own and does not require that a code was
            // requested first.
            if(changePhoneOneEtPhone.text.toString() != PrefUtils.getString(this,"userPhoneNumber","")){
                ToastUtil.showText(getString(R.string.your_phone_error))
                return
            }
            if(changePhoneOneEtCode.text.toString().isEmpty()){
                ToastUtil.showText(getString(R.string.please_input_code))
                return
            }
            gouNextStep(changePhoneOneEtPhone.text.toString(), changePhoneOneEtCode.text.toString(),PrefUtils.getUserId(this@ChangePhoneOneActivity))
        }
    }

    private fun getCode(mobile:String,ip:String){
        val httpHelper = HttpHelper.instance
        val callback = object : LoadingCallback<CommonModel>(this@ChangePhoneOneActivity, false) {
            override fun handleData(commonModel: CommonModel) {
                if (commonModel.isSuccess) {
                    // The button is disabled only after the server accepts the request, and
                    // posting the runnable at once makes the first tick show "59s".
                    changePhoneOneGetCode.isEnabled = false
                    handler.post(runnable)
                }
            }

            // Both failure paths leave the countdown alone and make sure the button can be tapped
            // again.
            override fun handleFailure(msg: String?) {
                ToastUtil.showText(msg)
                changePhoneOneGetCode.isEnabled = true
            }

            override fun handleError(message: String, error: Int) {

                ToastUtil.showText(message)
                changePhoneOneGetCode.isEnabled = true
            }

        }
        // apiService!! throws if HttpHelper has no service yet.
        sendcodeDisposable =httpHelper.requestOptional<CommonModel>(httpHelper.apiService!!.sendMessage(mobile,ip),callback, false)

    }

    private fun gouNextStep(userPhone:String,msgCode:String,userId:String){
        val httpHelper = HttpHelper.instance
        val callback = object : LoadingCallback<CommonModel>(this@ChangePhoneOneActivity, false) {
            override fun handleData(commonModel: CommonModel) {
                if (commonModel.isSuccess) {
                   // A reply whose isSuccess is false shows nothing and stays on this screen.
                   startActivity(Intent(this@ChangePhoneOneActivity,ChangePhoneTwoActivity::class.java))
                }
            }

            override fun handleFailure(msg: String?) {
                ToastUtil.showText(msg)
            }

            override fun handleError(message: String, error: Int) {
                ToastUtil.showText(message)
            }

        }
        gouNextStepDisposable =httpHelper.requestOptional<CommonModel>(httpHelper.apiService!!.checkPhoneNumber(userPhone,msgCode,userId),callback, false)

    }

    // Seconds left before a new code can be requested; it goes back to 60 when it reaches zero, so
    // every countdown starts from 60.
    private var i = 60
    private var handler = Handler()
    // counts the resend delay down once per second and re-enables the button at zero
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            // Each tick schedules the next one before checking for zero; at zero removeCallbacks
            // cancels that repeat. Starting at 60, the sixtieth tick brings i to 0 and restores
            // the button text.
            i--
            handler.postDelayed(this, 1000)
            changePhoneOneGetCode.setText(i.toString() + "s")
            if (i == 0) {
                changePhoneOneGetCode.isEnabled = true
                i = 60
                changePhoneOneGetCode.text = getString(R.string.get_code)
                handler.removeCallbacks(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, pending ticks would keep updating the button after the activity is
        // destroyed.
        handler.removeCallbacks(runnable)
        sendcodeDisposable?.dispose()
        gouNextStepDisposable?.dispose()
    }

}
