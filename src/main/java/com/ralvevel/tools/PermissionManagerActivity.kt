package com.ralvevel.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * A window-less activity that asks for runtime permissions on behalf of a caller that is not set up
 * to receive the result itself, and passes the answer to the caller's callback. Must be declared
 * in the manifest with a translucent theme.
 */
class PermissionManagerActivity : Activity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Callback of [requestPermission]. onDeniedForever is called when at least one permission was
     * refused with "don't ask again", so the system will no longer show the request.
     */
    interface Callback {
        fun onGranted()
        fun onDenied()
        fun onDeniedForever()
    }

    /**
     * Callback of [startForPermissionRequest]: success when all were granted, deniedRemember when a
     * refusal was remembered ("don't ask again"), fail otherwise.
     */
    interface PermissionCallback {
        fun success()
        fun fail()
        fun deniedRemember()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the request from the first start is still pending, so it is not made
        // twice.
        if (savedInstanceState != null) {
            return
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        // Asking for no permissions counts as granted, so the caller still gets onGranted and this
        // activity closes.
        if (permissions == null || permissions.isEmpty()) {
            deliver(granted = true, remembered = false)
            return
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) {
            return
        }
        // An empty result means the request was interrupted, which counts as a denial.
        val denied = permissions.filterIndexed { i, _ -> i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED }
        // An interrupted request arrives with both arrays empty. Then denied is empty, so only
        // grantResults.isNotEmpty() keeps granted false, and the caller gets onDenied.
        val granted = grantResults.isNotEmpty() && denied.isEmpty()
        // The system shows no rationale after a "don't ask again" refusal. One such denied
        // permission is enough for onDeniedForever.
        val remembered = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        deliver(granted, remembered)
    }

    private fun deliver(granted: Boolean, remembered: Boolean) {
        // The callback is taken and cleared before it runs. It is then called at most once, and a
        // request it starts from inside keeps its own new callback.
        val callback = pendingCallback
        pendingCallback = null
        finish()
        // Called after finish so the activity leaves without a closing animation.
        overridePendingTransition(0, 0)
        when {
            // The callback is null once it was already delivered, or after a process restart
            // cleared the static field; the result is then dropped.
            callback == null -> return
            granted -> callback.onGranted()
            remembered -> callback.onDeniedForever()
            else -> callback.onDenied()
        }
    }

    companion object {
        private const val EXTRA_PERMISSIONS = "permissions"
        /**
         * Must be non-negative for requestPermissions; it only has to match the check in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE = 0x5E1

        /**
         * Only one request runs at a time; a new request replaces the callback of one still open.
         */
        private var pendingCallback: Callback? = null

        @JvmStatic
        fun hasPermission(context: Context, permissions: Array<String>): Boolean =
                permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        @JvmStatic
        fun checkPermissions(context: Context, permissions: Array<String>): Boolean = hasPermission(context, permissions)

        /**
         * Calls onGranted at once when everything is held already; otherwise opens this activity to
         * ask.
         */
        @JvmStatic
        fun requestPermission(context: Context, callback: Callback, vararg permissions: String) {
            // An empty permission list passes this check, so onGranted runs without opening the
            // activity.
            if (hasPermission(context, arrayOf(*permissions))) {
                callback.onGranted()
                return
            }
            // Set before startActivity, since the activity may deliver its answer as soon as it is
            // created.
            pendingCallback = callback
            val intent = Intent(context, PermissionManagerActivity::class.java)
                    .putExtra(EXTRA_PERMISSIONS, arrayOf(*permissions))
            // Starting an activity from a context that is not an Activity needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForPermissionRequest(context: Context, callback: PermissionCallback, vararg permissions: String) {
            requestPermission(context, object : Callback {
                override fun onGranted() = callback.success()
                override fun onDenied() = callback.fail()
                override fun onDeniedForever() = callback.deniedRemember()
            }, *permissions)
        }
    }
}
