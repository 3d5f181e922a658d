/*
 * Maps the string status codes "0" to "6" onto singleton installation-service states, each with a
 * display message. All lookups go through getGoodsServiceStatus. The other two companion helpers
 * call it and then test or group its result, so an unknown code throws IllegalArgumentException
 * from any of them.
 */
package com.ralvito.jingxuan.model

/**
 * 服务状态（0：待平台确认 1：待派单 2：待工人接单 3：安装中
 * 4：工人已取消，待重新派单 5：工人安装完成，待用户确认 6：服务完成）
 */
sealed class GoodsInstallServiceStatus(val status: String, val msg: String) {
    object WaitingForConfirmation : GoodsInstallServiceStatus(WAITING_FOR_CONFIRMATION, "生成安装单，待平台确认")
    object WaitingForDispatch : GoodsInstallServiceStatus(WAITING_FOR_DISPATCH, "已确认，待派单")
    object WaitingForWorkersToTakeOrders : GoodsInstallServiceStatus(WAITING_FOR_WORKERS_TO_TAKE_ORDERS, "已派单，待工人接单")
    object WorkerToInstalling : GoodsInstallServiceStatus(WORKER_TO_INSTALLING, "工人已接单，安装中")
    object WorkerToCancel : GoodsInstallServiceStatus(WORKER_TO_CANCEL, "工人已取消，待重新派单")
    object WaitingForUserConfirmation : GoodsInstallServiceStatus(WAITING_FOR_USER_CONFIRMATION, "工人安装完成，待用户确认")
    object Completed : GoodsInstallServiceStatus(COMPLETED, "服务完成")

    companion object {
        /**
         * Codes are matched as exact strings, so "03" or " 3" does not match "3" and throws.
         */
        private const val WAITING_FOR_CONFIRMATION = "0"
        private const val WAITING_FOR_DISPATCH = "1"
        private const val WAITING_FOR_WORKERS_TO_TAKE_ORDERS = "2"
        private const val WORKER_TO_INSTALLING = "3"
        private const val WORKER_TO_CANCEL = "4"
        private const val WAITING_FOR_USER_CONFIRMATION = "5"
        private const val COMPLETED = "6"

        /**
         * True only for "5"; other valid codes give false and invalid codes throw.
         */
        fun isWaitingForUserConfirmation(status: String) = getGoodsServiceStatus(status) is WaitingForUserConfirmation

        /**
         * The inferred return type is the sealed parent, which lets the when in the classification
         * helper cover every case without an else branch.
         */
        fun getGoodsServiceStatus(status: String) =
                when (status) {
                    WAITING_FOR_CONFIRMATION -> WaitingForConfirmation
                    WAITING_FOR_DISPATCH -> WaitingForDispatch
                    WAITING_FOR_WORKERS_TO_TAKE_ORDERS -> WaitingForWorkersToTakeOrders
                    WORKER_TO_INSTALLING -> WorkerToInstalling
                    WORKER_TO_CANCEL -> WorkerToCancel
                    WAITING_FOR_USER_CONFIRMATION -> WaitingForUserConfirmation
                    COMPLETED -> Completed
                    else -> throw IllegalArgumentException("goods service status does not match")
                }

        /**
         * Sorts the seven states into three groups: 0, 1, 2 and 4 go to WaitingForConfirmation, 3
         * to Received, and 5 and 6 to Completion. For example, "4" (worker cancelled) counts as
         * waiting.
         */
        fun getGoodsServiceStatusClassification(status: String) =
                when (getGoodsServiceStatus(status)) {
                    is WaitingForConfirmation, is WaitingForDispatch, is WaitingForWorkersToTakeOrders, is WorkerToCancel -> GoodsServiceStatusClassification.WaitingForConfirmation
                    is WorkerToInstalling -> GoodsServiceStatusClassification.Received
                    is WaitingForUserConfirmation, is Completed -> GoodsServiceStatusClassification.Completion
                }

    }
}
