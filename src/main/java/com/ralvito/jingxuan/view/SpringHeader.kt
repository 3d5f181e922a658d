/*
 * Drives a pull-down header for a SpringView container by switching between two hint texts and two
 * arrow image levels. getView inflates the layout and caches its text and arrow views, and the
 * limit and finish callbacks then choose the hint through updateHint and setHint.
 */
package com.ralvito.jingxuan.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.liaoinstan.springview.container.BaseHeader
import com.ralvito.jingxuan.R

class SpringHeader : BaseHeader() {

    override fun onStartAnim() {

    }

    private var tvContent: TextView? = null

    private var ivArrow: ImageView? = null

    override fun onDropAnim(view: View?, dy: Int) {

    }

    override fun onLimitDes(view: View?, upORdown: Boolean) {
        // Passing the negation means the released hint shows when upORdown is false and the pull
        // hint shows when it is true.
        updateHint(!upORdown)
    }

    override fun onPreDrag(rootView: View?) {

    }

    override fun onFinishAnim() {
        updateHint(false)
    }

    override fun getView(inflater: LayoutInflater?, viewGroup: ViewGroup?): View {
        val view = inflater!!.inflate(R.layout.change_state_view_big, viewGroup, true)
        tvContent = view.findViewById(R.id.tvContent)
        ivArrow = view.findViewById(R.id.ivArrow)
        updateHint(false)
        return view
    }

    private fun updateHint(isReleased: Boolean) {
        if (isReleased) {
            setHint("松开查看商品信息", isReleased)
        } else {
            setHint("下拉查看商品信息", isReleased)
        }
    }

    fun setHint(content: String, isReleasing: Boolean) {
        tvContent?.text = content

        if (isReleasing) {
            ivArrow?.setImageLevel(1)
        } else {
            ivArrow?.setImageLevel(2)
        }
    }
}
