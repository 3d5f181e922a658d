/*
 * Installs the Weibo SDK with app credentials on construction and forwards image shares to
 * WeiboShareActivity through the context it was given. A broadcast receiver maps a status code
 * from an intent to the matching WbShareCallback method. The companion holds the action name,
 * extra key and codes that the receiver compares against.
 */
package com.ralvito.jingxuan.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareCallback

class WeiboShareManager(ctx: Context,
                        appKey: String,
                        redirectUrl: String = "https://api.weibo.com/oauth2/default.html",
                        scope: String? = null) {

    private val context: Context = ctx
    private var callback: WbShareCallback? = null
    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action == ShareManagerCompanion.action && callback != null) {
                // A missing status extra reads as -1, which matches none of the codes 0, 1 and 2,
                // so no callback fires.
                val status = intent.getIntExtra(ShareManagerCompanion.extraKey, -1)
                // Success, fail and cancel each have a distinct code, so one branch matches.
                if (status == ShareManagerCompanion.successCode) {
                    callback!!.onWbShareSuccess()
                } else if (status == ShareManagerCompanion.failCode) {
                    callback!!.onWbShareFail()
                } else if (status == ShareManagerCompanion.cancelCode) {
                    callback!!.onWbShareCancel()
                }
            }
        }

    }

    init {
        WbSdk.install(context, AuthInfo(context, appKey, redirectUrl, scope))
    }

    /**
     * 1、对于图片限制大小为2M，超出时会被压缩
     * 2、在微博安装时，使用imagePath
     */

    fun share(extra: ShareMessages.ImageExtra) {
        WeiboShareActivity.share(context, extra)
    }


    companion object ShareManagerCompanion {
        private val RESULT_SUCCESS = 0
        private var RESULT_FAIL = 1
        private val RESULT_CANCEL = 2
        /**
         * Here javaClass is the companion's class, so the action is
         * com.ralvito.jingxuan.share.WeiboShareManager$ShareManagerCompanion.ACTION.
         */
        private val ACTION = javaClass.name + ".ACTION"

        val action: String get() = ACTION
        /**
         * EXTRA_KEY is declared below, but the getter reads it at call time, so the declaration
         * order does not matter.
         */
        val extraKey: String get() = EXTRA_KEY
        val successCode: Int get() = RESULT_SUCCESS
        val failCode: Int get() = RESULT_FAIL
        val cancelCode: Int get() = RESULT_CANCEL

        private var EXTRA_KEY = "status"
    }
}
