// Stand-in for TakePhoto 4.x (org.devio.takephoto), not served: the calls this app makes on it.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Takes a photo with the camera, keeps it in outPutUri (a file uri) and crops it there. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks up to limit images from the system picker and crops each. */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** With a config, each result also gets a compressed copy; null turns that off. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
