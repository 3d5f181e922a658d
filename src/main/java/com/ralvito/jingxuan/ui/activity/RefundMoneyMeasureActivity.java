/*
 * Shows one refund's detail: its status, a list of progress lines, the amounts, the apply time,
 * the service code and the item's picture, name, price and count. onCreate binds the views.
 * initView then reads the "service_code" extra, sets up the list adapter, shows the in-progress
 * status as a default and starts the request. When the response arrives, showRefundDetail maps the
 * server status onto setRefundStatus and fills the views. The request's Disposable is kept so
 * onDestroy can cancel it if it is still running.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.RefundMoneyMeasureModel;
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

import java.util.Collections;

public class RefundMoneyMeasureActivity extends ToolBarsBaseActivity {

    @BindView(R.id.refund_iv_status)
    ImageView refundIvStatus;
    @BindView(R.id.refund_tv_status)
    TextView refundTvStatus;
    @BindView(R.id.refund_rv_logistic)
    RecyclerView refundRvLogistic;
    @BindView(R.id.refund_tv_should_price)
    TextView refundTvShouldPrice;
    @BindView(R.id.refund_tv_price)
    TextView refundTvPrice;
    @BindView(R.id.refund_ll_price)
    LinearLayout refundLlPrice;
    @BindView(R.id.refund_tv_time)
    TextView refundTvTime;
    @BindView(R.id.refund_tv_code)
    TextView refundTvCode;
    @BindView(R.id.servicepaper_details_iv_service_status)
    ImageView servicepaperDetailsIvServiceStatus;
    @BindView(R.id.servicepaper_details_tv_product_name)
    TextView servicepaperDetailsTvProductName;
    @BindView(R.id.servicepaper_details_tv_price)
    TextView servicepaperDetailsTvPrice;
    @BindView(R.id.servicepaper_details_tv_num)
    TextView servicepaperDetailsTvNum;

    /**
     * Raw-typed field holding the String adapter built in initView; showRefundDetail replaces its
     * rows.
     */
    private CommonAdapter adapter;
    /**
     * Null until loadRefundDetail assigns it; disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Taken from the launching intent; null if the extra is missing, and sent as it is in the
     * request.
     */
    private String serviceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        serviceCode = getIntent().getStringExtra("service_code");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvLogistic.setLayoutManager(linearLayoutManager);
        // Each row is one progress text, and the row container is given a state number by its
        // position. This lets single, first, middle and last rows be told apart.
        adapter = new CommonAdapter<String>(this, R.layout.item_refund_goods) {
            @Override
            protected void convert(ViewHolder viewHolder, final String str, final int position) {
                LogisticsRelativeLayout container = viewHolder.findView(R.id.item_send_detail_container);
                TextView tvStatus = viewHolder.findView(R.id.item_refund_tv_status);
                TextView tvCopy = viewHolder.findView(R.id.item_refund_tv_copy);
                container.setCurrentItem(true);
                // A one-row list matches both first and last, so this check must come before the
                // separate ones. With 1 item, row 0 gets 3. With 3 items, rows 0, 1 and 2 get 0, 1
                // and 2.
                if (position == 0 && position == getItemCount() - 1) {
                    container.setState(3);
                } else if (position == 0) {
                    container.setState(0);
                } else if (position == getItemCount() - 1) {
                    container.setState(2);
                } else {
                    container.setState(1);
                }
                // The copy action is hidden on every row of this list.
                tvCopy.setVisibility(View.GONE);
                tvStatus.setText(str);
            }
        };
        refundRvLogistic.setAdapter(adapter);
        // This default stays on screen until a response arrives, so the price row starts hidden.
        setRefundStatus(0);
        loadRefundDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载退款详情
     */
    private void loadRefundDetail() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<RefundMoneyMeasureModel> callback = new LoadingCallback<RefundMoneyMeasureModel>(this, false) {
            @Override
            public void handleData(RefundMoneyMeasureModel refundMoneyMeasureModel) {
                // A missing body or missing data leaves the defaults from initView on screen
                // without any message.
                if (refundMoneyMeasureModel == null || refundMoneyMeasureModel.getData() == null) {
                    return;
                }
                RefundMoneyMeasureModel.DataBean data = refundMoneyMeasureModel.getData();
                showRefundDetail(data);
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void handleError(String message, int code) {
                ToastUtil.showText(message);
            }
        };
        // The handle is kept so onDestroy can cancel a request still in flight after the screen
        // closes.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getRefundServiceInfo(serviceCode), callback, false);
    }

    /**
     * 展示售后详情
     */
    private void showRefundDetail(RefundMoneyMeasureModel.DataBean data) {
        // Server values "1", "2" and "3" map to local states 0, 1 and 2; any other value keeps the
        // status already shown.
        if ("1".equals(data.getRefundStatus())) {
            setRefundStatus(0);
        } else if ("2".equals(data.getRefundStatus())) {
            setRefundStatus(1);
        } else if ("3".equals(data.getRefundStatus())) {
            setRefundStatus(2);
        }
        // The list is reversed in place before it reaches the adapter, so rows appear in the
        // opposite order to the server's and the model's own list is changed too.
        Collections.reverse(data.getScheduleInfo());
        adapter.updateData(data.getScheduleInfo(), true);
        // Both amounts go through formatMoney and the shared price string. This row shows the
        // refund amount and the next one shows the real refund amount.
        refundTvShouldPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(data.getRefundMoney())));
        refundTvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(data.getRealRefundMoney())));
        refundTvTime.setText(AppTextUtils.toStringOrEmpty(data.getApplyTime()));
        refundTvCode.setText(AppTextUtils.toStringOrEmpty(data.getRefundServiceCode()));
        ImageLoaders.load(data.getPic(), servicepaperDetailsIvServiceStatus, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build());
        servicepaperDetailsTvProductName.setText(data.getServiceName());
        servicepaperDetailsTvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(data.getTotalMoney())));
        servicepaperDetailsTvPrice.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        // The count gets a multiplication-sign prefix; for example, num 2 shows as "×2".
        servicepaperDetailsTvNum.setText("×" + data.getNum());
    }

    /**
     * 设置退款状态
     *
     * @param status 0:退款中
     *               1:退款成功
     *               2:退款关闭
     */
    private void setRefundStatus(int status) {
        // Only 0, 1 and 2 change the views; any other value leaves them as they were. The price
        // row is visible only for 1, so the real refund amount shows only on the success state.
        switch (status) {
            case 0:
                refundIvStatus.setImageResource(R.drawable.icon_refund_ing);
                refundTvStatus.setText("退款中");
                refundLlPrice.setVisibility(View.GONE);
                break;
            case 1:
                refundIvStatus.setImageResource(R.drawable.icon_refund_success);
                refundTvStatus.setText("退款成功");
                refundLlPrice.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundIvStatus.setImageResource(R.drawable.icon_refund_failure);
                refundTvStatus.setText("退款关闭");
                refundLlPrice.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "退款详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_money_measure;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before loadRefundDetail assigned the handle, and
        // isDisposed skips one that has already finished or been cancelled.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
