/*
 * Toggles a brand row's selection and keeps the chosen index in the parent card's extras under
 * "selectedPosition". On EventBus it posts a ClassifiedBannerList.DataBean carrying the brand id
 * when a row is selected, or an empty one when it is deselected.
 */
package com.ralvito.jingxuan.ui.adapter

import android.view.View
import com.ralvito.jingxuan.model.ClassifiedBannerList
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

internal class BrandClickListener(
  private val view: View,
  private val previousPosition: Int,
  private val item: JSONObject,
  private val adapter: ClassifiedBrandViewAdapter,
  private val position: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    val selected = !view.isSelected
    view.isSelected = selected
    if (selected) {
      // Falls back to the index seen at bind time if extras has none. That earlier row is then
      // refreshed so it redraws as unselected.
      val lastPosition = adapter.cell.parent.extras.optInt("selectedPosition", previousPosition)
      adapter.cell.parent.extras.put("selectedPosition", position)
      adapter.notifyItemChanged(lastPosition)

      val id = item.optInt("id", -1)
      // With no id, the selection is still stored but no event is posted.
      if (id != -1) {
        val dataBean = ClassifiedBannerList.DataBean()
        dataBean.id = id.toString()
        EventBus.getDefault().post(dataBean)
      }
    } else {
      adapter.cell.parent.extras.put("selectedPosition", -1)
      EventBus.getDefault().post(ClassifiedBannerList.DataBean())
    }

  }
}
