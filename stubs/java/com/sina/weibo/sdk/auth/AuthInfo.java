// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), not served; a sign-in/share service, not rebuilt here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
