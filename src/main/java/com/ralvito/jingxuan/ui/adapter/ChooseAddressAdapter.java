/*
 * A ListView adapter over province names that highlights one position. setSelectedPosition moves
 * the highlight and redraws the list. Rows are recycled, so each bind sets both the background and
 * the text colour for the row's current state.
 */
package com.ralvito.jingxuan.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvito.jingxuan.R;

import java.util.List;

/**
 * The province column of the address picker. The selected province is shown white with red text,
 * the others grey.
 */
public class ChooseAddressAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names;
    /**
     * Position of the highlighted row; a value outside 0 to count-1 highlights no row.
     */
    private int selectedPosition;

    public ChooseAddressAdapter(Context context, int selectedPosition, List<String> names) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        // The list is kept as given; a null list shows zero rows.
        this.names = names;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The full redraw greys the old row and whitens the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_address_province, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.item_choose_address_province_tv);
        nameView.setText(names.get(position));
        // Both branches set colours because a recycled row may still carry the previous highlight;
        // e.g. moving the selection from 2 to 5 redraws row 2 grey.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.red_eb5033));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f5f3f2));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
        }
        return convertView;
    }
}
