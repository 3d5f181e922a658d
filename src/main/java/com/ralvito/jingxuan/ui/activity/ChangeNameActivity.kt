/*
 * Lets the user edit their nickname. The field is prefilled from the "user_name" preference, and
 * saving sends updateUserInfo with the stored user id, the typed name and an empty icon. On
 * success the name is written back to preferences, "have_name" is set and the screen closes.
 * initViews runs from getToolbarTitle, so the layout must already be set when the base class asks
 * for the title, or the !! lookups throw.
 */
package com.ralvito.jingxuan.ui.activity

import io.reactivex.disposables.Disposable
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil

/**
 * 昵称修改Activity
 */
class ChangeNameActivity : ToolBarsBaseActivity(), View.OnClickListener {

    /**
     * Kept so onDestroy can dispose the pending request.
     */
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun getToolbarTitle(): String {
        initViews()
        return getString(R.string.change_name)
    }

    private fun initViews() {
        val nickNameEt = findViewById<EditText>(R.id.changeNameEt)!!
        nickNameEt.text = Editable.Factory.getInstance().newEditable(PrefUtils.getString(this, "user_name", ""))
        val changeNameSave = findViewById<TextView>(R.id.changeNameSave)!!
        changeNameSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.changeNameSave) -> {
                val changeNameEt = findViewById<EditText>(R.id.changeNameEt)!!
                // Only an exactly empty field is rejected; a name of only spaces is sent.
                if ("" == changeNameEt.getText().toString()) {
                    ToastUtil.showText(getString(R.string.please_input_nick_name))
                    return
                }
                val userId = PrefUtils.getUserId(this)
                val changeNameEt2 = findViewById<EditText>(R.id.changeNameEt)!!
                val userName = changeNameEt2.getText().toString()
                // The icon is sent as an empty string.
                updateName(userId, userName, "")
            }
        }
    }

    //修改用户名
    private fun updateName(userId: String, userName: String, icon: String) {
        val httpHelper = HttpHelper.instance
        val mallApi = httpHelper.apiService
        //订阅
        disposable = httpHelper.requestOptional(mallApi!!.updateUserInfo(userId, userName, icon), object : LoadingCallback<CommonModel>(this@ChangeNameActivity, false) {
            override fun handleData(commonModel: CommonModel) {
                // Stores the text in the field at the time the response arrives and marks that a
                // name has been set before closing.
                PrefUtils.putString(this@ChangeNameActivity, "user_name", findViewById<EditText>(R.id.changeNameEt)!!.text.toString())
                PrefUtils.putBoolean(this@ChangeNameActivity, "have_name", true)
                finish()
            }

            // Server errors and transport failures both just show their message, and the screen
            // stays open.
            override fun handleError(message: String, code: Int) {
                ToastUtil.showText(message)
            }

            override fun handleFailure(message: String?) {
                ToastUtil.showText(message)
            }
        }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops delivery of a late response, so the callback cannot finish a destroyed
        // activity.
        disposable?.dispose()
    }
}
