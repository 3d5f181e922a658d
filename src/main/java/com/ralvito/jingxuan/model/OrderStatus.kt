/*
 * Maps integer order status codes to six singleton subclasses, each with display text, and offers
 * checks and per-status dispatch built on getOrderStatus. An unknown code makes every helper throw
 * IllegalArgumentException. A new status needs a constant, a subclass, a branch in getOrderStatus
 * and a parameter in doSomethingForStatus, which will not compile without it.
 */
package com.ralvito.jingxuan.model

sealed class OrderStatus(val status: Int, val msg: String) {
    companion object {
        /**
         * 待付款（00）
         */
        private const val ORDER_STATUS_WAITING_PAYMENT = 0

        /**
        * 待发货（100）
        */
        private const val ORDER_STATUS_WAIT_FOR_DELIVERY = 100

        /**
         * 待收货（99）
         */
        private const val ORDER_STATUS_WAITING_FOR_RECEIPT = 99

        /**
         * 交易完成（98）
         */
        private const val ORDER_STATUS_TRANSACTION_COMPLETED = 98

        /**
         * 交易关闭（手动关闭，02）
         */
        private const val ORDER_STATUS_TRADING_CLOSED = 2

        /**
         * 交易关闭（订单超时、自动关闭，03}
         */
        private const val ORDER_STATUS_TRADING_CLOSED_BY_TIME_OUT = 3

        /**
         * True only for code 99; like the other checks, it throws rather than returning false for
         * an unknown code.
         */
        fun isWaitingForReceipt(type: Int) = getOrderStatus(type) is WaitingForReceipt

        fun isWaitingPayment(type: Int) = getOrderStatus(type) is WaitingPayment

        /**
         * Both close reasons count, so codes 2 and 3 give true.
         */
        fun isClosed(type: Int): Boolean {
            val orderStatus = getOrderStatus(type)
            return orderStatus is TradingClosed || orderStatus is TradingClosedByTimeOut
        }

        /**
         * The codes are fixed values, not a range: 1 or 101 throws. Compare statuses by object,
         * not with < or >.
         */
        fun getOrderStatus(type: Int): OrderStatus {
            when (type) {
                ORDER_STATUS_WAITING_PAYMENT -> return WaitingPayment
                ORDER_STATUS_TRANSACTION_COMPLETED -> return TransactionCompleted
                ORDER_STATUS_WAITING_FOR_RECEIPT -> return WaitingForReceipt
                ORDER_STATUS_TRADING_CLOSED -> return TradingClosed
                ORDER_STATUS_TRADING_CLOSED_BY_TIME_OUT -> return TradingClosedByTimeOut
                ORDER_STATUS_WAIT_FOR_DELIVERY -> return WaitForDelivery
                else -> throw IllegalArgumentException("order status does not match")
            }
        }

        /**
         * Codes 2 and 3 both give "交易关闭", so this text cannot tell the manual close from the
         * timeout close.
         */
        fun getOrderStatusText(status: Int) = getOrderStatus(status).msg

        /**
         * Every callback defaults to a no-op, so callers pass only the statuses they handle.
         * Exactly one callback runs per call; for example, status 100 runs only waitForDelivery.
         */
        fun doSomethingForStatus(
            status: Int,
            waitingPayment: () -> Unit = {},
            waitForDelivery: () -> Unit = {},
            waitingForReceipt: () -> Unit = {},
            transactionCompleted: () -> Unit = {},
            tradingClosed: () -> Unit = {},
            tradingClosedByTimeOut: () -> Unit = {}
        ) {
            // Returned as an expression over the sealed type, so the when must cover all six
            // objects, with no else branch.
            return when (getOrderStatus(status)) {
                WaitingPayment -> waitingPayment.invoke()
                WaitForDelivery -> waitForDelivery.invoke()
                WaitingForReceipt -> waitingForReceipt.invoke()
                TransactionCompleted -> transactionCompleted.invoke()
                TradingClosed -> tradingClosed.invoke()
                TradingClosedByTimeOut -> tradingClosedByTimeOut.invoke()
            }

        }
    }

    object WaitingPayment : OrderStatus(ORDER_STATUS_WAITING_PAYMENT, "待付款")
    object WaitForDelivery : OrderStatus(ORDER_STATUS_WAIT_FOR_DELIVERY, "待发货")
    object WaitingForReceipt : OrderStatus(ORDER_STATUS_WAITING_FOR_RECEIPT, "待收货")
    object TransactionCompleted : OrderStatus(ORDER_STATUS_TRANSACTION_COMPLETED, "交易完成")
    object TradingClosed : OrderStatus(ORDER_STATUS_TRADING_CLOSED, "交易关闭")
    object TradingClosedByTimeOut : OrderStatus(ORDER_STATUS_TRADING_CLOSED_BY_TIME_OUT, "交易关闭")
}
