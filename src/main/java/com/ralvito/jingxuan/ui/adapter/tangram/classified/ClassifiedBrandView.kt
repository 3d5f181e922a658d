/*
 * Displays the cell's brand list as a horizontal strip of fixed height. Each constructor builds
 * the same RecyclerView setup and adds it as the view's only child. Tangram then calls
 * postBindView, which hands the cell's msg array to a new ClassifiedBrandViewAdapter. onMeasure
 * keeps the measured width but forces the height to 52dp.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.classified

import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.view.SpaceItemDecoration
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.adapter.ClassifiedBrandViewAdapter

class ClassifiedBrandView : FrameLayout, ITangramViewLifeCycle {


    /**
     * Created in the property initializer, which runs after the super constructor call and before
     * any constructor body. This means context is already available here, and the bodies can
     * configure the list.
     */
    private val recyclerView: RecyclerView = RecyclerView(context)

    constructor(context: Context) : super(context) {
        // The list scrolls horizontally with no overscroll edge effect and 15dp spacing applied
        // through SpaceItemDecoration. It has side padding of activity_margin, and clipToPadding
        // is off so items scroll through the padding instead of being cut at its edge.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val height = DisplayUtils.dpToPx(context, 15.0f)
        recyclerView.addItemDecoration(SpaceItemDecoration(height))
        val margin= DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        recyclerView.setPadding(margin, 0, margin, 0)
        recyclerView.setClipToPadding(false)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER_VERTICAL
        addView(recyclerView, params)
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val height = DisplayUtils.dpToPx(context, 15.0f)
        recyclerView.addItemDecoration(SpaceItemDecoration(height))
        val margin= DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        recyclerView.setPadding(margin, 0, margin, 0)

        recyclerView.setClipToPadding(false)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER_VERTICAL
        addView(recyclerView, params)
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val height = DisplayUtils.dpToPx(context, 15.0f)
        recyclerView.addItemDecoration(SpaceItemDecoration(height))
        val margin= DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        recyclerView.setPadding(margin, 0, margin, 0)

        recyclerView.setClipToPadding(false)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER_VERTICAL
        addView(recyclerView, params)
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val height = DisplayUtils.dpToPx(context, 15.0f)
        recyclerView.addItemDecoration(SpaceItemDecoration(height))
        val margin= DisplayUtils.getDimenPixelSize(context, R.dimen.activity_margin)
        recyclerView.setPadding(margin, 0, margin, 0)
        recyclerView.setClipToPadding(false)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER_VERTICAL
        addView(recyclerView, params)
    }

    override fun cellInited(cell: BaseCell<*>) {
    }

    override fun postBindView(cell: BaseCell<*>) {
        val msg = cell.optJsonArrayParam("msg")
        // A new adapter is built on every bind, so rebinding replaces the previous list instead of
        // updating it.
        recyclerView.adapter = ClassifiedBrandViewAdapter(msg, cell)
    }

    /**
     * Nothing is released on unbind; the adapter stays attached until the next bind replaces it.
     */
    override fun postUnBindView(cell: BaseCell<*>) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // The height spec is ignored, even an EXACTLY one, so the strip is always 52dp tall while
        // the width stays as super measured it.
        val height = DisplayUtils.dpToPx(context, 52.0f)
        setMeasuredDimension(width, height)
    }

}
