/*
 * Lets the user drag an image freely around the screen and, on release, slides it to the bottom of
 * its parent at the left or right edge. onTouchEvent follows each gesture from down through move
 * to up in raw screen coordinates, and keeps the view inside the screen while it moves. A brief
 * press with almost no travel goes to the listener kept by setOnClickListener rather than through
 * the framework's click handling.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.StatusBarUtils
import kotlin.math.sqrt

class DragFloatImageView : ImageView {

    /**
     * Raw screen position of the previous touch event, used to compute each move step.
     */
    private var lastRawX = 0
    private var lastRawY = 0

    private var downTime = 0L
    private var upTime = 0L
    /**
     * Raw screen position where the gesture started, used to measure total travel for click
     * detection.
     */
    private var downRawX = 0
    private var downRawY = 0

    private var moved = false
    private var clickListener: View.OnClickListener? = null
    /**
     * Extra gap, in pixels, kept above the parent's bottom edge when the view snaps; set through
     * setOffsetY.
     */
    private var offsetY = 0

    constructor(context: Context) : super(context) {
        virtualHeight = StatusBarUtils.getNavigationBarHeight(this.context)
        init()
    }

    constructor(context: Context,attrs: AttributeSet) : super(context,attrs){
        virtualHeight = StatusBarUtils.getNavigationBarHeight(this.context)
        init()
    }

    constructor(context: Context,attrs: AttributeSet,defStyle: Int) : super(context,attrs,defStyle){
        virtualHeight = StatusBarUtils.getNavigationBarHeight(this.context)
        init()
    }

    private var screenWidthHalf = DisplayUtils.getScreenWidth() / 2
    private var statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
    private var virtualHeight = 0


    private fun init() {
        this.isClickable = true
    }

    fun setOffsetY(y:Int){
        this.offsetY = y
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                //通知父控件不要干扰
                parent.requestDisallowInterceptTouchEvent(true)
                lastRawX = rawX
                lastRawY = rawY

                downRawX = rawX
                downRawY = rawY

                Log.e("down---->", "getX=$x；screenWidthHalf=$screenWidthHalf")

                //记录按下的时间
                downTime = System.currentTimeMillis()

            }
            MotionEvent.ACTION_MOVE -> {
                moved = true
                //计算手指移动了多少
                val dx = rawX - lastRawX
                val dy = rawY - lastRawY

                val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                Log.e("distance---->", "$distance")

                // For example, a view at x 500 dragged 12 px right moves to 512, unless that
                // passes the right screen edge.
                var x = x + dx
                var y = y + dy

                //检测是否到达边缘 左上右下
                x = if (x < 0) {
                    0f
                } else if (x > DisplayUtils.getScreenWidth() - width) {
                    (DisplayUtils.getScreenWidth() - width).toFloat()
                } else {
                    x
                }
                y = if (y < 0) {
                    0f
                } else {
                    y
                }
                // The bottom limit leaves room for the status bar: with a 1920 px screen, a 60 px
                // status bar and a 150 px view, y stops at 1710.
                if (y > DisplayUtils.getScreenHeight() - statusBarHeight - height) {
                    y = (DisplayUtils.getScreenHeight() - statusBarHeight - height).toFloat()
                }
                setX(x)
                setY(y)
                lastRawX = rawX
                lastRawY = rawY

                Log.e("move---->", "getX=${this.x}；screenWidthHalf=$screenWidthHalf $moved  statusHeight=$statusBarHeight virtualHeight${virtualHeight} screenHeight${DisplayUtils.getScreenHeight()}  getHeight=$height y${y}")

            }
            MotionEvent.ACTION_UP -> {
                //记录抬起的时间
                upTime = System.currentTimeMillis()

                val dx = rawX - downRawX
                val dy = rawY - downRawY
                val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()

                //两个时间差小于300ms，则判定为点击
                if (upTime - downTime in 1..299 && distance < 3) {
                    clickListener?.onClick(this)
                    return true
                } else {
                    setPressed(false)
                    Log.e("ACTION_UP---->", "getX=$x；screenWidthHalf=$screenWidthHalf")
                    //根据x轴的位置，动画移动到两端
                    val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                    // Right half: xBy lands the view at screenWidth - width - rightMargin, e.g.
                    // 1080 - 120 - 30 = 930; in both branches yBy lands it at parentHeight -
                    // height - offsetY - bottomMargin.
                    if (rawX >= screenWidthHalf) {
                        this.animate().setInterpolator(AccelerateInterpolator()).setDuration(155).xBy(
                            DisplayUtils.getScreenWidth() - width - x - layoutParams.rightMargin
                        ).yBy((parent as View).height - height - y - offsetY - layoutParams.bottomMargin).start()
                    } else {
                        this.animate().setInterpolator(AccelerateInterpolator()).setDuration(155)
                            .x(
                                (layoutParams.rightMargin).toFloat()
                            ).yBy((parent as View).height - height - y - offsetY - layoutParams.bottomMargin).start()
                    }
                    Log.e("up---->","$moved")
                }
            }
        }
        // Once any move event has arrived, the rest of the gesture is consumed here without
        // reaching super.
        return moved || super.onTouchEvent(event)

    }

    /**
     * Stores the listener instead of registering it with the base view, so clicks only come from
     * the up-event check in onTouchEvent.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    private fun setRealOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

}
