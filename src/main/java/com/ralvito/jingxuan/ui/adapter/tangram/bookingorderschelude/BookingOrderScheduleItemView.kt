/*
 * Shows one step of a booking order schedule as a Tangram cell: its content, its time, a marker
 * whose state depends on the step's place in its parent card, and a four-column grid of images.
 * Each constructor inflates the layout and sets up the grid in the same way, so the view behaves
 * the same whichever constructor the framework calls. postBindView fills in the text, picks the
 * marker state and the colours, and then passes the image array to one adapter that is kept across
 * rebinds. setTextColorSelected and setTextColorNormal keep the text colour and the marker's
 * current-item flag in step.
 */
package com.ralvito.jingxuan.ui.adapter.tangram.bookingorderschelude

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.newboom.mxassistant.ui.view.GridSpacingItemDecoration
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.view.setVisible
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.adapter.BookingOrderScheduleImageAdapter
import kotlinx.android.synthetic.main.item_schdule.view.*
import org.json.JSONArray

class BookingOrderScheduleItemView : FrameLayout, ITangramViewLifeCycle {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_schdule, this, true)
        // Scrolling is disabled in both directions, so the grid never scrolls by itself. Its rows
        // are laid out in full, and scroll gestures are left to the surrounding list.
        recyclerViewImages.layoutManager = object : GridLayoutManager(context, 4) {

            override fun canScrollVertically() = false

            override fun canScrollHorizontally() = false

        }
        recyclerViewImages.isNestedScrollingEnabled = false
        recyclerViewImages.setHasFixedSize(true)
        // The 6dp spacing decoration is added here once per view, because a constructor runs only
        // once. Adding it during binding would stack more spacing on every rebind.
        recyclerViewImages.addItemDecoration(GridSpacingItemDecoration(context, 4,
                context.run { DisplayUtils.dpToPx(context, 6f) }))
    }

    constructor(context: Context, AttributeSet: AttributeSet?) : super(context, AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.item_schdule, this, true)
        recyclerViewImages.layoutManager = object : GridLayoutManager(context, 4) {

            override fun canScrollVertically() = false

            override fun canScrollHorizontally() = false

        }
        recyclerViewImages.isNestedScrollingEnabled = false
        recyclerViewImages.setHasFixedSize(true)
        recyclerViewImages.addItemDecoration(GridSpacingItemDecoration(context, 4,
                context.run { DisplayUtils.dpToPx(context, 6f) }))
    }

    constructor(context: Context, AttributeSet: AttributeSet?, defStyle: Int)
            : super(context, AttributeSet, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.item_schdule, this, true)
        recyclerViewImages.layoutManager = object : GridLayoutManager(context, 4) {

            override fun canScrollVertically() = false

            override fun canScrollHorizontally() = false

        }
        recyclerViewImages.isNestedScrollingEnabled = false
        recyclerViewImages.setHasFixedSize(true)
        recyclerViewImages.addItemDecoration(GridSpacingItemDecoration(context, 4,
                context.run { DisplayUtils.dpToPx(context, 6f) }))
    }

    /**
     * This constructor can only be called on API 21 and above, to match the four-argument
     * FrameLayout constructor it delegates to.
     */
    @RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, AttributeSet: AttributeSet?, defStyle: Int, defStyle2: Int)
            : super(context, AttributeSet, defStyle, defStyle2) {
        LayoutInflater.from(context).inflate(R.layout.item_schdule, this, true)
        recyclerViewImages.layoutManager = object : GridLayoutManager(context, 4) {

            override fun canScrollVertically() = false

            override fun canScrollHorizontally() = false

        }
        recyclerViewImages.isNestedScrollingEnabled = false
        recyclerViewImages.setHasFixedSize(true)
        recyclerViewImages.addItemDecoration(GridSpacingItemDecoration(context, 4,
                context.run { DisplayUtils.dpToPx(context, 6f) }))
    }

    /**
     * Null until the first bind. After that the same adapter is reused, and only its data and cell
     * are replaced.
     */
    private var adapter: BookingOrderScheduleImageAdapter? = null
    private val normalColor = Color.parseColor("#999999")
    private val selectedColor = Color.parseColor("#333333")

    override fun postBindView(cell: BaseCell<*>) {
        val param = cell.optJsonObjectParam("msg")
        val content = param.optString("content")//日程内容
        val time = param.optString("time")//日程时间
        val images = param.optJSONArray("images") ?: JSONArray()

        tvContent.text = content
        tvTime.text = time

        val parent = cell.parent
        val size = parent.cells.size

        // The order of the branches matters. A single-step schedule is both first and last, so
        // size == 1 is checked before the last-position branch; otherwise it would get state 2 and
        // normal colours. With three cells, pos 0 gives state 0 and selected colours, pos 1 gives
        // state 1 and normal colours, and pos 2 gives state 2 and normal colours.
        when {
            size == 1 -> {
                schduleView.state = 0
                setTextColorSelected()
            }
            cell.pos == size - 1 -> {
                schduleView.state = 2
                setTextColorNormal()
            }
            cell.pos == 0 -> {
                schduleView.state = 0
                setTextColorSelected()
            }
            else -> {
                schduleView.state = 1
                setTextColorNormal()
            }
        }

        // Hides the grid when there are no images. A missing "images" key is treated as an
        // empty array above.
        recyclerViewImages.setVisible(images.length() > 0)

        if (adapter == null) {
            adapter = BookingOrderScheduleImageAdapter(images, cell)
        } else {
            adapter?.data = images
            adapter?.cell = cell
        }
        // Setting the adapter again, even when it is the same instance, makes the RecyclerView
        // drop its current item views and lay out the grid again from the updated data.
        recyclerViewImages.adapter = adapter

    }

    override fun cellInited(cell: BaseCell<*>?) {
    }


    override fun postUnBindView(cell: BaseCell<*>?) {
    }

    private fun setTextColorSelected() {
        tvContent.setTextColor(selectedColor)
        tvTime.setTextColor(selectedColor)
        schduleView.setCurrentItem(true)
    }

    private fun setTextColorNormal() {
        tvContent.setTextColor(normalColor)
        tvTime.setTextColor(normalColor)
        schduleView.setCurrentItem(false)
    }
}
