/*
 * Wraps a possibly null payload with a status and error fields. Factory builds the three kinds and
 * fills in default messages, so failures built through it always carry a non-empty errorMsg.
 * errorCode stays 0 unless serverError sets it.
 */
package com.ralvito.jingxuan.model

/**
 * 返回结果的包装类
 */
class WrapResponse<T> {
    /**
     * 具体数据
     */
    var resp: T?

    //错误码
    var errorCode = 0

    //错误/提示信息
    var errorMsg = ""

    //状态
    var status: Status = Status.SUCCESS

    enum class Status {
        SUCCESS, NETWORK_ERROR, SERVE_ERROR
    }

    constructor(resp: T?, status: Status) {
        this.resp = resp
        this.status = status
    }

    /**
     * Stores msg as given, with no fallback, unlike the Factory methods.
     */
    constructor(resp: T?, status: Status, msg: String) {
        this.resp = resp
        this.status = status
        errorMsg = msg
    }

    /**
     * Its methods are instance members, so callers need a Factory instance.
     */
    class Factory {
        fun <T> success(o: T): WrapResponse<T> {
            return WrapResponse(o, Status.SUCCESS)
        }

        fun <T> serverError(o: T?, errorCode: Int, errorMsg: String?): WrapResponse<T> {
            val wrapResponse = WrapResponse(o, Status.SERVE_ERROR)
            wrapResponse.errorCode = errorCode
            // A null or empty message falls back to "获取数据失败"; a blank " " is kept as is.
            wrapResponse.errorMsg = if (errorMsg != null && errorMsg.isNotEmpty()) errorMsg else "获取数据失败"
            return wrapResponse
        }

        fun <T> netError(o: T?, errorMsg: String?): WrapResponse<T> {
            val wrapResponse = WrapResponse(o, Status.NETWORK_ERROR)
            // Network errors carry no code, so errorCode stays 0, the same as on success.
            wrapResponse.errorMsg = if (errorMsg != null && errorMsg.isNotEmpty()) errorMsg else "网络错误"
            return wrapResponse
        }
    }
}
