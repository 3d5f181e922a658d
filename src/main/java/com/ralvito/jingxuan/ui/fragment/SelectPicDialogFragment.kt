/*
 * Shows a bottom-aligned picture source dialog. onCreateView inflates the layout and styles the
 * dialog window. onViewCreated wires the three buttons. onClick turns a tap into an event on the
 * default EventBus and then closes the dialog. The camera and photo choices post different
 * ChoosePicConstants values, so subscribers decide what to open, and cancel only closes.
 */
package com.ralvito.jingxuan.ui.fragment

import android.app.DialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.utils.ChoosePicConstants
import kotlinx.android.synthetic.main.select_pic_dialog_fragment.*
import org.greenrobot.eventbus.EventBus

/**
 * 选择图片
 */
class SelectPicDialogFragment : DialogFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = dialog
        val window = dialog.window!!
        // The content view is passed only as the parent for layout params; attachToRoot is false,
        // so the dialog attaches the returned view itself.
        val view = inflater!!.inflate(R.layout.select_pic_dialog_fragment, window.findViewById<View>(android.R.id.content) as ViewGroup, false)
        // 此处可以修改dialog的一些属性
        window.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM //可以设置dialog的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度全屏显示
        lp.windowAnimations = R.style.BottomDialogAnimation //添加动画效果
        window.attributes = lp
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic button properties read the fragment's view, which exists only after
        // onCreateView has returned, so binding happens here.
        bindClickListeners()
    }

    fun bindClickListeners() {
        selectPicCamera.setOnClickListener(this)
        selectPicPhoto.setOnClickListener(this)
        selectPicCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 调用相机
        if (v == selectPicCamera) {
            EventBus.getDefault().post(ChoosePicConstants.choosePicCameraAction)
            dismiss()
        } else if (v == selectPicPhoto) {
            EventBus.getDefault().post(ChoosePicConstants.choosePicPhotoAction)
            dismiss()
        } else if (v == selectPicCancel) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
