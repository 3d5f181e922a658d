/*
 * Maps classification codes "-1" to "4" to singleton objects, where All at "-1" stands for an
 * unfiltered query. getGoodsServiceStatusClassification parses a code and throws
 * IllegalArgumentException for anything else. doSomethingForClassification dispatches an
 * already-parsed object to one of five optional callbacks. The detailed-status mapping in
 * GoodsMeasureServiceStatus produces only the five non-All buckets.
 */
package com.ralvito.jingxuan.model

/**
 * 门店服务订单状态分类,所有枚举都可以通过类型来获取，查询的时候可传入classification为-1进行全部查询
 *  -1 全部 0 待付款 1 待确认 2 已接单 3 服务完成 4 服务关闭
 * */
sealed class GoodsServiceStatusClassification(val type: String, val msg: String) {
    object All : GoodsServiceStatusClassification(CLASSIFICATION_ALL, "全部")

    object WaitingPayment : GoodsServiceStatusClassification(CLASSIFICATION_WAITING_PAYMENT, "待付款")

    object WaitingForConfirmation : GoodsServiceStatusClassification(CLASSIFICATION_WAITING_FOR_CONFIRMATION, "待确认")

    object Received : GoodsServiceStatusClassification(CLASSIFICATION_RECEIVED, "已接单")

    object Completion : GoodsServiceStatusClassification(CLASSIFICATION_SERVICE_COMPLETION, "服务完成")

    object Closed : GoodsServiceStatusClassification(CLASSIFICATION_SERVICE_CLOSED, "服务关闭")

    companion object {
        private const val CLASSIFICATION_ALL = "-1"
        private const val CLASSIFICATION_WAITING_PAYMENT = "0"
        private const val CLASSIFICATION_WAITING_FOR_CONFIRMATION = "1"
        private const val CLASSIFICATION_RECEIVED = "2"
        private const val CLASSIFICATION_SERVICE_COMPLETION = "3"
        private const val CLASSIFICATION_SERVICE_CLOSED = "4"

        fun getGoodsServiceStatusClassification(type: String): GoodsServiceStatusClassification {
            // The match is an exact string comparison. For example, "2" gives Received and "-1"
            // gives All, while "5" throws.
            return when (type) {
                CLASSIFICATION_ALL -> All
                CLASSIFICATION_WAITING_PAYMENT -> WaitingPayment
                CLASSIFICATION_WAITING_FOR_CONFIRMATION -> WaitingForConfirmation
                CLASSIFICATION_RECEIVED -> Received
                CLASSIFICATION_SERVICE_COMPLETION -> Completion
                CLASSIFICATION_SERVICE_CLOSED -> Closed
                else -> throw IllegalArgumentException("goods service status classification does not match")
            }
        }

        /**
         * 根据状态类型做一些特殊逻辑
         */
        fun doSomethingForClassification(
            classification: GoodsServiceStatusClassification,
            waitingPayment: () -> Unit = {},
            waitingForConfirmation: () -> Unit = {},
            received: () -> Unit = {},
            completion: () -> Unit = {},
            closed: () -> Unit = {}
        ) {
            // All has no callback and falls through to else, so it does nothing. Callers can pass
            // only the callbacks they need, because the rest default to no-ops. Because of the
            // else branch, a newly added object would also be silently ignored here instead of
            // failing compilation.
            when (classification) {
                is WaitingPayment -> waitingPayment()
                is WaitingForConfirmation -> waitingForConfirmation()
                is Received -> received()
                is Completion -> completion()
                is Closed -> closed()
                else -> {}
            }
        }
    }
}
