/*
 * Casts LiveData to MutableLiveData; other LiveData subclasses throw ClassCastException.
 */
package com.ralvito.jingxuan.utils

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

fun <T> LiveData<T>.asMutableLiveData(): MutableLiveData<T> {
    return this as MutableLiveData<T>
}
