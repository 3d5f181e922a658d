/*
 * Holds the Weibo app key, secret and OAuth redirect URL in private fields, exposing getters only
 * for the key and URL.
 */
package com.ralvito.jingxuan.share

class WeiboConfig {
    companion object ConfigCompanion {
        private var APP_ID = "YOUR_WEIBO_APP_KEY"
        private var APP_SECRET = "YOUR_WEIBO_APP_SECRET"
        private var REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"

        val appId: String get() = APP_ID
        val redirectUrl get() = REDIRECT_URL
    }

}
