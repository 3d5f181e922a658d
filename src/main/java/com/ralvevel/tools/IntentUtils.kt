/*
 * Builds explicit intents for a target class from key-value pairs. Every entry point, including
 * the top-level overloads and the IntentUtils wrappers for Java, ends in the vararg createIntent.
 * That function adds a task flag for a context that is not an Activity and passes each pair
 * through putExtra. putExtra picks the Intent.putExtra overload from the value's runtime type.
 */
package com.ralvevel.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds an explicit intent for [cls] with the given extras. A context that is not an Activity
 * gets FLAG_ACTIVITY_NEW_TASK, which startActivity needs outside an Activity.
 */
fun createIntent(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent {
    val intent = Intent(context, cls)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Pairs are applied in order and Intent overwrites an existing key, so a duplicate key keeps
    // its last value.
    extras.forEach { (key, value) -> putExtra(intent, key, value) }
    return intent
}

/**
 * The JvmName is needed because the vararg overload also compiles to an array parameter, so
 * without a distinct JVM name the two signatures would clash.
 */
@JvmName("createIntentWithArray")
fun createIntent(context: Context, cls: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
        createIntent(context, cls, *extras)

/**
 * Puts one value under its own type; a null value is stored as a null String extra. A type an
 * Intent cannot carry throws IllegalArgumentException.
 */
private fun putExtra(intent: Intent, key: String, value: Any?) {
    // Branch order matters: String comes before CharSequence, Bundle before Parcelable, and arrays
    // before Serializable. Each later type also matches the earlier values, so moving a wider
    // branch up would change which overload stores them.
    when (value) {
        // The cast selects the String overload, since a bare null would be ambiguous among the
        // nullable putExtra overloads.
        null -> intent.putExtra(key, null as String?)
        is String -> intent.putExtra(key, value)
        is CharSequence -> intent.putExtra(key, value)
        is Int -> intent.putExtra(key, value)
        is Long -> intent.putExtra(key, value)
        is Boolean -> intent.putExtra(key, value)
        is Double -> intent.putExtra(key, value)
        is Float -> intent.putExtra(key, value)
        is Short -> intent.putExtra(key, value)
        is Byte -> intent.putExtra(key, value)
        is Char -> intent.putExtra(key, value)
        is Bundle -> intent.putExtra(key, value)
        is Parcelable -> intent.putExtra(key, value)
        is IntArray -> intent.putExtra(key, value)
        is LongArray -> intent.putExtra(key, value)
        is BooleanArray -> intent.putExtra(key, value)
        is DoubleArray -> intent.putExtra(key, value)
        is FloatArray -> intent.putExtra(key, value)
        is ByteArray -> intent.putExtra(key, value)
        is CharArray -> intent.putExtra(key, value)
        is ShortArray -> intent.putExtra(key, value)
        is Array<*> -> when {
            // isArrayOf checks the array's runtime element class. For example, arrayOf("a") takes
            // this branch, while an Array<Any> that holds strings falls through to the
            // Serializable branch.
            value.isArrayOf<String>() -> @Suppress("UNCHECKED_CAST") intent.putExtra(key, value as Array<String>)
            // String arrays are caught above, so this branch only takes arrays of other
            // CharSequence element types.
            value.isArrayOf<CharSequence>() -> @Suppress("UNCHECKED_CAST") intent.putExtra(key, value as Array<CharSequence>)
            value.isArrayOf<Parcelable>() -> @Suppress("UNCHECKED_CAST") intent.putExtra(key, value as Array<Parcelable>)
            else -> intent.putExtra(key, value as Serializable)
        }
        is Serializable -> intent.putExtra(key, value)
        else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
    }
}

/**
 * Java-facing entry points that delegate to the top-level createIntent; newIntent is the same call
 * under another name.
 */
object IntentUtils {

    @JvmStatic
    fun createIntent(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
            com.ralvevel.tools.createIntent(context, cls, *extras)

    /**
     * The JvmName keeps the Java name createIntentWithArray apart from the vararg overload's
     * signature.
     */
    @JvmStatic
    @JvmName("createIntentWithArray")
    fun createIntent(context: Context, cls: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
            com.ralvevel.tools.createIntent(context, cls, *extras)

    @JvmStatic
    fun newIntent(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
            com.ralvevel.tools.createIntent(context, cls, *extras)
}
