/*
 * Wraps an inflated toolbar_view layout and exposes setters for its center title, left text, right
 * text and right image, plus click listeners. No views are cached: every method looks up its
 * target with findViewById and asserts that it is present, so the layout must contain each id
 * used.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.annotation.RequiresApi
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.showWithText
import com.ralvito.jingxuan.R

class ToolbarView : FrameLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.toolbar_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.toolbar_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.toolbar_view, this, true)
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(getContext()).inflate(R.layout.toolbar_view, this, true)
    }

    fun setTextByCenter(@StringRes textResId: Int) {
        val centerView = findViewById<TextView>(R.id.toolbarTitle)!!
        centerView.setText(textResId)
    }

    fun setTextByCenter(text: String?) {
        val centerView:TextView = findViewById<TextView>(R.id.toolbarTitle)!!
        // A null text leaves the title empty.
        centerView.text = text
    }

    fun setTextByLeft(@StringRes textResId: Int) {
        // Showing the left text hides the left image, so the left slot shows only one of the two
        // at a time.
        val tvLeft: TextView = findViewById<TextView>(R.id.tvLeftView)!!
        tvLeft.showWithText(textResId)
        val leftIv = findViewById<ImageView>(R.id.leftView)!!
        leftIv.setGone()
    }

    fun setTextByRight(@StringRes textResId: Int) {
        val rightTextView = findViewById<TextView>(R.id.rightView)!!
        // rightView is the text slot; the right image is a separate view, ivRightView, which
        // setImageByRight sets.
        rightTextView.setText(textResId)
    }

    fun setTextBackgroundByRight(@DrawableRes id: Int) {
        val rightTextView = findViewById<TextView>(R.id.rightView)!!
        // Only the background changes; any text set by setTextByRight stays.
        rightTextView.setBackgroundResource(id)
    }

    fun setImageByRight(@DrawableRes resId: Int) {
        val rightIvView = findViewById<ImageView>(R.id.ivRightView)!!
        rightIvView.setImageResource(resId)
    }

    fun setOnClickListenerByLeftTextView(l: View.OnClickListener) {
        // The listener goes on the left image view, leftView, not on tvLeftView.
        val leftView = findViewById<ImageView>(R.id.leftView)!!
        leftView.setOnClickListener(l)
    }
    fun setOnClickListenerByRightTextView(l: View.OnClickListener) {
        val rightTextView = findViewById<TextView>(R.id.rightView)!!
        rightTextView.setOnClickListener(l)
    }

    fun setOnClickListenerByRightImageView(l: View.OnClickListener) {
        val rightIvView = findViewById<ImageView>(R.id.ivRightView)!!
        rightIvView.setOnClickListener(l)
    }
}
