/*
 * Base for request callbacks: a subclass receives onStart, then one of onSuccess, onError or
 * onFailure. A context that is an Activity is held weakly so logout can still reach it later.
 */
package com.ralvito.jingxuan.utils

import android.app.Activity
import android.content.Context
import com.google.gson.internal.`$Gson$Types`
import com.ralvito.jingxuan.ui.activity.LoginActivity
import com.ralvito.jingxuan.ui.application.App
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 基础回调
 */
abstract class BaseCallback<T>(val context: Context) {

    /**
     * Resolved at construction from the runtime class's direct superclass, e.g. object :
     * BaseCallback<List<Item>>(ctx) gives List<Item>; a subclass that extends it without type
     * arguments throws here.
     */
    private val genericType: Type = resolveTypeArgument(javaClass)
    open var activityRef: WeakReference<Activity>? = null

    init {
        if (context is Activity) {
            this.activityRef = WeakReference(context)
        }
    }

    open fun onStart() {

    }

    abstract fun onSuccess(data: T)

    abstract fun onError(message: String, code: Int)

    abstract fun onFailure(message: String?)

    fun logout() {
        // Does nothing once the activity is gone; otherwise it marks the app logged out,
        // overwrites the stored token and opens login.
        if (activityRef != null && activityRef!!.get() != null) {
            App.markLoggedOut(true)
            PrefUtils.putString(activityRef!!.get(), "token", "")
            LoginActivity.startIfNotLoggedIn(activityRef!!.get())
        }
    }

    fun resolveTypeArgument(c: Class<*>?): Type {
        val superclass = c!!.genericSuperclass
        return if (superclass is Class<*>) {
            throw RuntimeException("Missing type parameter.")
        } else {
            val parameterized = superclass as ParameterizedType
            `$Gson$Types`.canonicalize(parameterized.actualTypeArguments[0])
        }
    }

    companion object {
        private val CLASS_PREFIX = "class "
    }


}
