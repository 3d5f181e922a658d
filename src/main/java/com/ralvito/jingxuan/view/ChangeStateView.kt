/*
 * Shows a text label with an optional arrow image by inflating its layout into itself; callers
 * update it through setContent, or through setContentWithArrow when the arrow direction must
 * change as well.
 */
package com.ralvito.jingxuan.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ralvito.jingxuan.R

class ChangeStateView : ConstraintLayout {

    /**
     * Every constructor inflates the same layout attached to this view, so the child views exist
     * whichever constructor the framework picks.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.change_state_view,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.change_state_view,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,defStyle){
        LayoutInflater.from(context).inflate(R.layout.change_state_view,this,true)
    }

    fun setContent(content:String){
        findViewById<TextView>(R.id.tvContent)!!.let {
            it.text = content
        }
    }

    fun setContentWithArrow(content:String,isUp:Boolean){
        findViewById<TextView>(R.id.tvContent)!!.let {
            it.text = content
        }
        // Up uses image level 1 and down uses level 2; the arrow's drawable decides what each
        // level shows.
        if(isUp){
            findViewById<ImageView>(R.id.ivArrow)!!.setImageLevel(1)
        }else{
            findViewById<ImageView>(R.id.ivArrow)!!.setImageLevel(2)
        }
    }
}
