// Stand-in for the Weibo SDK 4.x WbShareHandler (com.sina.weibo.sdk), not served: hands a share to the Weibo client.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * With the Weibo client installed, the message goes to it and its answer comes back as an intent
 * for doResultIntent. Without it nothing can be shared (there is no web share here): the share
 * fails, and the activity hears it when it is the callback.
 */
public class WbShareHandler {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    private static final String EXTRA_RESULT = "_weibo_resp_errcode";
    private static final int RESULT_OK = 0;
    private static final int RESULT_CANCEL = 1;
    private static final int RESULT_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** The app key was given to WbSdk.install; there is nothing more to register without a client. */
    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!WbSdk.isWbInstall(activity)) {
            if (activity instanceof WbShareCallback) {
                doResultIntent(new Intent().putExtra(EXTRA_RESULT, RESULT_FAIL), (WbShareCallback) activity);
            }
            return;
        }
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.textObject != null) {
            intent.putExtra("text", message.textObject.text);
        }
        if (message.mediaObject instanceof WebpageObject) {
            WebpageObject page = (WebpageObject) message.mediaObject;
            intent.putExtra("title", page.title).putExtra("actionUrl", page.actionUrl).putExtra("thumbData", page.thumbData);
        }
        ImageObject image = message.mediaObject instanceof ImageObject ? (ImageObject) message.mediaObject : message.imageObject;
        if (image != null) {
            intent.putExtra("imagePath", image.imagePath).putExtra("imageData", image.imageData);
        }
        activity.startActivity(intent);
    }

    /** Reads the Weibo client's answer from the intent; an intent without one is left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, -1)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            case RESULT_FAIL:
                callback.onWbShareFail();
                break;
            default:
                break;
        }
    }
}
