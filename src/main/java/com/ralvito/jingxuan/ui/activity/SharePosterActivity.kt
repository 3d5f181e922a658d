/*
 * Builds a product share poster. It reads the product fields from the launch intent and shows
 * them, then asks ShareViewModel for a mini-program QR code, which is loaded into ivQRcode when
 * the observed LiveData delivers a successful response. To produce the poster, svParent is drawn
 * into a bitmap. That bitmap is either saved as a JPEG in a folder on external storage and
 * announced to the media scanner, or wrapped in a WeChat image message and sent to a chat or to
 * the timeline. loadIntentData creates the ViewModel, so it must run before observeQrCode.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import com.google.gson.Gson
import com.ralvevel.tools.image.compressToBytes
import com.ralvevel.tools.getScreenWidth
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.image.ImageLoaders
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.ShareViewModel
import kotlinx.android.synthetic.main.activity_share_poster.*
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SharePosterActivity : BaseActivity() {
    companion object SharePosterLauncher {
        /**
         * All four extras are required, because loadIntentData reads each one with !! and throws
         * if any is missing.
         */
        fun start(ctx: Context, skuId: String, imageUrl: String, goodsName: String, price: String) {
            val intent = Intent(ctx, SharePosterActivity::class.java)
            intent.putExtra("skuId", skuId)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("goodsName", goodsName)
            intent.putExtra("price", price)
            ctx.startActivity(intent)
        }
    }

    private var skuId = ""
    private var imageUrl = ""
    private var goodsName = ""
    private var price = ""

    private lateinit var viewModel: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparentStatusBar(this, true)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_poster)

        loadIntentData()
        bindClickListeners()
        // The QR request has already started by this point, but LiveData still passes a value to
        // this observer whenever the value is set, including one set before the observer was
        // added.
        observeQrCode()
    }

    private fun loadIntentData() {
        skuId = intent.getStringExtra("skuId")!!
        imageUrl = intent.getStringExtra("imageUrl")!!
        goodsName = intent.getStringExtra("goodsName")!!
        price = intent.getStringExtra("price")!!

        ImageLoaders.load(imageUrl, ivGoodImage)
        tvGoodName.text = goodsName
        tvGoodPrice.text = price

        viewModel = ViewModelProviders.of(this).get(ShareViewModel::class.java)

        requestQrCode()
    }

    private fun requestQrCode() {
        showProgressDialog()
        // The same type string is used twice: it is the last part of the scene key and it is also
        // passed separately. For example, skuId "123" with cityCode "610100" gives "1236101004".
        val type = "4"
        // scene key of the mini-program code: sku, city code and share type
        val appId = skuId + App.cityCode + type

        val bean: HashMap<String, String> = hashMapOf("skuId" to skuId)
        // If no phone number is stored, the preference default is used, so the JSON always has all
        // four keys.
        val userPhoneNumber = PrefUtils.getString(this, "userPhoneNumber", "")
        bean["phoneNumber"] = userPhoneNumber
        bean["cityName"] = App.cityName
        bean["cityCode"] = App.cityCode

        val json = Gson().toJson(bean)
        viewModel.createQrCode(appId, "pages/classifications_fan/classifications_list_fan/classifications_detail_fan/classifications_detail_fan", "500", json, type)
    }

    private fun bindClickListeners() {
        tvSaveImage.setOnClick {
            savePoster()
        }

        tvShareWx.setOnClick {
            shareToWeChat(1)
        }

        tvSharePyq.setOnClick {
            shareToWeChat(2)
        }
    }

    /**
     * shareType 1 sends to a single chat and 2 sends to the timeline. Any other value leaves the
     * request's transaction and scene at their defaults.
     */
    private fun shareToWeChat(shareType: Int) {
        val bitmap = captureBitmap()
        val imageObject = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        // The same captured bitmap is used for both the full image object and the compressed
        // thumbnail bytes.
        val compressToBytes = bitmap.compressToBytes(false)
        msg.thumbData = compressToBytes

        val req = SendMessageToWX.Req()
        when (shareType) {
            1 -> {
                req.transaction = "shareSession"
                req.scene = SendMessageToWX.Req.WXSceneSession
            }
            2 -> {
                req.transaction = "shareTimeLine"
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
        }
        req.message = msg
        App.wxApi.sendReq(req)
    }

    private fun observeQrCode() {
        viewModel.minProgramQrData.observe(this, Observer {
            if (handleResponse(it)) {
                // The QR image address is built by joining ip and url, so ip "h/" with url "q.png"
                // loads "h/q.png". A null resp or null data skips the load.
                it!!.resp?.data?.run {
                    ImageLoaders.load(this.ip + this.url, ivQRcode)
                }
            }
        })
    }

    private fun savePoster() {
        // tvCreatePoster stays visible until saveBitmapToGallery hides it, either at once on
        // failure or 500 ms after a successful save.
        tvCreatePoster.setVisible(true)
        val bitmap = captureBitmap()
        saveBitmapToGallery(this, bitmap)
    }

    fun captureBitmap(): Bitmap {
        // The width comes from the screen and the height from clParent's current height. svParent
        // is drawn into that area, so anything past those bounds is cut off.
        val width = getScreenWidth()
        val height = clParent.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        svParent.draw(Canvas(bitmap))
        return bitmap
    }

    fun saveBitmapToGallery(context: Context, bmp: Bitmap) {
        val envDir = Environment.getExternalStorageDirectory()
        val storePath = envDir.toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        // The image is written to this folder directly under the external storage root, which is
        // created if it is missing.
        val rootDir = envDir.toString() + File.separator + "示例商城" + File.separator
        val dir = File(rootDir)
        if (!dir.exists()) {
            dir.mkdir()
        }
        // The file is named after the current time in epoch milliseconds, so each save creates a
        // new file instead of replacing the last one.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(dir, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            tvCreatePoster.setVisible(false)
            return
        } catch (e: IOException) {
            e.printStackTrace()
            tvCreatePoster.setVisible(false)
            return
        }
        // The media scan, broadcast and toast only run once the file has been written.
        val photoPath = dir.absolutePath + "/" + fileName
        // The file is announced in two ways: through MediaScannerConnection with an explicit JPEG
        // MIME type, and through the scan-file broadcast.
        MediaScannerConnection.scanFile(this, arrayOf(photoPath), arrayOf("image/jpeg")) { _, _ -> }
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))

        // The confirmation toast and the hiding of tvCreatePoster are delayed 500 ms by posting
        // them on tvSaveImage.
        tvSaveImage.postDelayed({
            ToastUtil.showText("图片已经保存到示例商城相册")
            tvCreatePoster.setVisible(false)
        }, 500)
    }
}
