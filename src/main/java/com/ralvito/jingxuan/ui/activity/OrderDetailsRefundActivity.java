/*
 * Shows the detail of one refund, identified by the refund_code string extra of the launching
 * intent. onCreate binds the views and calls initView, which sets up the product list adapter and
 * then starts a single request for the refund detail. The callback passes a non-null result to
 * showRefundDetail, which picks the status text and the visible result rows and fills the list and
 * the text fields. The request's Disposable is kept so onDestroy can dispose it if the screen
 * closes first.
 */
package com.ralvito.jingxuan.ui.activity;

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
import com.ralvito.jingxuan.model.RefundDetailModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;

/**
 * 退款详情
 */
public class OrderDetailsRefundActivity extends ToolBarsBaseActivity {

    @BindView(R.id.refund_tv_status)
    TextView refundTvStatus;
    @BindView(R.id.refund_tv_donetime)
    TextView refundTvDonetime;
    @BindView(R.id.refund_tv_totalmoney)
    TextView refundTvTotalmoney;
    @BindView(R.id.refund_ll_totalmoney)
    LinearLayout refundLlTotalmoney;
    @BindView(R.id.refund_line_totalmoney)
    LinearLayout refundLineTotalmoney;
    @BindView(R.id.refund_tv_result)
    TextView refundTvResult;
    @BindView(R.id.refund_rv_goods)
    RecyclerView refundRvGoods;
    @BindView(R.id.refund_tv_reason)
    TextView refundTvReason;
    @BindView(R.id.refund_tv_money)
    TextView refundTvMoney;
    @BindView(R.id.refund_tv_applytime)
    TextView refundTvApplytime;
    @BindView(R.id.refund_tv_code)
    TextView refundTvCode;
    /**
     * Set by loadRefundDetail from the request call and null until then, which onDestroy checks.
     */
    private io.reactivex.disposables.Disposable disposable;

    private String refundCode;
    private CommonAdapter<RefundDetailModel.DataBean.RefundProductsBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_refund_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts with every result row visible, the success layout, until the response arrives; a
        // status outside those handled in showRefundDetail leaves it that way.
        setStatusVisibility(0);
        // getStringExtra gives null when the extra is missing, and the value is passed unchanged
        // to getRefundDetail.
        refundCode = getIntent().getStringExtra("refund_code");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvGoods.setLayoutManager(linearLayoutManager);
        // Each row shows one refunded product with the item_order_detail layout. The adapter is
        // created before loadRefundDetail runs because showRefundDetail hands its data to this
        // field.
        adapter = new CommonAdapter<RefundDetailModel.DataBean.RefundProductsBean>(this, R.layout.item_order_detail) {
            @Override
            protected void convert(ViewHolder holder,
                             RefundDetailModel.DataBean.RefundProductsBean refundProductsBean, int position) {

                View itemAllorderbodyLlParent = holder.getView(R.id.item_allorderbody_ll_parent);
                ImageView itemAllorderbodyIvPic = holder.getView(R.id.item_allorderbody_iv_pic);
                TextView itemAllorderbodyTvName = holder.getView(R.id.item_allorderbody_tv_name);
                TextView itemAllorderbodyTvPropety = holder.getView(R.id.item_allorderbody_tv_propety);
                TextView itemAllorderbodyTvPrice = holder.getView(R.id.item_allorderbody_tv_price);
                TextView itemAllorderbodyTvNum = holder.getView(R.id.item_allorderbody_tv_num);

                itemAllorderbodyLlParent.setBackground(ContextCompat.getDrawable(mContext, R.color.white));

                ImageLoaders.load(refundProductsBean.getPic(), itemAllorderbodyIvPic, ImageConfig
                        .newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build());
                itemAllorderbodyTvName.setText(AppTextUtils.toStringOrEmpty(refundProductsBean.getShowName()));
                // Joins each attribute as its value, then its unit, then two spaces. For
                // attributes (500, g) and (2, kg) the text is "500g  2kg  " with the trailing
                // spaces kept; a null or empty list gives an empty string.
                StringBuilder sbPropety = new StringBuilder();
                if (null != refundProductsBean.getAttrs() && refundProductsBean.getAttrs().size() > 0){
                    for (RefundDetailModel.DataBean.RefundProductsBean.AttrsBean attrsBean : refundProductsBean.getAttrs()){
                        sbPropety.append(AppTextUtils.toStringOrEmpty(attrsBean.getValue()));
                        sbPropety.append(AppTextUtils.toStringOrEmpty(attrsBean.getUnit()));
                        sbPropety.append("  ");
                    }
                }
                itemAllorderbodyTvPropety.setText(sbPropety.toString());
                // Price and quantity go into the mine_order_price and mine_goods_number format
                // strings as their String.valueOf text.
                itemAllorderbodyTvPrice.setText(mContext.getString(R.string.mine_order_price, AppTextUtils.toStringOrEmpty(String.valueOf(refundProductsBean.getPrice()))));
                itemAllorderbodyTvNum.setText(mContext.getString(R.string.mine_goods_number, String.valueOf(refundProductsBean.getNum())));
            }
        };
        refundRvGoods.setAdapter(adapter);
        // Runs last so that the layout manager and adapter exist before any response can arrive.
        loadRefundDetail();
    }

    /**
     * 退款结果选择布局显示状态
     *
     * @param state 0、退款成功；1、退款失败；2、退款进行中
     */
    private void setStatusVisibility(int state) {
        // The total-money views appear only on success (0). The result text and done time are
        // hidden only while in progress (2). Any other value leaves visibility unchanged.
        switch (state) {
            case 0:
                refundLlTotalmoney.setVisibility(View.VISIBLE);
                refundLineTotalmoney.setVisibility(View.VISIBLE);
                refundTvResult.setVisibility(View.VISIBLE);
                refundTvDonetime.setVisibility(View.VISIBLE);
                break;
            case 1:
                refundLlTotalmoney.setVisibility(View.GONE);
                refundLineTotalmoney.setVisibility(View.GONE);
                refundTvResult.setVisibility(View.VISIBLE);
                refundTvDonetime.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundLlTotalmoney.setVisibility(View.GONE);
                refundLineTotalmoney.setVisibility(View.GONE);
                refundTvResult.setVisibility(View.GONE);
                refundTvDonetime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载退款详情
     */
    private void loadRefundDetail() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // Success data goes through onDetailLoaded. Failures and errors both only show the message
        // as a toast, and the error code is not used.
        LoadingCallback<RefundDetailModel> callback = new LoadingCallback<RefundDetailModel>(this, false) {
            @Override
            public void handleData(RefundDetailModel data) {
                onDetailLoaded(data);
            }

            public void onDetailLoaded(RefundDetailModel data) {
                // A missing body or data section ends here with no message, and the screen keeps
                // its initial layout.
                if (null == data || null == data.getData()) {
                    return;
                }
                showRefundDetail(data.getData());
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };
        // The returned Disposable is kept so onDestroy can stop the request; the call uses the
        // refundCode read in initView.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getRefundDetail(refundCode), callback, false);
    }

    /**
     * 退款详情界面显示
     */
    private void showRefundDetail(RefundDetailModel.DataBean dataBean) {
        // The server check status maps onto setStatusVisibility's states: "0" (in progress) gives
        // 2, "1" (success) gives 0, and "2" (failure) gives 1. Any other value sets neither the
        // text nor the visibility, yet the fields below are still filled.
        if ("0".equals(dataBean.getFinanceCheckStatus())) {
            refundTvStatus.setText("退款中");
            setStatusVisibility(2);
        } else if ("1".equals(dataBean.getFinanceCheckStatus())) {
            refundTvStatus.setText("退款成功");
            setStatusVisibility(0);
            // On success the result line names the payment method the money goes back to, and the
            // total uses the formatted refund money.
            refundTvResult.setText("退回" + AppTextUtils.getPayTypeName(dataBean.getPayType()));
            refundTvTotalmoney.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(dataBean.getRefundMoney())));
        } else if ("2".equals(dataBean.getFinanceCheckStatus())) {
            refundTvStatus.setText("退款失败");
            setStatusVisibility(1);
            // On failure the result line carries the disagree reason, or an empty reason when none
            // is given.
            refundTvResult.setText(getString(R.string.mine_failed_reason, AppTextUtils.toStringOrEmpty(dataBean.getDisagreeReason())));
        }
        // Both this view and the apply-time view below take createTime.
        refundTvDonetime.setText(dataBean.getCreateTime());
        // Hands the refunded products to the adapter built in initView.
        adapter.setData(dataBean.getRefundProducts(), true);
        refundTvReason.setText(dataBean.getRefundCause());
        refundTvMoney.setText(AppTextUtils.formatMoney(dataBean.getRefundMoney()));
        refundTvApplytime.setText(AppTextUtils.toStringOrEmpty(dataBean.getCreateTime()));
        refundTvCode.setText(AppTextUtils.toStringOrEmpty(dataBean.getRefundCode()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is null if the screen is destroyed before loadRefundDetail assigned it, and
        // the dispose call is skipped when the request has already been disposed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
