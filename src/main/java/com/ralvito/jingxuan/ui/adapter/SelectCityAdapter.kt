/*
 * Shows CitysBean names in rows whose divider view appears only when the next city has the same
 * letter. setCities replaces the list and redraws, and a tap on a row passes that row's city to
 * callBack.
 */
package com.ralvito.jingxuan.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CitysBean

/**
 * 城市列表
 */
class SelectCityAdapter(val callBack: (CitysBean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return cities.size
    }

    class CityViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val cities: java.util.ArrayList<CitysBean> = java.util.ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as CityViewHolder, position)
    }

    fun setCities(data: java.util.ArrayList<CitysBean>) {
        cities.clear()
        cities.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the internal list itself, so changes made through it are not announced to the
     * RecyclerView.
     */
    fun getCities(): java.util.ArrayList<CitysBean> {
        return cities
    }

    fun createHolder(viewGroup: ViewGroup, position: Int): CityViewHolder {
        return CityViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_select_city, null))
    }

    fun bindViewHolder(viewHolder: CityViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.city)!!.text = cities[position].cityName

        // Passes only when a next city exists. With 5 cities, position 3 passes (5 >= 5) and
        // position 4 fails, so the last row's divider is not set here.
        if (cities.size >= (position + 2)) {
            if (position != (cities.size - 1)) {
                if (cities[position].letter == (cities[position + 1].letter)) {
                    viewHolder.itemView.findViewById<View>(R.id.view)!!.visibility = View.VISIBLE
                } else {
                    viewHolder.itemView.findViewById<View>(R.id.view)!!.visibility = View.GONE
                }
            } else {
                viewHolder.itemView.findViewById<View>(R.id.view)!!.visibility = View.GONE
            }
        }

        // position is captured at bind time, and the callback reads cities at that index when
        // tapped.
        viewHolder.itemView.rootView.setOnClick {
            callBack.invoke(cities[position])
        }
    }
}
