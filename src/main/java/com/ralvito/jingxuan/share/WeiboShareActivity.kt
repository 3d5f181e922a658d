/*
 * Turns a share intent's extras into a Weibo SDK message, hands it to WbShareHandler, and closes
 * when the SDK reports back. The companion starts the activity from an ImageExtra without a
 * transition animation. onCreate must create and register the handler before handleIntent, since
 * both share paths and onNewIntent use it. The SDK result arrives through onNewIntent, and each
 * callback shows a toast and finishes.
 */
package com.ralvito.jingxuan.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ralvevel.tools.image.compressToBytes
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.sina.weibo.sdk.utils.Utility
import com.ralvito.jingxuan.utils.ToastUtil

class WeiboShareActivity : AppCompatActivity(), WbShareCallback {
    companion object {
        fun share(ctx: Context, extra: ShareMessages.ImageExtra) {
            ShareMessages.IntentCodec.toImageIntent(extra)
                    .apply { startShareActivity(this, ctx) }
        }

        /**
         * overridePendingTransition exists only on Activity, so other contexts skip the override.
         */
        private fun startShareActivity(intent: Intent, context: Context) {
            intent.setClass(context, WeiboShareActivity::class.java)
            context.startActivity(intent)

            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private lateinit var shareHandler: WbShareHandler

    override fun onWbShareFail() {
        ToastUtil.showText("分享失败")
        finish()
    }

    override fun onWbShareCancel() {
        ToastUtil.showText("分享成功")
        finish()
    }

    override fun onWbShareSuccess() {
        ToastUtil.showText("分享成功")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareHandler = WbShareHandler(this)
        shareHandler.registerApp()
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Passes the returned intent to doResultIntent, which calls back this activity's
     * WbShareCallback methods.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shareHandler.doResultIntent(intent, this)
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: finish()

        // The serialized ShareType picks the reader: WEB_PAGE extras go through toWebpageExtra and
        // IMAGE extras through toImageExtra, and each throws on missing required fields.
        when (ShareMessages.IntentCodec.getShareType(intent!!)) {
            ShareType.WEB_PAGE -> {
                shareWebpage(ShareMessages.IntentCodec.toWebpageExtra(intent))
            }
            ShareType.IMAGE -> {
                shareImage(ShareMessages.IntentCodec.toImageExtra(intent))
            }
        }

        // The share is attempted first; when Weibo is not installed, the activity closes right
        // after without waiting for a callback.
        if (!WbSdk.isWbInstall(this)) {
            finish()
        }
    }

    private fun shareWebpage(extra: ShareMessages.WebpageExtra) {
        val webpageObject = WebpageObject()
        webpageObject.identify = Utility.generateGUID()
        webpageObject.title = extra.title
        webpageObject.description = extra.description

        // The thumbnail bytes are required. A null array fails on !!, and an undecodable array
        // passes a null bitmap to compressToBytes.
        val bitmap = BitmapFactory.decodeByteArray(extra.thumbImgBytes, 0, extra.thumbImgBytes!!.size)
        // The thumbnail is decoded, re-encoded with compressToBytes and decoded again, so
        // setThumbImage receives the bitmap rebuilt from thumbData.
        val thumbData = bitmap.compressToBytes(false)
        webpageObject.setThumbImage(
                BitmapFactory.decodeByteArray(thumbData, 0, thumbData.size)
        )

        webpageObject.actionUrl = extra.webpageUrl
        webpageObject.defaultText = extra.defaultText

        val weiboMessage = WeiboMultiMessage()
        weiboMessage.mediaObject = webpageObject

        val textObject = TextObject()
        textObject.text = extra.title
        weiboMessage.textObject = textObject

        shareHandler.shareMessage(weiboMessage, false)
    }

    private fun shareImage(extra: ShareMessages.ImageExtra) {
        // The builder enforces the same rule, but the fields stay mutable afterwards, so the rule
        // is checked again here.
        if (extra.imageUrl.isNullOrEmpty() && extra.imageBytes == null) {
            throw IllegalStateException("图片信息为空")
        }

        // A non-empty imageUrl wins even when imageBytes are also present, and it is sent as
        // imagePath.
        if (!extra.imageUrl.isNullOrEmpty()) {
            val imageObject = ImageObject()
            imageObject.imagePath = extra.imageUrl

            val textObject = TextObject()
            textObject.text = extra.defaultText

            val weiboMessage = WeiboMultiMessage()
            if (WbSdk.isWbInstall(this)) {
                weiboMessage.imageObject = imageObject
            }
            weiboMessage.textObject = textObject

            shareHandler.shareMessage(weiboMessage, false)
        } else {
            val imageObject = ImageObject()
            imageObject.identify = Utility.generateGUID()

            //thumb
            val bitmap = BitmapFactory.decodeByteArray(extra.imageBytes!!, 0, extra.imageBytes!!.size)
            val thumbData = bitmap.compressToBytes(false)
            imageObject.setThumbImage(
                    BitmapFactory.decodeByteArray(thumbData, 0, thumbData.size)
            )
            //image
            val imgBitmap = BitmapFactory.decodeByteArray(extra.imageBytes!!, 0, extra.imageBytes!!.size)
            // 2 * 1024 * 1024 is 2,097,152, the byte count passed to compressToBytes for the full
            // image.
            val imgData = imgBitmap.compressToBytes(2 * 1024 * 1024, false)
            imageObject.setImageObject(
                    BitmapFactory.decodeByteArray(imgData, 0, imgData.size)
            )

            // This branch attaches no TextObject, so defaultText is not sent with a byte image.
            val weiboMessage = WeiboMultiMessage()
            weiboMessage.mediaObject = imageObject

            shareHandler.shareMessage(weiboMessage, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every close path, including the callbacks and handleIntent, goes through here, so the exit
     * animation is suppressed in every case.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
