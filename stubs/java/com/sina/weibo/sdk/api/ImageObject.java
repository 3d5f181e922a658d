// Stand-in for the Weibo SDK 4.x ImageObject (com.sina.weibo.sdk), not served: a shared image, by path or by bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public String imagePath;
    public byte[] imageData;

    /** Keeps the image as JPEG bytes. */
    public void setImageObject(Bitmap bitmap) {
        imageData = jpeg(bitmap, 85);
    }
}
