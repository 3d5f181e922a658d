/*
 * Data class that pairs a goods id with a type string and compares by value.
 */
package com.ralvito.jingxuan.model

data class GoodsIsCollection(val id: String, val type: String)
