/*
 * Wraps each subclass screen in a shared toolbar layout. onCreate makes the status bar
 * transparent, installs activity_toolbar_base, sizes the toolbar for the status bar and makes the
 * left button finish the activity. Layouts a subclass then passes to setContentView are inflated
 * into the root container under the toolbar, so subclasses must call super.onCreate first.
 */
package com.ralvito.jingxuan.ui.activity

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.view.View
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.setInvisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.view.ToolbarView

open class ToolbarBaseActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    StatusBarUtils.setTransparentStatusBar(this)
    super.onCreate(savedInstanceState)
    // Calls the superclass version directly, because the override below inflates into
    // toolbarBaseRootView, which exists only after this layout is set.
    super.setContentView(R.layout.activity_toolbar_base)
    val toolBar = findViewById<ToolbarView>(R.id.flToolbar)!!
    StatusBarUtils.adjustViewHeight(this, toolBar)
    setLeftClickListener(View.OnClickListener { finish() })
  }

  fun setTitle(text: String) {
    findViewById<ToolbarView>(R.id.flToolbar)!!.setTextByCenter(text)
  }

  fun setLeftClickListener(l: View.OnClickListener) {
    findViewById<ToolbarView>(R.id.flToolbar)!!.setOnClickListenerByLeftTextView(l)
  }

  fun setBottomLineVisible(visible: Boolean) {
    findViewById<ToolbarView>(R.id.flToolbar)!!.findViewById<View>(R.id.toolbarBottomLine)!!
      .setInvisible(!visible)
  }

  override fun setContentView(@LayoutRes layoutResID: Int) {
    layoutInflater.inflate(layoutResID, findViewById<ConstraintLayout>(R.id.toolbarBaseRootView), true)
  }
}
