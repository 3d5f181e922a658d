/*
 * Shows and edits the signed-in user's profile: name, masked phone number, WeChat binding state
 * and avatar, all read from PrefUtils. To change the avatar, a string event on the EventBus picks
 * camera or gallery, and the TakePhoto result is passed to takeSuccess. From there uploadAvatar
 * sends the file as multipart, and on success updateAvatar stores the returned URL on the user
 * record. To bind WeChat, sendWxLogin raises wxAuthPending and sends an auth request; the code
 * comes back as a local broadcast to MyReceiver, which calls bindWx. Both flows call
 * setResult(RESULT_OK) when the server reports success.
 */
package com.ralvito.jingxuan.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.view.Gravity
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.PictureUploadModel
import com.ralvito.jingxuan.model.UserBindingWXBean
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.ui.fragment.SelectPicDialogFragment
import com.ralvito.jingxuan.utils.ChoosePicConstants
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.KeyboardUtil
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.utils.image.ImageConfig
import com.ralvito.jingxuan.utils.image.ImageLoaders
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.activity_person_message.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoActivity
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.TResult
import org.devio.takephoto.model.TakePhotoOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.textColor

/**
 * Description: 个人信息
 */
class PersonMessageActivity : TakePhotoActivity(), View.OnClickListener {

    /**
     * Holds the updateAvatar request, not the multipart upload, so onDestroy can dispose it.
     */
    private var uploadDisposable: Disposable? = null
    /**
     * Holds the bindWx request so onDestroy can dispose it.
     */
    private var bindDisposable: Disposable? = null


    /**
     * Created and registered in initView, and unregistered in onDestroy.
     */
    private var receiver:MyReceiver?= null
    /**
     * True only between sending a WeChat auth request and handling its broadcast, so a broadcast
     * that arrives without a request is ignored.
     */
    private var wxAuthPending = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag written in onSaveInstanceState, so a recreated activity still accepts
        // the auth reply.
        wxAuthPending = savedInstanceState?.getBoolean("wxAuthPending") ?: false
        setContentView(R.layout.activity_person_message)
        // Receives the String events handled by getEvent until onDestroy unregisters this
        // activity.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init()

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the screen shows values saved while another screen was in
        // front.
        personMessageNames.text = PrefUtils.getString(this, "user_name", "")
        val phoneNum = PrefUtils.getString(this, "userPhoneNumber", "")
        // Masks the middle digits, e.g. "13812345678" becomes "138****5678". A number shorter than
        // 11 characters makes the method return here, before the WeChat state and avatar below are
        // refreshed.
        if (phoneNum.isNotEmpty() && phoneNum.length >= 11) {
            personMessagePhones.text = "${phoneNum.substring(0, 3)}****${phoneNum.substring(7, 11)}"
        }else{
            return
        }

        val bindWX = PrefUtils.getString(this,"BINDWX","")
        // A non-empty BINDWX value, written by bindWx, means the account is already bound, so the
        // row shows the bound label and stops taking clicks.
        if (bindWX.isEmpty()){
            personMessageWX.isEnabled = true
        }else{
            personMessageWXs.text = getString(R.string.already_bound)
            personMessageWXs.textColor = resources.getColor(R.color.black_999999)
            personMessageWXs.background = null
            personMessageWXs.gravity = Gravity.RIGHT
            personMessageWXs.setPadding(0,10,0,0)
            personMessageWX.isEnabled = false
        }
        ImageLoaders.load(PrefUtils.getString(this, "userAvatar", ""), personMessagePhotoCiv,
                ImageConfig.newEmptyBuilder()
                        .setPlaceholder(R.drawable.icon_default_avatar)
                        .setError(R.drawable.icon_default_avatar)
                        .build())
    }

    private fun initView() {

        // Listens only for the "com.ralvito.update" action, on the app-local broadcast manager.
        receiver = MyReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.ralvito.update")

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!,intentFilter)

        personMessageWX.setOnClickListener(this)
        personMessageBack.setOnClickListener(this)
        personMessageName.setOnClickListener(this)
        personMessagePhone.setOnClickListener(this)
        personMessagePhones.setOnClickListener(this)
        personMessagePhoto.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Both phone views open the same change-phone screen.
            personMessageBack -> finish()
            personMessageName -> startActivity(Intent(this, ChangeNameActivity::class.java))
            personMessagePhone -> startActivity(Intent(this, ChangePhoneOneActivity::class.java))
            personMessagePhones -> startActivity(Intent(this, ChangePhoneOneActivity::class.java))
            personMessagePhoto -> {
                val selectPicDialogFragment = SelectPicDialogFragment()
                selectPicDialogFragment.show(fragmentManager, "selectPicDialogFragment")
            }
            personMessageWX -> {
                // Without the WeChat app the auth request cannot be delivered, so the click stops
                // at a toast.
                if (!App.wxApi.isWXAppInstalled) {
                    ToastUtil.showText("请先安装微信!")
                    return
                }
                sendWxLogin()
            }
        }
    }


    private fun takePhotoWithPermission(fileUri: Uri) {
        // Request code 4 is the value onRequestPermissionsResult matches.
        val Permission_Request = 4
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, fileUri is dropped; after a grant,
            // onRequestPermissionsResult starts a fresh capture into a new file.
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA), Permission_Request)
        } else {
            takePhoto.onPickFromCaptureWithCrop(fileUri, buildCropOptions())
        }
    }

    /**
     * Takes a picture with the camera into a new file under /temp: cropped when [crop] is set (to
     * [width] x [height] when both are above 0, else with this screen's crop options), and given a
     * copy compressed to at most [maxSize] bytes when [compress] is set.
     */
    private fun selectPicFromTake(crop: Boolean, width: Int, height: Int, compress: Boolean, maxSize: Int) {
        // Each capture writes to a new timestamped name, so earlier photos are not overwritten.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        takePhoto.onEnableCompress(if (compress) CompressConfig.Builder().setMaxSize(maxSize).create() else null, false)
        // The !crop branch is checked first, so width and height only matter when cropping. For
        // example, 200 x 300 gives a 200 x 300 output with no aspect ratio set, while 0 x 0 falls
        // back to the 100 x 100 square.
        val cropOptions = when {
            !crop -> null
            width > 0 && height > 0 -> CropOptions.Builder().setOutputX(width).setOutputY(height).setWithOwnCrop(false).create()
            else -> buildCropOptions()
        }
        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(file), cropOptions)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            4 -> {
                // grantResults can be empty when the request is interrupted. Only one permission
                // was asked for, so only index 0 is read.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Crops with buildCropOptions, since width and height are 0, and compresses to
                    // at most 512000 bytes.
                    selectPicFromTake(true, 0, 0, true, 512000)
                }
            }
        }
    }


    //发送微信登录请求
    private fun sendWxLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.transaction = "wxLogin"
        // A fresh timestamp per request.
        req.state = System.currentTimeMillis().toString()
        // Set before sending so the reply broadcast is accepted by MyReceiver.
        wxAuthPending = true
        App.wxApi.sendReq(req)
    }


    /**
     * Every String posted on the default bus reaches this method. Strings other than the two
     * picker actions only create the temp directory and reset the options.
     */
    @Subscribe
    fun getEvent(type: String) {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        val fileUri = Uri.fromFile(file)
        // With true, configCompress turns compression off; configTakePhotoOptions with false turns
        // on image correction. Both apply to camera and gallery alike.
        configCompress(takePhoto, true)
        configTakePhotoOptions(takePhoto, false)
        when {
            type == ChoosePicConstants.choosePicCameraAction -> takePhotoWithPermission(fileUri)
            // The gallery path picks at most one image and ignores fileUri.
            type == ChoosePicConstants.choosePicPhotoAction -> takePhoto.onPickMultipleWithCrop(1, buildCropOptions())
        }
    }

    override fun takeSuccess(result: TResult?) {
        // Only the first image is used. A null result throws here.
        val img = result!!.images[0]
        val selectFilePath = img.originalPath
        // Removes every "/download" segment, ignoring case, e.g. "/sdcard/Download/a.jpg" becomes
        // "/sdcard/a.jpg".
        uploadAvatar(selectFilePath.replace("/download","",true))
    }

    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    fun configTakePhotoOptions(takePhoto: TakePhoto, showOwn: Boolean) {
        val builder = TakePhotoOptions.Builder()
        // showOwn true uses the library's own gallery; false only enables image correction.
        if (showOwn) {
            builder.setWithOwnGallery(true)
        } else if (!showOwn) {
            builder.setCorrectImage(true)
        }
        takePhoto.setTakePhotoOptions(builder.create())
    }

    fun configCompress(takePhoto: TakePhoto, caughtCompress: Boolean) {
        // The flag is read the other way round from its name: true passes a null config, so no
        // compression happens. False caps size at 200 and pixels at 10000, with the second
        // argument true.
        if (caughtCompress) {
            takePhoto.onEnableCompress(null, false)
        } else if (!caughtCompress) {
            takePhoto.onEnableCompress(CompressConfig.Builder().setMaxPixel(10000).setMaxSize(200).create(), true)
        }
    }


    fun buildCropOptions(): CropOptions {
        val builder = CropOptions.Builder()
        // A 1:1 crop with a 100 x 100 output.
        builder.setAspectX(100).setAspectY(100).setOutputX(100).setOutputY(100).setWithOwnCrop(false)
        return builder.create()
    }


    fun uploadAvatar(avatarUrl: String) {
        val apiService = HttpHelper.instance.apiService!!
        val file = File(avatarUrl)
        // The form field is "uploadFile" and the file name is the full local path. The media type
        // is always image/png, whatever the file's real type.
        val part = MultipartBody.Part.createFormData("uploadFile", avatarUrl, RequestBody.create(MediaType.parse("image/png"), file))
        val observable = apiService.uploadPicturePart(part)
        HttpHelper.instance.requestOptional(observable, object : LoadingCallback<PictureUploadModel>(this@PersonMessageActivity, false) {
            override fun handleData(`object`: PictureUploadModel) {
                handleUploadResult(`object`)
            }

            fun handleUploadResult(`object`: PictureUploadModel) {
                // The stored URL is the two parts joined with nothing between them, e.g. ip "X/"
                // and url "a.png" give "X/a.png".
                val picUrl = `object`.data.ip + `object`.data.url
                // Passes an empty nickname, so this call only sets the picture. The local path is
                // kept for display.
                updateAvatar(PrefUtils.getUserId(this@PersonMessageActivity), "", picUrl, avatarUrl)
            }

            override fun handleError(msg: String, code: Int) {
                ToastUtil.showText(msg)
                // Reloads the stored avatar, with the default icon as placeholder and on error.
                ImageLoaders.load(PrefUtils.getString(this@PersonMessageActivity, "userAvatar", ""), personMessagePhotoCiv,
                        ImageConfig.newEmptyBuilder()
                                .setPlaceholder(R.drawable.icon_default_avatar)
                                .setError(R.drawable.icon_default_avatar)
                                .build())
            }

            override fun handleFailure(msg: String?) {
                ToastUtil.showText(msg)
                ImageLoaders.load(PrefUtils.getString(this@PersonMessageActivity, "userAvatar", ""), personMessagePhotoCiv,
                        ImageConfig.newEmptyBuilder()
                                .setPlaceholder(R.drawable.icon_default_avatar)
                                .setError(R.drawable.icon_default_avatar)
                                .build())
            }
        }, false)
    }

    private fun updateAvatar(userId: String, nickName: String, headPic: String, localPath: String) {

        val helper = HttpHelper.instance
        val loadingCallback = object : LoadingCallback<CommonModel>(this@PersonMessageActivity, false) {
            override fun handleData(`object`: CommonModel) {
                handleCommonModel(`object`)
            }

            public override fun handleError(msg: String, code: Int) {
                ToastUtil.showText(msg)
                ImageLoaders.load(PrefUtils.getString(this@PersonMessageActivity, "userAvatar", ""), personMessagePhotoCiv,
                        ImageConfig.newEmptyBuilder()
                                .setPlaceholder(R.drawable.icon_default_avatar)
                                .setError(R.drawable.icon_default_avatar)
                                .build())
            }

            override fun handleFailure(msg: String?) {
                ToastUtil.showText(msg)
                ImageLoaders.load(PrefUtils.getString(this@PersonMessageActivity, "userAvatar", ""), personMessagePhotoCiv,
                        ImageConfig.newEmptyBuilder()
                                .setPlaceholder(R.drawable.icon_default_avatar)
                                .setError(R.drawable.icon_default_avatar)
                                .build())

            }

            fun handleCommonModel(`object`: CommonModel) {
                if (`object`.isSuccess) {
                    // Stores the server URL but shows the local file, which is already on the
                    // device. When isSuccess is false, nothing is stored or shown.
                    PrefUtils.putString(context, "userAvatar", headPic)
                    ImageLoaders.load(localPath, personMessagePhotoCiv)
                    // Tells the caller the profile changed.
                    setResult(Activity.RESULT_OK)
                }
            }
        }
        val updateObservable = helper.apiService!!.updateUserInfo(userId, nickName, headPic)
        // Replaces any earlier disposable without disposing it.
        uploadDisposable = helper.requestOptional<CommonModel>(updateObservable, loadingCallback, false)
    }


    private fun bindWx(code: String, memType: String,cellphone:String) {
        val helper = HttpHelper.instance
        val loadingCallback = object : LoadingCallback<UserBindingWXBean>(this@PersonMessageActivity, false) {
            override fun handleData(`object`: UserBindingWXBean) {
                handleBindResult(`object`)
            }

            // Bind errors only show a toast; the WeChat row keeps its current state.
            public override fun handleError(msg: String, code: Int) {
                ToastUtil.showText(msg)
            }

            override fun handleFailure(msg: String?) {
                ToastUtil.showText(msg)
            }

            fun handleBindResult(`object`: UserBindingWXBean) {
                if (`object`.isSuccess) {
                    ToastUtil.showText("绑定成功")
                    PrefUtils.putString(applicationContext, "user_name", `object`.data.nickName)
                    PrefUtils.putString(applicationContext, "userAvatar", `object`.data.headPic)
                    // This value is what onResume checks to show the row as bound.
                    PrefUtils.putString(applicationContext,"BINDWX",`object`.data.openAppId)

                    // The bound account now has a name, recorded both in prefs and in
                    // App.haveName.
                    PrefUtils.putBoolean(applicationContext,"have_name",true)

                    App.haveName = true

                    personMessageNames.text = `object`.data.nickName
                    ImageLoaders.load(`object`.data.headPic, personMessagePhotoCiv,
                            ImageConfig.newEmptyBuilder()
                                    .setPlaceholder(R.drawable.icon_default_avatar)
                                    .setError(R.drawable.icon_default_avatar)
                                    .build())
                    // Applies the same bound styling as onResume, so the change shows without a
                    // resume.
                    personMessageWXs.text = getString(R.string.already_bound)
                    personMessageWXs.textColor = resources.getColor(R.color.black_999999)
                    personMessageWXs.background = null
                    personMessageWX.isEnabled = false
                    personMessageWXs.gravity = Gravity.RIGHT
                    personMessageWXs.setPadding(0,10,0,0)
                    setResult(Activity.RESULT_OK)
                }
            }
        }
        val updateObservable = helper.apiService!!.bindWeChat(code, memType,cellphone)
        bindDisposable = helper.requestOptional<UserBindingWXBean>(updateObservable, loadingCallback, false)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept because the activity may be recreated while the WeChat app is in front.
        outState.putBoolean("wxAuthPending", wxAuthPending)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The receiver is always set in initView, which onCreate calls, so the non-null assertion
        // holds here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!)
        uploadDisposable?.dispose()
        bindDisposable?.dispose()
        ImmersionBar.with(this).destroy()
    }

    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Hides the keyboard on every matching broadcast, before the pending check.
            KeyboardUtil.hideKeyboard(this@PersonMessageActivity, personMessageWX)
            if (intent != null && wxAuthPending) {
                // Cleared before binding so a repeated broadcast does not start a second bind.
                wxAuthPending = false
                // A broadcast without "wx_code" throws here.
                val wxCode = intent.getStringExtra("wx_code")!!
                // Sends the stored phone number, or an empty string if none is saved.
                bindWx(wxCode, "106",PrefUtils.getString(this@PersonMessageActivity,"userPhoneNumber",""))
            }
        }
    }
}
