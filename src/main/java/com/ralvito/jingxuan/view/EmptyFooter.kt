/*
 * Supplies a footer for a SpringView container that inflates spring_view_empty_footer and only
 * reports limit crossings to the changeState callback, leaving every animation hook empty.
 */
package com.ralvito.jingxuan.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.liaoinstan.springview.container.BaseHeader
import com.ralvito.jingxuan.R

class EmptyFooter(private val changeState: (isLimit: Boolean) -> Unit) : BaseHeader() {
    override fun getView(inflater: LayoutInflater?, viewGroup: ViewGroup?): View {
        return inflater!!.inflate(R.layout.spring_view_empty_footer, viewGroup, true)
    }

    override fun onLimitDes(view: View?, upORdown: Boolean) {
        // Forwards upORdown unchanged, so the caller decides what each direction means.
        changeState(upORdown)
    }

    override fun onDropAnim(view: View?, dy: Int) {

    }

    override fun onFinishAnim() {

    }

    override fun onPreDrag(rootView: View?) {

    }

    override fun onStartAnim() {

    }
}
