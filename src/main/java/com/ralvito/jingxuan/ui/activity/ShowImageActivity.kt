/*
 * Shows a full-screen, swipeable viewer for a list of image URLs passed in the intent, opening at
 * a given index. A ViewPager uses the inner adapter, which inflates a zoomable PhotoView for each
 * page, loads it with Glide using fit-center, and clears it when the page is destroyed. A
 * page-change listener keeps an "n/total" counter up to date, with the current number enlarged and
 * darkened. If the list is null or empty, a toast is shown and the activity finishes.
 */
package com.ralvito.jingxuan.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import com.bm.library.PhotoView
import com.bumptech.glide.request.RequestOptions
import com.newboom.imageloader.ImageLoaderUtils
import com.ralvevel.tools.StatusBarUtils
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.utils.GlideUtils
import com.ralvito.jingxuan.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_show_image.*
import java.io.Serializable

class ShowImageActivity : BaseActivity() {
    companion object ShowImageLauncher {
        /**
         * The ArrayList is sent as a Serializable extra and read back with
         * getStringArrayListExtra. index is not checked against the list size.
         */
        fun start(ctx: Context, list: ArrayList<String>?, index: Int) {
            val intent = Intent(ctx, ShowImageActivity::class.java)
            intent.putExtra("urls", list as Serializable?)
            intent.putExtra("pos", index)
            ctx.startActivity(intent)
        }
    }

    private var urls: ArrayList<String>? = null
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(this, true)

        setContentView(R.layout.activity_show_image)
        position = intent.getIntExtra("pos", 0)
        urls = intent.getStringArrayListExtra("urls")
        if (urls == null) {
            ToastUtil.showText("参数传入错误")
            finish()
        } else if (urls!!.isEmpty()) {
            ToastUtil.showText("参数传入错误")
            finish()
        } else {
            viewPager.adapter = GuideVieaPager()
            // The counter is set by hand here because the page listener is added only afterwards,
            // so onPageSelected does not fire for the first page.
            viewPager.currentItem = position
            updateIndex(position)
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateIndex(position)
            }
        })

        StatusBarUtils.adjustViewMargin(this, tvIndex)
        StatusBarUtils.adjustViewMarginById(this, R.id.ivBack)
    }

    /**
     * The counter is one-based. For example, index 2 with 5 URLs gives "3/5" with the style on
     * "3", and index 9 with 12 URLs gives "10/12" with the style on "10".
     */
    fun updateIndex(index: Int) {
        val fullText = (index + 1).toString() +
                "/" +
                urls?.size

        val builder = SpannableStringBuilder(fullText)
        val focusText = (index + 1).toString()
        val endIndex = focusText.length
        // Both spans cover only the leading current-page digits, characters 0 up to endIndex. The
        // "/total" part keeps the TextView's own style.
        builder.setSpan(RelativeSizeSpan(1.4f), 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvIndex.text = builder
    }

    inner class GuideVieaPager : PagerAdapter() {
        /**
         * Each page is identified by the view that instantiateItem returns, so this equality check
         * matches a view to its own page.
         */
        override fun isViewFromObject(view: View, o: Any) = view == o

        override fun getCount(): Int {
            return urls?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, pos: Int): Any {
            // The view is inflated without a parent and then added to the container by hand, so
            // destroyItem must remove it again.
            val inflaterView = layoutInflater.inflate(R.layout.show_image_view, null)
            container.addView(inflaterView)
            val photoView = inflaterView.findViewById<PhotoView>(R.id.photoViewItem)!!
            photoView.enable()

            val glide = GlideUtils.getGlideRequestsForView(photoView)
            // pos is limited by getCount, which returns the size of urls.
            glide.load(urls!![pos])
                    .apply(RequestOptions.fitCenterTransform())
                    .into(photoView)
            return inflaterView
        }

        override fun destroyItem(container: ViewGroup, pos: Int, view: Any) {
            (view as View).let {
                // The page's PhotoView is handed to ImageLoaderUtils.clear before its view leaves
                // the pager.
                ImageLoaderUtils.clear(it.findViewById<PhotoView>(R.id.photoViewItem))
                container.removeView(it)
            }
        }
    }
}
