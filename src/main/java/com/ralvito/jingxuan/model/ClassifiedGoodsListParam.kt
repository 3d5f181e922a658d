/*
 * Mutable request parameters for a goods list query; all fields start as null except scrollSize,
 * which starts at 20.
 */
package com.ralvito.jingxuan.model

/**
 * 类统一说明：
 * scrollSize 请求数量 默认 20
 * keyWord 关键词
 */
class ClassifiedGoodsListParam{
    var lcid:String?=null
    var type:String?=null
    var scrollSize=20
    var currentScroll:String?=null
    var keyWord:String?=null
    var sorts:String?=null
    var area:String?=null
    var brandId:String?=null
    var marketingDetails:String?=null
    var marketingInfo:String?=null
}
