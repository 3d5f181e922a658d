package com.ralvito.retrofiturlmanager

/*
 * The names under which the app writes debug log lines; all go through RetrofitUrlManager.log.
 */

fun log(message: String) = RetrofitUrlManager.log(message)

/**
 * Every name here only forwards; the debug switch and the tag are set in UrlManagerConfig.
 */
fun printLog(message: String) = RetrofitUrlManager.log(message)

object UrlManagerLogger {
    fun log(message: String) = RetrofitUrlManager.log(message)
}

object DebugLog {
    fun log(message: String) = RetrofitUrlManager.log(message)
}

object LogUtils {
    fun log(message: String) = RetrofitUrlManager.log(message)
}

object Logger {
    fun log(message: String) = RetrofitUrlManager.log(message)
}
