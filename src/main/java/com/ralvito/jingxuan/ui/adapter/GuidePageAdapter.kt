/*
 * Pages through a fixed set of three guide images, creating one full-size ImageView per page on
 * demand and removing it when the pager destroys it. Each new view is passed with its position to
 * the constructor callback, so the caller can add behaviour such as click handlers.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.application.App

class GuidePageAdapter(private var callBack: (position: Int, view: ImageView) -> Unit) : PagerAdapter() {
    private val pageImages = arrayOf(R.drawable.splash_one, R.drawable.splash_two, R.drawable.splash_three)

    /**
     * The object returned by instantiateItem is the view itself, so identity is enough to match
     * them.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    override fun getCount(): Int = pageImages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The application context is used for the ImageView.
        val imageView = ImageView(App.application)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setBackgroundResource(pageImages[position])
        container.addView(imageView)
        // The callback runs after the view is attached to the container.
        callBack(position, imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
