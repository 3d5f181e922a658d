/*
 * Binds the goods lines of one order on the invoice screen inside a nested list. Each line shows
 * the same picture, name, attributes, price and quantity as in the order list, plus a check box.
 * The select flag is fixed when the adapter is built and sets the box on the first line; later
 * toggles by the user go to the caller's listener. The other lines keep an invisible box that
 * still takes space, so their content lines up with the first line.
 */
package com.ralvito.jingxuan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.OrderListModel;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.nestedListview.NestFullListViewAdapter;
import com.ralvito.jingxuan.view.nestedListview.NestFullViewHolder;

import java.util.List;

/**
 * The goods lines of one order on the invoice screen. The order is chosen as a whole, so only the
 * first line carries the check box; it starts as select and reports changes to the listener.
 */
public class OrderDetailAdapter extends NestFullListViewAdapter<OrderListModel.DataBean.ItemsBean.OrderDetailsBean> {

    private final Context context;
    /**
     * Every bind of the first line sets its box back to this value.
     */
    private final boolean select;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public OrderDetailAdapter(Context context, int layoutId,
                              List<OrderListModel.DataBean.ItemsBean.OrderDetailsBean> datas,
                              boolean select, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(layoutId, datas);
        this.context = context;
        this.select = select;
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void onBind(int position, OrderListModel.DataBean.ItemsBean.OrderDetailsBean bean, NestFullViewHolder holder) {
        ImageView picView = holder.getView(R.id.item_allorderbody_iv_pic);
        TextView nameView = holder.getView(R.id.item_allorderbody_tv_name);
        TextView propertyView = holder.getView(R.id.item_allorderbody_tv_propety);
        TextView priceView = holder.getView(R.id.item_allorderbody_tv_price);
        TextView numView = holder.getView(R.id.item_allorderbody_tv_num);
        // Each row's layout holds a check box, even where it is hidden.
        CheckBox checkBox = holder.getView(R.id.item_allorderbody_cb);

        ImageLoaders.load(bean.getPic2(), picView, ImageConfig.newEmptyBuilder()
                .setPlaceholder(R.drawable.defult_img_goods_details).build());
        nameView.setText(AppTextUtils.toStringOrEmpty(bean.getShowName()));
        // Attributes are joined as value, unit and two spaces, e.g. "120cm  red  ".
        StringBuilder property = new StringBuilder();
        if (bean.getAttrs() != null) {
            for (OrderListModel.DataBean.ItemsBean.OrderDetailsBean.AttrsBean attr : bean.getAttrs()) {
                property.append(AppTextUtils.toStringOrEmpty(attr.getValue()));
                property.append(AppTextUtils.toStringOrEmpty(attr.getUnit()));
                property.append("  ");
            }
        }
        // trim drops the trailing spaces, giving "120cm  red"; with no attributes the text is
        // empty.
        propertyView.setText(property.toString().trim());
        priceView.setText(context.getString(R.string.mine_order_price, AppTextUtils.formatMoney(bean.getCurrentPrice())));
        numView.setText(context.getString(R.string.mine_goods_number, String.valueOf(bean.getSkuNumber())));

        // The listener is taken off while the state is set, so binding does not report a change.
        checkBox.setOnCheckedChangeListener(null);
        // Only the first line, position 0, shows the box for the whole order.
        if (position == 0) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(select);
            // The listener is attached after setChecked, so only a tap by the user is reported,
            // never the bound state.
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            // INVISIBLE rather than GONE keeps the box's space, and its listener is already
            // removed, so a hidden box reports nothing.
            checkBox.setVisibility(View.INVISIBLE);
        }
    }
}
