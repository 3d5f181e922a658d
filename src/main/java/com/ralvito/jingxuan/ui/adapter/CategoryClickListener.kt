/*
 * Opens ClassifiedGoodsBrandActivity for a tapped category, passing its id and a title made from
 * the parent card's PARENT_CLASSIFIED_NAME extra and the category name, joined by two spaces.
 */
package com.ralvito.jingxuan.ui.adapter

import android.view.View
import com.ralvito.jingxuan.ui.activity.ClassifiedGoodsBrandActivity
import org.json.JSONObject

internal class CategoryClickListener(
  private val item: JSONObject,
  private val view: View,
  private val name: String,
  private val adapter: ClassifiedViewAdapter,
  private val position: Int
) : (View) -> Unit {
  override fun invoke(it: View) {

    val id = item.optString("id")

    val parentName = adapter.cell.parent.extras.optString("PARENT_CLASSIFIED_NAME")

    ClassifiedGoodsBrandActivity.start(view.context, id, "$parentName  $name", "")

  }
}
