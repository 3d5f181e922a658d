package com.ralvito.jingxuan.share

import android.content.Context
import android.content.Intent
import com.ralvito.jingxuan.utils.ToastUtil

/**
 * Starts a share intent in one app, given by its package.
 */
class ShareLauncher(private val context: Context, private val targetPackage: String) {

    /**
     * Shows a toast and starts nothing when the app is not installed; returns whether it started.
     */
    fun launch(intent: Intent): Boolean {
        // This is set before the resolve check, so the check asks only whether the target app can
        // take the intent. It also changes the caller's intent.
        intent.setPackage(targetPackage)
        if (intent.resolveActivity(context.packageManager) == null) {
            ToastUtil.showText("未安装该应用，无法分享")
            return false
        }
        context.startActivity(intent)
        return true
    }
}
