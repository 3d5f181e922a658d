/*
 * Shows one product-detail image for the goods open in HpGoodsDetailActivity: the image URL is
 * read from the activity when the fragment attaches, and Glide downloads it to a file. The file is
 * then shown in a SubsamplingScaleImageView. The image is released at every onStop and shown again
 * at onStart, and `imageFile` is reused so that a restart does not download again. When the
 * fragment detaches, the file is deleted on a background thread.
 */
package com.ralvito.jingxuan.ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.utils.image.ImageLoaders
import kotlinx.android.synthetic.main.good_details_pic_and_text_fragment.*
import java.io.File
import kotlin.concurrent.thread

class GoodDetailsPicAndTextFragment : Fragment() {

    /**
     * Image URL taken from the current SPU; if it is empty, loadImage returns without starting a
     * request.
     */
    private var goodsDetails: String = ""
    /**
     * True from displayImage until releaseImage; onStart checks it so an image that is still
     * showing is not set again.
     */
    private var imageLoaded: Boolean = false
    /**
     * Downloaded file, set only if the view still existed when the download finished; it is kept
     * across stop/start and cleared in onDetach.
     */
    private var imageFile: File? = null

    //从activity获取商品详情图片地址
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be an HpGoodsDetailActivity, or this cast throws a ClassCastException.
        goodsDetails = (activity as HpGoodsDetailActivity).getCurrentSpu().goodsDetails
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.good_details_pic_and_text_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        // For example, on the first start imageFile is null, so the download runs. After stop and
        // start, the cached file is displayed directly.
        if (!imageLoaded) {
            imageFile?.let {
                displayImage(it)
            } ?: loadImage(goodsDetails)
        }
    }

    override fun onStop() {
        super.onStop()
        releaseImage()
    }

    override fun onDetach() {
        super.onDetach()
        // 在后台线程删除已下载的图片文件
        thread {
            imageFile?.let {
                try {
                    it.delete()
                } catch (e: Exception) {
                }
            }
            imageFile = null
        }
    }

    /**
     * 加载图片
     */
    private fun loadImage(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // downloadOnly yields the cached File rather than a decoded bitmap, which is what the
        // subsampling view needs. Glide.with(this) binds the request to this fragment's lifecycle.
        Glide.with(this).downloadOnly().load(url).into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // The download can finish after the view is gone; without this check, the
                // synthetic view lookup in displayImage would have no view to use.
                view?.let {
                    imageFile = resource
                    displayImage(resource)
                }

            }
        })
    }

    /**
     * 显示图片
     */
    private fun displayImage(resource: File) {
        goodDetailsPicAndTextIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
        goodDetailsPicAndTextIv.setImage(ImageSource.uri(Uri.fromFile(resource)))
        imageLoaded = true
    }

    /**
     * 释放图片
     */
    private fun releaseImage() {
        ImageLoaders.clear(goodDetailsPicAndTextIv)
        // Resetting the flag makes the next onStart display imageFile again.
        imageLoaded = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
