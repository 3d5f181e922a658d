/*
 * Base fragment that forwards lifecycle, activity-result and permission callbacks to a TakePhoto
 * instance and receives its results. getTakePhoto creates that instance on first use, bound
 * through TakePhotoInvocationHandler with this fragment as its InvokeListener. When invoke finds
 * that a call must wait for a permission, it stores the call's parameters, and
 * onRequestPermissionsResult later passes them to PermissionManager. The default result callbacks
 * only log and show toasts.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.utils.ToastUtil;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 拍照基类：将生命周期及权限回调转发给TakePhoto
 */
public class BaseTakePhotoFragment extends BaseFragment implements
    TakePhoto.TakeResultListener, InvokeListener {

  private TakePhoto mTakePhoto;
  /**
   * Parameters of the call waiting for a permission; set only when invoke sees WAIT and read in
   * onRequestPermissionsResult.
   */
  private InvokeParam mInvokeParam;
  private static final String TAG = BaseTakePhotoFragment.class.getName();

  /** 在onCreate中转发给TakePhoto
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Forwarded before super.onCreate, and creates the TakePhoto instance if it does not exist
    // yet.
    getTakePhoto().onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  /** 在onSaveInstanceState中转发给TakePhoto
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    getTakePhoto().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  /** 在onActivityResult中转发给TakePhoto
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  /** 在权限回调中交给PermissionManager处理
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionManager.TPermissionType type =
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the last parameters stored by invoke, or null if no call has had to wait.
    PermissionManager.handlePermissionsResult(getActivity(), type, mInvokeParam, this);
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  /**
   * 获取TakePhoto对象
   */
  public TakePhoto getTakePhoto() {
    if (mTakePhoto == null) {
      // TakePhotoImpl receives this fragment twice, as its host and as the listener for take
      // results.
      mTakePhoto =
          (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
    }
    return mTakePhoto;
  }

  @Override public void takeSuccess(TResult result) {
    Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    // get(0) throws if the result's image list is empty.
    Log.i(TAG, "takeSuccess -- list：" + result.getImages().get(0).getCompressPath());
  }

  @Override public void takeFail(TResult result, String msg) {
    Log.i(TAG, "takeFail:" + msg);
    ToastUtil.showText(msg);
  }

  @Override public void takeCancel() {
    // The same canceled message is logged and shown as a toast.
    Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    ToastUtil.showText(getString(R.string.msg_operation_canceled));
  }

  @Override public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
    PermissionManager.TPermissionType type =
        PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    // Only WAIT keeps the parameters; for any other type the returned value alone decides how the
    // call goes on.
    if (PermissionManager.TPermissionType.WAIT.equals(type)) {
      this.mInvokeParam = invokeParam;
    }
    return type;
  }
}
