/*
 * Fetches the logistics detail for the order code passed in the intent and fills a header of text
 * and image views plus a timeline list with what the server returns. onCreate runs initViews
 * before loadLogistics because the response callback writes into the views and the adapter that
 * initViews creates. The one request's Disposable is kept in a field and shared between
 * loadLogistics and onDestroy, which cancels it if it is still running. The network result reaches
 * the screen only through showLogistics, and only when the response carries a data object.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.SendDetailModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.LogisticsRelativeLayout;

import io.reactivex.disposables.Disposable;

/**
 * 物流详情 of one order ("order_code"): carrier, waybill number, state, delivery worker and
 * address, and the carrier's messages as a timeline, newest first as the server sends them.
 */
public class SendDetailsActivity extends ToolBarsBaseActivity {

    private ImageView ivPic;
    private TextView tvState;
    private TextView tvCompany;
    private TextView tvNumber;
    private TextView tvCopy;
    private View llWorker;
    private TextView tvWorker;
    private TextView tvAddress;
    /**
     * Created once in initViews and filled by showLogistics; its rows style themselves from their
     * position and the list size, so the same message can look different in a longer or shorter
     * list.
     */
    private CommonAdapter<SendDetailModel.DataBean.MessagesBean> adapter;
    /**
     * Holds the subscription of the single logistics request so onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_details;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_order_status_look_dispatch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The order code is read once. The call must come after initViews, since a fast response
        // would otherwise reach showLogistics before the views and adapter exist.
        loadLogistics(getIntent().getStringExtra("order_code"));
    }

    private void initViews() {
        ivPic = findViewById(R.id.send_details_iv_pic);
        tvState = findViewById(R.id.send_details_tv_state);
        tvCompany = findViewById(R.id.send_details_tv_company);
        tvNumber = findViewById(R.id.send_details_tv_number);
        tvCopy = findViewById(R.id.send_details_tv_copy);
        llWorker = findViewById(R.id.send_details_ll_worker);
        tvWorker = findViewById(R.id.send_details_tv_worker);
        tvAddress = findViewById(R.id.send_details_tv_address);
        RecyclerView rv = findViewById(R.id.send_details_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<SendDetailModel.DataBean.MessagesBean>(this, R.layout.item_send_details) {
            @Override
            protected void convert(ViewHolder holder, SendDetailModel.DataBean.MessagesBean message, int position) {
                // The container view receives both the current-row flag and a position state,
                // which together decide how the timeline row is drawn.
                LogisticsRelativeLayout item = holder.getView(R.id.item_send_detail_container);
                TextView tvStatus = holder.getView(R.id.item_send_detail_tv_status);
                TextView tvTime = holder.getView(R.id.item_send_detail_tv_time);
                tvStatus.setText(AppTextUtils.toStringOrEmpty(message.getContext()));
                tvTime.setText(AppTextUtils.toStringOrEmpty(message.getTime()));
                // Only the newest message is marked as the current one.
                item.setCurrentItem(position == 0);
                // The single-row case is tested first because position 0 would otherwise match the
                // next branch. With 3 messages, positions 0, 1 and 2 get states 0, 1 and 2. With 1
                // message, its one row gets state 3. With 4 messages, positions 1 and 2 both get
                // state 1.
                if (position == 0 && position == getItemCount() - 1) {
                    item.setState(3);
                } else if (position == 0) {
                    item.setState(0);
                } else if (position == getItemCount() - 1) {
                    item.setState(2);
                } else {
                    item.setState(1);
                }
            }
        };
        rv.setAdapter(adapter);
    }

    private void loadLogistics(String orderCode) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        // The returned Disposable replaces any earlier one in the field. Only the request started
        // here is tracked.
        disposable = helper.requestOptional(helper.getApiService().getLogisticsDetail(orderCode),
                new LoadingCallback<SendDetailModel>(this, false) {
                    @Override
                    public void handleData(SendDetailModel model) {
                        // A response without a data object leaves the screen as the layout drew
                        // it, and no message is shown to the user.
                        if (model.getData() != null) {
                            showLogistics(model.getData());
                        }
                    }

                    @Override
                    public void handleError(String message, int code) {
                        // The error code is not used; only the message is shown.
                        ToastUtil.showText(message);
                    }

                    @Override
                    public void handleFailure(String message) {
                        // A failure to complete the request is reported the same way as a server
                        // error.
                        ToastUtil.showText(message);
                    }
                }, false);
    }

    private void showLogistics(final SendDetailModel.DataBean data) {
        // The placeholder is set so the image view is not blank while the picture loads or if it
        // cannot be loaded.
        ImageLoaders.load(data.getPic(), ivPic, ImageConfig.newEmptyBuilder()
                .setPlaceholder(R.drawable.defult_img_goods_details).build());
        // The raw state value is turned into display text by AppTextUtils.getShippingStatus rather
        // than shown as it arrives.
        tvState.setText(AppTextUtils.getShippingStatus(data.getState()));
        tvCompany.setText(AppTextUtils.toStringOrEmpty(data.getDeliveryName()));
        tvNumber.setText(AppTextUtils.toStringOrEmpty(data.getNu()));
        // TextUtils.isEmpty treats null and "" alike, so the copy action is hidden whenever there
        // is no waybill number. The listener below is attached either way.
        tvCopy.setVisibility(TextUtils.isEmpty(data.getNu()) ? View.GONE : View.VISIBLE);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the number read from data at click time, the same value shown in
                // tvNumber.
                AppTextUtils.copyToClipboard(SendDetailsActivity.this, data.getNu());
            }
        });
        // The worker row is hidden only when both name and phone are empty. If just one is
        // present, the row shows, and the missing part goes into the format string after passing
        // through toStringOrEmpty.
        if (TextUtils.isEmpty(data.getWorkName()) && TextUtils.isEmpty(data.getWorkPhone())) {
            llWorker.setVisibility(View.GONE);
        } else {
            llWorker.setVisibility(View.VISIBLE);
            tvWorker.setText(getString(R.string.mine_order_send_info,
                    AppTextUtils.toStringOrEmpty(data.getWorkName()), AppTextUtils.toStringOrEmpty(data.getWorkPhone())));
        }
        // Area and address are joined with no separator between them.
        tvAddress.setText(AppTextUtils.toStringOrEmpty(data.getArea()) + AppTextUtils.toStringOrEmpty(data.getAddress()));
        // Hands the message list to the adapter, which binds each row through convert above.
        adapter.setData(data.getMessages(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops an unfinished request from delivering its result to callbacks that touch
        // views of a destroyed activity. The check skips requests that have already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
