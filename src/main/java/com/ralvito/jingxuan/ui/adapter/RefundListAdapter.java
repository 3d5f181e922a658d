package com.ralvito.jingxuan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.RefundListModel;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.nestedListview.NestFullListViewAdapter;
import com.ralvito.jingxuan.view.nestedListview.NestFullViewHolder;

import java.util.List;

/**
 * The goods (or the one service) of a refund in the refund list: picture, name, price and
 * quantity. A tap on a line goes to the refund's click listener.
 */
public class RefundListAdapter extends NestFullListViewAdapter<RefundListModel.DataBean.ItemsBean.OrderDetailsBean> {

    private final Context context;
    private final View.OnClickListener listener;

    public RefundListAdapter(Context context, int layoutId,
                             List<RefundListModel.DataBean.ItemsBean.OrderDetailsBean> datas,
                             View.OnClickListener listener) {
        // The layout must hold the five item_allorderbody views that onBind looks up.
        super(layoutId, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBind(int position, RefundListModel.DataBean.ItemsBean.OrderDetailsBean bean, NestFullViewHolder holder) {
        ImageView picView = holder.getView(R.id.item_allorderbody_iv_pic);
        TextView nameView = holder.getView(R.id.item_allorderbody_tv_name);
        TextView propertyView = holder.getView(R.id.item_allorderbody_tv_propety);
        TextView priceView = holder.getView(R.id.item_allorderbody_tv_price);
        TextView numView = holder.getView(R.id.item_allorderbody_tv_num);

        // The placeholder shows until the picture arrives.
        ImageLoaders.load(bean.getPic(), picView, ImageConfig.newEmptyBuilder()
                .setPlaceholder(R.drawable.defult_img_goods_details).build());
        nameView.setText(AppTextUtils.toStringOrEmpty(bean.getShowName()));
        // Refund lines have no property text, so it is set empty on each bind instead of keeping
        // what the layout or an earlier bind left there.
        propertyView.setText("");
        priceView.setText(context.getString(R.string.mine_order_price, AppTextUtils.formatMoney(bean.getPrice())));
        numView.setText(context.getString(R.string.mine_goods_number, String.valueOf(bean.getNum())));
        // Every line gets the same listener and no position, so a tap on any goods line acts as a
        // tap on the whole refund.
        holder.getConvertView().setOnClickListener(listener);
    }
}
