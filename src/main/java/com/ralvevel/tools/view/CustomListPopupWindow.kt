/*
 * A ListPopupWindow that sizes its content width to the widest item its adapter can produce.
 * Setting an adapter measures every item through measureContentWidth and applies the result. The
 * listener setters keep a copy of each listener in a field before handing it to the base popup.
 */
package com.ralvevel.tools.view

import android.content.Context
import android.support.v7.widget.ListPopupWindow
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListAdapter

class CustomListPopupWindow protected constructor(context: Context) : ListPopupWindow(context) {

    private var context: Context? = context

    private var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null
    private var onItemClickListener: AdapterView.OnItemClickListener? = null


    //经过这个步骤才计算出应该多宽
    override fun setAdapter(adapter: ListAdapter?) {
        // The width is recomputed only when a non-null adapter is set. The context field is filled
        // by the constructor, and no shown code sets it to null.
        super.setAdapter(adapter)
        adapter?.let {
            setContentWidth(measureContentWidth(context!!, it))
        }
    }

    /**
     * 这里做简单封装
     */
    override fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener?) {
        this.onItemSelectedListener = onItemSelectedListener
        super.setOnItemSelectedListener(onItemSelectedListener)
    }

    override fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
        super.setOnItemClickListener(onItemClickListener)
    }


    companion object {

        //测量适配器的最大宽度
        fun measureContentWidth(context: Context, listAdapter: ListAdapter): Int {

            var frameLayout: ViewGroup? = null

            //指定控件的显示方式,一共有三类
            //UNSPECIFIED 未指明,父容器不给子View设置限制,子View可以是想要的任何尺寸
            //EXACTLY 精准的,父容器给子View设置了一个精准的值,子View最终的大小必须等于这个精准的值
            //AT_MOST 至多,父容器给子View设置了一个最大值,子View最终的大小不能超过这个值
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // This starts at zero, so an empty adapter gives a width of zero.
            var width = 0

            var itemView = null as View?
            var itemType = 0

            val count = listAdapter.count
            for (i in 0 until count) {
                val positionType = listAdapter.getItemViewType(i)
                // A previous view is reused only while consecutive items share a view type, which
                // starts at 0. On a change, the adapter gets null and has to build a new view.
                if (positionType != itemType) {
                    itemType = positionType
                    itemView = null
                    //itemView为null时会自己创建 动态测量子项的宽度
                }
//            记录预算完成后itemView的总宽度
                if (frameLayout == null) {
                    // One FrameLayout is created on first use and passed as the parent for every
                    // getView call.
                    frameLayout = FrameLayout(context)
                }
                itemView = listAdapter.getView(i, itemView, frameLayout)
                itemView!!.measure(widthMeasureSpec, heightMeasureSpec)
                val w = itemView.measuredWidth
                if (w > width) width = w
            }

            return width
        }
    }


}
