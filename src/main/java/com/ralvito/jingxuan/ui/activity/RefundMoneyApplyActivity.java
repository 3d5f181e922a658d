/*
 * Lets the user request a refund for one order, using goods, total price and order id passed in
 * through the intent. initView shows the goods list and the formatted total. Tapping the next
 * button records a statistics event and sends the refund request with an empty cause. A successful
 * reply opens RefundApplySuccessActivity with refund type 0 and the returned refund code, then
 * closes this screen. The pending request is disposed in onDestroy.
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
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.OrderDetailsModel;
import com.ralvito.jingxuan.model.RefundMoneyApplyModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 申请退款
 */
public class RefundMoneyApplyActivity extends ToolBarsBaseActivity {

    /**
     * The fields below are assigned by ButterKnife.bind in onCreate, before initView reads them.
     */
    @BindView(R.id.refund_tv_money)
    TextView refundTvMoney;
    @BindView(R.id.refund_rv_goods)
    RecyclerView refundRvGoods;
    @BindView(R.id.refund_tv_next)
    TextView refundTvNext;
    @BindView(R.id.refund_ll_close)
    LinearLayout refundLlClose;
    @BindView(R.id.refund_tv_money_title)
    TextView refundTvMoneyTitle;

    @Override protected int getLayoutId() {
        return R.layout.activity_refund_money_apply;
    }

    @Override protected String getTitleText() {
        return "退款申请";
    }

    /**
     * Holds the refund request in flight so onDestroy can cancel it.
     */
    private Disposable disposable;
    private String orderId;
    private CommonAdapter<OrderDetailsModel.DataBean.OrderDetailsBean> goodsAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // "goods_data" carries the order's parcelable items. "price" defaults to 0 when absent,
        // which then shows as a zero total.
        ArrayList<OrderDetailsModel.DataBean.OrderDetailsBean> goodsData = getIntent().getParcelableArrayListExtra
                ("goods_data");
        double allPrice = getIntent().getDoubleExtra("price", 0);
        orderId = getIntent().getStringExtra("order_id");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvGoods.setLayoutManager(manager);

        goodsAdapter = new CommonAdapter<OrderDetailsModel.DataBean.OrderDetailsBean>(this,R.layout.item_order_detail) {
            @Override protected void convert(ViewHolder holder, OrderDetailsModel.DataBean.OrderDetailsBean item, int position) {
                View llParent = holder.getView(R.id.item_allorderbody_ll_parent);
                ImageView ivPic = holder.getView(R.id.item_allorderbody_iv_pic);
                TextView tvName = holder.getView(R.id.item_allorderbody_tv_name);
                TextView tvPropety = holder.getView(R.id.item_allorderbody_tv_propety);
                TextView tvPrice = holder.getView(R.id.item_allorderbody_tv_price);
                TextView tvNum = holder.getView(R.id.item_allorderbody_tv_num);


                llParent.setBackground(ContextCompat.getDrawable(mContext, R.color.white));


                //商品图片
                String pic = item.getPic2();
                ImageConfig builder = ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build();
                ImageLoaders.load(pic, ivPic, builder);

                //商品名称
                tvName.setText(AppTextUtils.toStringOrEmpty(item.getShowName()));

                //属性
                StringBuilder propeties = new StringBuilder();
                // Attributes are joined as value, unit and two spaces, for example "500g  ".
                // Without attributes the item's own property text is shown instead.
                if (item.getAttrs() != null && item.getAttrs().size()>0) {
                    for (OrderDetailsModel.DataBean.OrderDetailsBean.AttrsBean attrsBean : item.getAttrs()) {
                        propeties.append(AppTextUtils.toStringOrEmpty(attrsBean.getValue()));
                        propeties.append(AppTextUtils.toStringOrEmpty(attrsBean.getUnit()));
                        propeties.append("  ");
                    }
                    tvPropety.setText(propeties.toString());
                } else {
                    tvPropety.setText(item.getPropety());
                }

                //价格
                tvPrice.setText(mContext.getString(R.string.mine_order_price, AppTextUtils.toStringOrEmpty(String.valueOf(item.getCurrentPrice()))));

                //数量
                tvNum.setText(mContext.getString(R.string.mine_goods_number, String.valueOf(item.getSkuNumber())));

            }
        };
        refundRvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setData(goodsData,true);


        // The total comes only from the intent extra; nothing is added up from the goods list.
        refundTvMoney.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(allPrice)));
    }


    /**
     * Calls the API's cancelRefund endpoint with the order id and the given cause. On success it
     * moves on to the result screen. Errors and failures are shown as toasts.
     */
    private void requestRefund(String orderId,String refundCause) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<RefundMoneyApplyModel> callback = new LoadingCallback<RefundMoneyApplyModel>(this,false) {
            @Override public void handleData(RefundMoneyApplyModel refundMoneyApplyModel) {
                Intent intent = new Intent(RefundMoneyApplyActivity.this, RefundApplySuccessActivity.class);
                // Refund type 0 and the server's refund code are passed on to the success screen.
                intent.putExtra("refund_type", 0);
                intent.putExtra("refund_code",refundMoneyApplyModel.getData().getRefundCode());
                RefundMoneyApplyActivity.this.startActivity(intent);
                // Finishing here means pressing back from the success screen skips this form.
                RefundMoneyApplyActivity.this.finish();
            }

            @Override public void handleError(String errorMessage, int errorCode) {
                ToastUtil.showText(errorMessage);
            }

            @Override public void handleFailure(String failureMessage) {
                ToastUtil.showText(failureMessage);
            }
        };
        disposable = helper.requestOptional(helper.getApiService().cancelRefund(orderId,refundCause), callback, false);
    }

    @OnClick(R.id.refund_tv_next)
    public void onViewClicked() {
        // Logs the refund-button click event before the request is sent.
        StatEventUtil.trackKvEvent("","",StatEventUtil.clickRefundBtn,this);
        // The refund cause is always sent as an empty string.
        requestRefund(orderId,"");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing the request keeps handleData from starting a new activity after this one is
        // destroyed.
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
