package com.ralvevel.tools.paging

import android.arch.paging.PagedListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

/**
 * @Description 分页列表适配器 无网络适配器
 **/

/**
 *
 * @param comparator 必须实现，他将作为分页核心，可根据数据表的主键id
 *
 * */
abstract class PagingAdapter<ItemData, VH : RecyclerView.ViewHolder>(comparator: DiffUtil.ItemCallback<ItemData>) :
    PagedListAdapter<ItemData, RecyclerView.ViewHolder>(comparator) {

}
