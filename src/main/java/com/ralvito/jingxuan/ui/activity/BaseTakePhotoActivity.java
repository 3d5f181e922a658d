/*
 * Subclasses get a picture by calling pickPhotoFromAlbum or takePhotoFromCamera; both configure
 * the one shared TakePhoto and start its album or camera flow, and the outcome comes back through
 * takeSuccess, takeFail or takeCancel. TakePhoto is reached only through a proxy that sends calls
 * needing permissions to invoke first. When that check must wait for the user, the pending call is
 * kept in mInvokeParam until onRequestPermissionsResult hands it and the outcome back to
 * PermissionManager.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.utils.ToastUtil;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 拍照基类（Activity）：将生命周期及权限回调转发给TakePhoto, and offers the two ways of getting a
 * picture, from the album and from the camera. The counterpart of BaseTakePhotoFragment.
 */
public abstract class BaseTakePhotoActivity extends ToolBarsBaseActivity implements
        TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = BaseTakePhotoActivity.class.getName();

    protected Context mContext = this;

    /**
     * Created lazily by getTakePhoto and reused for the rest of the activity's life.
     */
    private TakePhoto mTakePhoto;
    /**
     * Set only when invoke gets WAIT; otherwise it keeps whatever an earlier call left, or null.
     */
    private InvokeParam mInvokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the instance here on first use, and it restores its own state from
        // the bundle; the same instance serves every later call.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album, camera and crop results arrive here; without this forward TakePhoto never reports
        // to takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type =
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    /**
     * 获取TakePhoto对象
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // TakePhotoImpl gets this activity as its context and as its result listener; the
            // proxy around it calls invoke before a call that needs permissions.
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    /**
     * Picks up to limit pictures from the album; cropped to width x height when crop is set (with
     * a square crop when either is 0), and given a copy compressed to at most maxSize bytes when
     * compress is set.
     */
    protected void pickPhotoFromAlbum(int limit, boolean crop, int width, int height, boolean compress, int maxSize) {
        TakePhoto takePhoto = getTakePhoto();
        // Compression is set again on every call, so a null config here turns off compression an
        // earlier call enabled; false keeps the compress dialog hidden.
        takePhoto.onEnableCompress(compress ? new CompressConfig.Builder().setMaxSize(maxSize).create() : null, false);
        takePhoto.onPickMultipleWithCrop(limit, crop ? buildCropOptions(width, height) : null);
    }

    /**
     * Takes a picture with the camera into a new file in the app's cache; crop, size and
     * compression as for pickPhotoFromAlbum.
     */
    protected void takePhotoFromCamera(boolean crop, int width, int height, boolean compress, int maxSize) {
        // External cache first, internal cache when external storage is unavailable; the
        // millisecond name gives each capture its own file.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder may not exist yet, and the camera cannot write into a missing folder.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        TakePhoto takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(compress ? new CompressConfig.Builder().setMaxSize(maxSize).create() : null, false);
        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(file), crop ? buildCropOptions(width, height) : null);
    }

    private CropOptions buildCropOptions(int width, int height) {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Both sizes above zero fix the output, e.g. 300 and 200 give a 300 x 200 picture; 0 and
        // 200 fall back to a 1:1 aspect with no fixed size.
        if (width > 0 && height > 0) {
            builder.setOutputX(width).setOutputY(height);
        } else {
            builder.setAspectX(1).setAspectY(1);
        }
        return builder.setWithOwnCrop(false).create();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only logs; a subclass that needs the picture has to override this.
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
        ToastUtil.showText(msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
        ToastUtil.showText(getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type =
                PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only WAIT is kept, since only then does the call resume later from
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }
        return type;
    }
}
