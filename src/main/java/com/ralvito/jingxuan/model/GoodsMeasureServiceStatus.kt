/*
 * Maps the string codes "0" to "8" of a store measurement service order to singleton objects of a
 * sealed hierarchy, each carrying its code and a display message. Every helper in the companion
 * first parses the raw string through getGoodsServiceStatus. As a result, a code outside that
 * range throws IllegalArgumentException from whichever helper is called, rather than yielding a
 * default or false. getGoodsServiceStatusClassification folds the nine statuses into the coarser
 * GoodsServiceStatusClassification buckets. The is-helpers and doSomethingForStatus each test for
 * a single state.
 */
package com.ralvito.jingxuan.model

/**
 * 门店服务订单状态,所有枚举都可以通过类型来获取
 * 待付款                 0
 * 待平台确认         1
 * 待平台派单         2
 * 待工人接单         3
 * 工人已接单待测量4
 * 待平台重新派单5
 * 测量完成待平台提交6
 * 报价单提交完成7
 * 服务关闭8
 * */
sealed class GoodsMeasureServiceStatus(val status: String, val msg: String) {
    object WaitingForPayment : GoodsMeasureServiceStatus(WAITING_FOR_PAYMENT, "待付款")

    object WaitingForPlatformConfirmation : GoodsMeasureServiceStatus(WAITING_FOR_PLATFORM_CONFIRMATION, "待平台确认")

    object WaitingForPlatformDispatch : GoodsMeasureServiceStatus(WAITING_FOR_PLATFORM_DISPATCH, "待平台派单")

    object WaitingForWorkersToTakeOrders : GoodsMeasureServiceStatus(WAITING_FOR_WORKERS_TO_TAKE_ORDERS, "待工人接单")

    object WaitingForWorkerToMeasure : GoodsMeasureServiceStatus(WAITING_FOR_WORKER_TO_MEASURE, "工人已接单，待工人测量")

    object WaitingForPlatformDispatchAgain : GoodsMeasureServiceStatus(WAITING_FOR_PLATFORM_DISPATCH_AGAIN, "待平台重新派单")

    object MeasurementCompletedWaitingForPlatformSubmission : GoodsMeasureServiceStatus(MEASUREMENT_COMPLETED_WAITING_FOR_PLATFORM_SUBMISSION, "测量完成，待平台提交")

    object Complete : GoodsMeasureServiceStatus(COMPLETE, "报价单提交，交易完成")

    object Closed : GoodsMeasureServiceStatus(CLOSED, "服务关闭")

    companion object {
        /**
         * These codes are private, so callers can only pass raw strings. The codes must stay
         * distinct, or the when in getGoodsServiceStatus would only ever reach the first matching
         * branch.
         */
        private const val WAITING_FOR_PAYMENT = "0"
        private const val WAITING_FOR_PLATFORM_CONFIRMATION = "1"
        private const val WAITING_FOR_PLATFORM_DISPATCH = "2"
        private const val WAITING_FOR_WORKERS_TO_TAKE_ORDERS = "3"
        private const val WAITING_FOR_WORKER_TO_MEASURE = "4"
        private const val WAITING_FOR_PLATFORM_DISPATCH_AGAIN = "5"
        private const val MEASUREMENT_COMPLETED_WAITING_FOR_PLATFORM_SUBMISSION = "6"
        private const val COMPLETE = "7"
        private const val CLOSED = "8"

        /**
         * Matching is exact string equality, so "04" or " 4" do not match. For example, "6"
         * returns MeasurementCompletedWaitingForPlatformSubmission.
         */
        fun getGoodsServiceStatus(status: String): GoodsMeasureServiceStatus {
            return when (status) {
                WAITING_FOR_PAYMENT -> WaitingForPayment
                WAITING_FOR_PLATFORM_CONFIRMATION -> WaitingForPlatformConfirmation
                WAITING_FOR_PLATFORM_DISPATCH -> WaitingForPlatformDispatch
                WAITING_FOR_WORKERS_TO_TAKE_ORDERS -> WaitingForWorkersToTakeOrders
                WAITING_FOR_WORKER_TO_MEASURE -> WaitingForWorkerToMeasure
                WAITING_FOR_PLATFORM_DISPATCH_AGAIN -> WaitingForPlatformDispatchAgain
                MEASUREMENT_COMPLETED_WAITING_FOR_PLATFORM_SUBMISSION -> MeasurementCompletedWaitingForPlatformSubmission
                COMPLETE -> Complete
                CLOSED -> Closed
                else -> throw IllegalArgumentException("goods service status does not match")
            }
        }

        fun getGoodsServiceStatusClassification(status: String): GoodsServiceStatusClassification {
            // Because this when covers every subclass of the sealed class, it needs no else
            // branch, and a newly added status object will not compile until it is given a bucket.
            // All is never returned from here. For example, "5" resolves to
            // WaitingForPlatformDispatchAgain and then to WaitingForConfirmation, while "4"
            // resolves to Received.
            return when (getGoodsServiceStatus(status)) {
                is WaitingForPayment -> GoodsServiceStatusClassification.WaitingPayment
                is WaitingForPlatformConfirmation,
                is WaitingForPlatformDispatch,
                is WaitingForWorkersToTakeOrders,
                is WaitingForPlatformDispatchAgain -> GoodsServiceStatusClassification.WaitingForConfirmation
                is WaitingForWorkerToMeasure,
                is MeasurementCompletedWaitingForPlatformSubmission -> GoodsServiceStatusClassification.Received
                is Complete -> GoodsServiceStatusClassification.Completion
                is Closed -> GoodsServiceStatusClassification.Closed
            }
        }

        //测量完成,待平台提交状态
        fun isMeasurementCompleted(status: String): Boolean {
            // The is checks against object singletons act as identity checks. Each predicate
            // throws instead of returning false when the code is unknown.
            return getGoodsServiceStatus(status) is MeasurementCompletedWaitingForPlatformSubmission
        }

        fun isWaitingPayment(status: String): Boolean {
            return getGoodsServiceStatus(status) is WaitingForPayment
        }

        fun isClosed(status: String): Boolean {
            return getGoodsServiceStatus(status) is Closed
        }

        fun isCompleted(status: String): Boolean {
            return getGoodsServiceStatus(status) is Complete
        }

        fun isWaitingForWorkerToMeasure(status: String): Boolean {
            return getGoodsServiceStatus(status) is WaitingForWorkerToMeasure
        }

        /**
         * 根据状态做一些特殊逻辑
         */
        fun doSomethingForStatus(status: String, waitingForPayment: () -> Unit = {}) {
            // Only WaitingForPayment runs the callback, and every other valid status is a no-op.
            // An unknown code still throws inside getGoodsServiceStatus before this when is
            // reached, even when no callback is supplied.
            when (getGoodsServiceStatus(status)) {
                is WaitingForPayment -> waitingForPayment()
                else -> {}
            }
        }
    }
}
