// Stand-in for the Weibo SDK 4.x WbShareCallback (com.sina.weibo.sdk), not served: the share outcome.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareFail();

    void onWbShareCancel();
}
