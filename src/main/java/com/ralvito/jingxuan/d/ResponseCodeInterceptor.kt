/*
 * OkHttp interceptor that reads the errorCode field of each response body. For codes in a fixed
 * table, it posts an EventNetException with the matching message to the default EventBus. The
 * response is returned unchanged whether or not an event is posted.
 */
package com.ralvito.jingxuan.d

import com.ralvito.jingxuan.model.EventNetException
import com.ralvito.retrofiturlmanager.DebugLog
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 网络请求返回码 拦截器
 */
class ResponseCodeInterceptor : Interceptor {

    private val errorMessages: HashMap<String, String> = hashMapOf(
            "777" to "权限服务维护升级中...",//权限管理服务维护
            "778" to "用户服务维护升级中...",//用户管理服务维护
            "779" to "订单服务维护升级中...",//订单管理服务维护
            "780" to "当前用户已在其他设备登录",
            "781" to "购物车服务维护升级中...",//购物车服务维护
            "772" to "商品服务维护升级中..."//商品服务维护
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // peekBody copies at most 1 MiB without consuming the body, so later readers still get the
        // response; a longer body is cut short here, which can make JSON parsing fail.
        val rs = response.peekBody(1024L * 1024L).string()
        var errorCode = -1//错误码
        // Parse failures are ignored and leave errorCode at -1, which is not a table key, so no
        // event is posted.
        try {
            errorCode = if (rs.contains("{")) {
                val json = JSONObject(rs)
                if (json.has("errorCode")) json.getInt("errorCode") else -1
            } else {
                -1
            }
        } catch (e: Exception) {
        } finally {
            DebugLog.log("错误码=$errorCode")
            // Keys are strings, so the int code is converted first, for example 780 becomes "780".
            if (errorMessages.containsKey(errorCode.toString())) {
                EventBus.getDefault().post(EventNetException(errorCode, errorMessages[errorCode.toString()]))
            }
        }

        return response
    }
}
