/*
 * Wraps a divider layout in a ConstraintLayout so it can be placed by class name in XML or built
 * in code; each of the three constructors inflates the same layout into this view and adds no
 * behaviour.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ralvito.jingxuan.R

class DividerOnePixView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.divier_one_pix,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.divier_one_pix,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,defStyle){
        LayoutInflater.from(context).inflate(R.layout.divier_one_pix,this,true)
    }
}
