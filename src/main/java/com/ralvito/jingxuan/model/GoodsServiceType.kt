/*
 * Maps the string service codes "32", "33" and "34" to three singleton subclasses and answers
 * questions about them. Every helper goes through getGoodsServiceType, so any other string,
 * including an empty one, throws IllegalArgumentException. CustomMade is grouped with Measure
 * throughout: it counts as measure, picks the measure callback and shows the measure text.
 */
package com.ralvito.jingxuan.model

sealed class GoodsServiceType(val type: String, val msg: String) {
    companion object {
        // 测量
        private const val GOODS_SERVICE_TYPE_MEASURE = "32"

        // 安装
        private const val GOODS_SERVICE_TYPE_INSTALL = "33"

        // 定制
        private const val GOODS_SERVICE_TYPE_CUSTOM_MADE = "34"

        /**
         * Matches by exact string equality, so "032" or " 32" throw rather than match.
         */
        fun getGoodsServiceType(type: String): GoodsServiceType {
            when (type) {
                GOODS_SERVICE_TYPE_MEASURE -> return Measure
                GOODS_SERVICE_TYPE_INSTALL -> return Install
                GOODS_SERVICE_TYPE_CUSTOM_MADE -> return CustomMade
                else -> throw IllegalArgumentException("goods service type does not match")
            }
        }

        /**
         * Returns Measure's msg for both "32" and "34", so custom-made items display "测量服务", not
         * CustomMade's own "定制服务"; "33" gives "安装服务".
         */
        fun getGoodsServiceTypeText(type: String): String {
            val goodsServiceType = getGoodsServiceType(type)
            return (when (goodsServiceType) {
                is Measure, is CustomMade -> Measure
                else -> Install
            }).msg
        }

        fun isMeasure(type: GoodsServiceType):Boolean {
            return type is Measure || type is CustomMade
        }

        fun isMeasure(type: String): Boolean {
            val goodsServiceType = getGoodsServiceType(type)
            return goodsServiceType is Measure || goodsServiceType is CustomMade
        }

        /**
         * Code "34" gives false here but true in isMeasure.
         */
        fun isInstall(type: String): Boolean {
            val goodsServiceType = getGoodsServiceType(type)
            return goodsServiceType is Install
        }

        fun doSomethingForType(
            type: String,
            measure: () -> Unit = {},
            install: () -> Unit = {}
        ) {
            val goodsServiceType = getGoodsServiceType(type)
            // The when is returned as an expression over the sealed type, so it has no else, and a
            // new subclass fails to compile until it gets a branch here.
            return when (goodsServiceType) {
                CustomMade, Measure -> measure.invoke()
                Install -> install.invoke()
            }
        }
    }

    object Measure : GoodsServiceType(GOODS_SERVICE_TYPE_MEASURE, "测量服务")
    object Install : GoodsServiceType(GOODS_SERVICE_TYPE_INSTALL, "安装服务")
    object CustomMade : GoodsServiceType(GOODS_SERVICE_TYPE_CUSTOM_MADE, "定制服务")
}
