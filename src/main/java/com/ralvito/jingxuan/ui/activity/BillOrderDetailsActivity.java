/*
 * Loads the whole list in one request from onCreate, with no paging or pull refresh, and shows it
 * in a RecyclerView or, when empty, a no-data view. The request sends the current user's id and
 * the invoice id; the callback replaces the shared orders list, which the adapter reads directly.
 * Success and failure both end in showContent, so the screen settles on either the list or the
 * empty view.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.BillNotesDetailModel;
import com.ralvito.jingxuan.model.BillOrderListModel;
import com.ralvito.jingxuan.model.OrderListModel;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders one invoice covers; the invoice id comes in the extra "id".
 */
public class BillOrderDetailsActivity extends ToolBarsBaseActivity {

    private RecyclerView recyclerView;
    private View noData;
    private ImageView noDataIv;
    private TextView noDataTv;

    /**
     * Filled only by handleData; whether it is empty decides between list and empty view.
     */
    private final List<BillOrderListModel.DataBean.ItemsBean> orders = new ArrayList<>();
    private OrderAdapter adapter;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_order_details;
    }

    @Override
    protected String getToolbarTitle() {
        return "发票订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.bill_order_details_rv);
        noData = findViewById(R.id.no_data);
        noDataIv = findViewById(R.id.no_data_iv);
        noDataTv = findViewById(R.id.no_data_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);
        // A missing extra reaches loadOrders as null and is sent as an empty string.
        loadOrders(getIntent().getStringExtra("id"));
    }

    /**
     * The empty view's picture and text are set only when it is shown.
     */
    private void showContent(boolean hasData) {
        recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        noData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (!hasData) {
            noDataIv.setImageResource(R.drawable.icon_bill_no_data);
            noDataTv.setText("暂无订单");
        }
    }

    private void loadOrders(String invoiceId) {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<BillNotesDetailModel> callback = new LoadingCallback<BillNotesDetailModel>(this, false) {
            @Override
            public void handleData(BillNotesDetailModel model) {
                List<BillOrderListModel.DataBean.ItemsBean> items = model == null || model.getData() == null ? null : model.getData().getItems();
                // Cleared before adding, so a response replaces the list; null items leave it
                // empty and bring up the empty view.
                orders.clear();
                if (items != null) {
                    orders.addAll(items);
                }
                adapter.notifyDataSetChanged();
                showContent(!orders.isEmpty());
            }

            // Keeps whatever was shown; on the first and only load the list is still empty, so a
            // failure ends on the empty view along with the toast.
            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
                showContent(!orders.isEmpty());
            }

            @Override
            public void handleError(String message, int code) {
                ToastUtil.showText(message);
                showContent(!orders.isEmpty());
            }
        };
        // The user id comes from App; a null invoice id becomes an empty string.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getBillNotesDetail(App.Companion.getUserId(), invoiceId == null ? "" : invoiceId), callback, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the request if still running so its callback cannot reach views of a destroyed
        // screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_order_details, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            BillOrderListModel.DataBean.ItemsBean order = orders.get(position);
            // The order id is shown after an order-number prefix.
            holder.code.setText("订单号：" + order.getId());
            holder.price.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(order.getGoodsActuallyValue())));
            // One line per goods: name and count, e.g. "沙发 x1".
            StringBuilder goods = new StringBuilder();
            // Null order details leave the goods text empty.
            if (order.getOrderDetails() != null) {
                for (OrderListModel.DataBean.ItemsBean.OrderDetailsBean detail : order.getOrderDetails()) {
                    // A newline goes only between entries, e.g. two details give two lines with no
                    // trailing line break.
                    if (goods.length() > 0) goods.append('\n');
                    goods.append(detail.getShowName()).append(" x").append(detail.getSkuNumber());
                }
            }
            holder.goods.setText(goods.toString());
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }

    /**
     * Holds the three row views, found once per holder.
     */
    private static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView price;
        final TextView goods;

        OrderHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.item_billorder_tv_code);
            price = itemView.findViewById(R.id.item_billorder_tv_price);
            goods = itemView.findViewById(R.id.item_billorder_tv_goods);
        }
    }
}
