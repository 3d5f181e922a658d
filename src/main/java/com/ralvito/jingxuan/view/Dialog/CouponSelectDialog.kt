/*
 * Shows a bottom-anchored list of coupons where at most one is marked selected, working directly
 * on the isSelected flags of the passed-in objects. The constructor records which coupon was
 * selected on entry, then wires up the list, a restore action and a confirm action. Tapping a row
 * either clears that row or, through selectCoupon, makes it the only selected one and redraws.
 * Confirming posts the first selected couponNo, or "0" when none is, on the default EventBus.
 * Restoring puts the flags back to their entry state before closing.
 */
package com.ralvito.jingxuan.view.Dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CouponListBean
import com.ralvito.jingxuan.model.EventSelectCoupon
import com.ralvito.jingxuan.ui.adapter.CouponSelectBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

class CouponSelectDialog(ctx: Context, couponList: ArrayList<CouponListBean.DataBean.AllCategoriesBean>, callBack: (Int) -> Unit) {

    private val dialog = Dialog(ctx)
    private val adapter = MultiTypeAdapter()
    private val items = Items()

    private var coupons = couponList
    /**
     * Holds "0" when nothing was selected on entry, otherwise the couponNo of the first coupon
     * selected then; clInfo uses it to restore the flags.
     */
    private var selectedCouponNo = "0"

    init {
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.hp_select_coupon_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // Back press and outside taps do not close the dialog; the clInfo and confirm handlers
        // dismiss it.
        dialog.setCancelable(false)

        //选中的优惠券
        val tempList = ArrayList<CouponListBean.DataBean.AllCategoriesBean>()
        couponList.forEach {
            if (it.isSelected){
                tempList.add(it)
            }
        }
        if (tempList.isNotEmpty()){
            selectedCouponNo = tempList[0].couponNo
        }

        val bgView: ConstraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.bgView)!!
        val bgParams = bgView.layoutParams
        // Sets the panel to 80% of the screen height; for example, 2000 px gives 1600 px.
        bgParams.height = (0.8f * DisplayUtils.getScreenHeight()).toInt()

        // The row position t indexes coupons directly because items is filled from the same list
        // in the same order. Tapping a selected row only unselects it; tapping an unselected row
        // goes through selectCoupon, which clears any other selection.
        adapter.register(CouponListBean.DataBean.AllCategoriesBean::class.java, CouponSelectBinder { t ->
            if (coupons[t].isSelected){
                coupons[t].isSelected = false
                adapter.notifyDataSetChanged()
            }else{
                selectCoupon(coupons[t].couponNo)
            }
        })
        adapter.items = items

        val rvList: RecyclerView = dialogView.findViewById<RecyclerView>(R.id.rvList)!!
        rvList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        rvList.adapter = adapter
        items.addAll(couponList)

        //取消选择，恢复打开时的选中状态
        val clInfo: ConstraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.clInfo)!!
        clInfo.setOnClick {
            // With no selection on entry, restoring means clearing every flag.
            if (selectedCouponNo == "0"){
                coupons.forEach {
                    it.isSelected = false
                }
            }else{
                val couponTempList = ArrayList<CouponListBean.DataBean.AllCategoriesBean>()
                couponList.forEach {
                    if (it.couponNo == selectedCouponNo){
                        couponTempList.add(it)
                    }
                }
                // Flags are reset only when the entry coupon is found by couponNo; otherwise the
                // current selection stays.
                if (couponTempList.isNotEmpty()){
                    coupons.forEach {
                        it.isSelected = false
                    }
                    couponTempList[0].isSelected = true
                }
            }
            dialog.dismiss()
        }

        //确认选择
        val btnConfirm: TextView = dialogView.findViewById<TextView>(R.id.btnConfirm)!!
        btnConfirm.setOnClick {
            val couponTempList = ArrayList<CouponListBean.DataBean.AllCategoriesBean>()
            couponList.forEach {
                if (it.isSelected){
                    couponTempList.add(it)
                }
            }
            // Only the first selected coupon is reported, and "0" stands for none.
            val id = if (couponTempList.isEmpty()) "0" else couponTempList[0].couponNo
            EventBus.getDefault().post(EventSelectCoupon(id))
            dialog.dismiss()
        }

        //完成Dialog创建
        val window = dialog.window
        val lp = window!!.attributes;
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // Colour 0 is fully transparent, so only the inflated layout draws a background.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setWindowAnimations(R.style.DialogFadeCenterInOutAnim)
    }

    fun show(){
        dialog.show() }

    /**
     * Clears every flag, then sets only the first coupon whose couponNo equals id. An id with no
     * match leaves nothing selected, and every row is redrawn.
     */
    fun selectCoupon(id: String){
        coupons.forEach {
            it.isSelected = false
        }

        val tempList = ArrayList<CouponListBean.DataBean.AllCategoriesBean>()
        coupons.forEach {
            if (it.couponNo == id){
                tempList.add(it)
            }
        }
        if (tempList.isNotEmpty()){
            tempList[0].isSelected = true
        }
        adapter.notifyDataSetChanged()
    }
}
