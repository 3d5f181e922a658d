// Stand-in for TakePhoto's PermissionManager (org.devio.takephoto), not served: the camera permission for captures.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Capturing (onPickFromCapture...) needs the camera permission; picking from the system picker
 * needs none.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 2000;
    private static final String[] CAPTURE = {Manifest.permission.CAMERA};

    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED }

    /** GRANTED or NOT_NEED lets the call run; otherwise the permission is asked for and WAIT returned. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!method.getName().startsWith("onPickFromCapture")) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        if (ContextCompat.checkSelfPermission(activity, CAPTURE[0]) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(CAPTURE, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, CAPTURE, REQUEST_CODE);
        }
        return TPermissionType.WAIT;
    }

    /** The answer to TakePhoto's request; WAIT for an answer to some other request. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.WAIT;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /** Granted: the held call runs now. Denied: the listener hears takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(null, "没有相机权限，无法拍照");
        }
    }
}
