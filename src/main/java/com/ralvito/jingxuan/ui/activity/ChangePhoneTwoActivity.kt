/*
 * Runs the second step of changing the phone number: the user enters a new 11-character number
 * that differs from the stored one, requests an SMS code for it, then submits the number, the code
 * and the user id to the update endpoint. onClick checks the inputs and hands off to
 * requestverificationCode or submitPhone, and each call keeps its Disposable for onDestroy. A
 * successful code request starts the same one-second countdown on the get-code button as the first
 * step. A successful update saves the new number under "userPhoneNumber", opens
 * PersonMessageActivity and finishes this screen.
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
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_change_phone_two.*

class ChangePhoneTwoActivity : ToolBarsBaseActivity() , View.OnClickListener{

// Overwritten by each code request, so onDestroy disposes only the latest one.
private var sendcodeDisposal :Disposable?=null
private var submitcodeDisposal :Disposable?=null

    override fun getLayoutId(): Int=R.layout.activity_change_phone_two

    override fun getToolbarTitle(): String {
        // Listeners are wired while building the title, so the views must already exist whenever
        // the base class calls this.
        initView()
        return getString(R.string.change_phone)
    }

    private fun initView() {
        changePhoneTwoGetCode.setOnClickListener(this)
        changePhoneTwoNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
           if (v == changePhoneTwoGetCode){
               if(changePhoneTwoEtPhone.text.toString().isEmpty()){
                   ToastUtil.showText(getString(R.string.please_input_your_phone))
                   return
               }
               // Only the character count is checked, so any 11 characters pass, digits or not.
               if(changePhoneTwoEtPhone.text.toString().length != 11){
                   ToastUtil.showText(getString(R.string.your_phone_error))
                   return
               }
               // Rejects a new number equal to the stored one before any code is sent.
               if(changePhoneTwoEtPhone.text.toString()==PrefUtils.getString(this@ChangePhoneTwoActivity,"userPhoneNumber","")){
                   ToastUtil.showText(getString(R.string.new_phone_equal_to_old_phone))
                   return
               }

             requestverificationCode(changePhoneTwoEtPhone.text.toString(), GetIpAddressUtils.getIpAddressString())
           }else if (v==changePhoneTwoNext){

               // Next checks for an empty number and its length, but does not compare it with the
               // stored number again.
               if(changePhoneTwoEtPhone.text.toString().isEmpty()){
                   ToastUtil.showText(getString(R.string.please_input_your_phone))
                   return
               }
               if(changePhoneTwoEtPhone.text.toString().length != 11){
                   ToastUtil.showText(getString(R.string.your_phone_error))
                   return
               }
               if(changePhoneTwoEtCode.text.toString().isEmpty()){
                   ToastUtil.showText(getString(R.string.please_input_code))
                   return
               }
               // The user id comes from preferences, not from this screen.
               submitPhone(changePhoneTwoEtPhone.text.toString(), changePhoneTwoEtCode.text.toString(), PrefUtils.getUserId(this@ChangePhoneTwoActivity))
           }
    }
    private fun requestverificationCode(mobile:String,ip:String) {
        val httpHelper = HttpHelper.instance
        val callback = object : LoadingCallback<CommonModel>(this@ChangePhoneTwoActivity, false) {
            override fun handleData(commonModel: CommonModel) {
                if (commonModel.isSuccess) {
                    // The button is disabled only after the server accepts the request, and the
                    // first tick right away shows "59s".
                    changePhoneTwoGetCode.isEnabled = false
                    handler.post(runnable)
                }
            }
            override fun handleFailure(msg: String?) {
                ToastUtil.showText(msg)
                changePhoneTwoGetCode.isEnabled = true
            }
            override fun handleError(message: String, error: Int) {
                ToastUtil.showText(message)
                changePhoneTwoGetCode.isEnabled = true
            }
        }
                // apiService!! throws if HttpHelper has no service yet.
                sendcodeDisposal =httpHelper.requestOptional<CommonModel>(httpHelper.apiService!!.sendMessage(mobile,ip),callback, false)
    }
    // Seconds left on the resend countdown; reset to 60 when it reaches zero.
    private var i = 60
    private var handler = Handler()
    // counts the resend delay down once per second and re-enables the button at zero
    private var runnable: Runnable = object : Runnable {
        // The next tick is posted before the zero check, and removeCallbacks cancels it once i
        // hits 0, which happens on the sixtieth tick.
        override fun run() {
            i--
            handler.postDelayed(this, 1000)
            changePhoneTwoGetCode.text = (i.toString() + "s")
            if (i == 0) {
                changePhoneTwoGetCode.isEnabled = true
                i = 60
                changePhoneTwoGetCode.text =  getString(R.string.get_code)
                handler.removeCallbacks(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from touching the button after destruction, and disposes both
        // requests.
        handler.removeCallbacks(runnable)
        sendcodeDisposal?.dispose()
        submitcodeDisposal?.dispose()
    }

    private fun submitPhone(userPhone:String,msgCode:String,userId:String){
        val httpHelper = HttpHelper.instance
        val callback = object : LoadingCallback<CommonModel>(this@ChangePhoneTwoActivity, false) {
            override fun handleData(commonModel: CommonModel) {
                if (commonModel.isSuccess) {
                   startActivity(Intent(this@ChangePhoneTwoActivity,PersonMessageActivity::class.java))
                    // Saving the new number here means step one will compare against it next time.
                    PrefUtils.putString(this@ChangePhoneTwoActivity,"userPhoneNumber",changePhoneTwoEtPhone.text.toString())
                    finish()
                }
            }

            override fun handleFailure(msg: String?) {
               ToastUtil.showText(msg)
            }

            override fun handleError(message: String, error: Int) {
              ToastUtil.showText(message)
            }

        }
        // The phone number sent is the one read at click time, while the value saved on success is
        // read from the field again when the reply arrives.
        submitcodeDisposal =httpHelper.requestOptional<CommonModel>(httpHelper.apiService!!.updatePhoneNumber(userPhone,msgCode,userId),callback, false)
    }
}
