/*
 * A bottom sheet dialog that, after the base onCreate, sets its window to full width and to the
 * full screen height from system display metrics.
 */
package com.ralvevel.tools.view

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.view.ViewGroup

class MyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Resources.getSystem().displayMetrics.heightPixels)
    }

}
