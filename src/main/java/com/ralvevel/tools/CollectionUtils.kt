package com.ralvevel.tools

/**
 * Null-safe emptiness checks for lists read from server models, where a missing array arrives as
 * null.
 */
object CollectionUtils {

    /**
     * Null and an empty collection both give true, so a missing server array needs no separate
     * null check.
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)
}

/**
 * The same check as [CollectionUtils.isNotEmpty], under the name ClassifiedGoodsActivity uses.
 */
object ListUtils {

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = CollectionUtils.isNotEmpty(list)
}

/**
 * False for null, so a chained call on an absent server list needs no null check first.
 */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = CollectionUtils.isNotEmpty(this)

/**
 * True for null as well as for an empty collection.
 */
val Collection<*>?.empty: Boolean
    get() = CollectionUtils.isEmpty(this)
