// Stand-in for anko's startActivity and textColor (org.jetbrains.anko), not served: the two extensions this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import java.io.Serializable

/** Starts activity T with the pairs as intent extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Takes fewer extra types than anko, which also puts Double, Float, CharSequence, Bundle
        // and arrays and throws its own AnkoException for the rest.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has a type that can't be put in an intent")
        }
    }
    startActivity(intent)
}

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
