/*
 * Shows one order's details, looked up by the order id from the launching intent, and offers the
 * action buttons that the order's trade state allows. onCreate sets up the goods list and calls
 * loadOrderDetails. On success, orderData is stored and bindOrderData fills the labels, sets
 * tradeState, createTime, payAmount and restTime, and picks which rows and buttons show.
 * onViewClicked reads tradeState to choose between the cancel, delete, confirm-receipt, delivery
 * and payment flows; server replies then reload or close the screen. For an unpaid order,
 * timerHandler runs a one-hour payment countdown based on the server's clock, and onDestroy stops
 * it.
 */
package com.ralvito.jingxuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newboom.common.dialog.DialogUtils;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.EmptyResponse;
import com.ralvito.jingxuan.model.OrderCancelReasonModel;
import com.ralvito.jingxuan.model.OrderDetailsModel;
import com.ralvito.jingxuan.model.ServiceTimeModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.ApiManager;
import com.ralvito.jingxuan.utils.DateTimeFormats;
import com.ralvito.jingxuan.utils.HttpCallback;
import com.ralvito.jingxuan.utils.PriceFormatter;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.Dialog.BottomSelectDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * ButterKnife.bind in onCreate fills the view fields below, so they are null before that call and
 * must not be touched earlier.
 */
public class OrderDetailsActivity extends ToolBarsBaseActivity {

    @BindView(R.id.order_detail_rv_goods)
    RecyclerView orderDetailRvGoods;
    @BindView(R.id.order_detail_tv_username)
    TextView orderDetailTvUsername;
    @BindView(R.id.order_detail_tv_userphone)
    TextView orderDetailTvUserphone;
    @BindView(R.id.order_detail_tv_useraddress)
    TextView orderDetailTvUseraddress;
    @BindView(R.id.order_detail_tv_paytype)
    TextView orderDetailTvPaytype;
    @BindView(R.id.order_detail_ll_paytype)
    LinearLayout orderDetailLlPaytype;
    @BindView(R.id.order_detail_tv_ordernum)
    TextView orderDetailTvOrdernum;
    @BindView(R.id.order_detail_tv_submittime)
    TextView orderDetailTvSubmittime;
    @BindView(R.id.order_detail_tv_paytime)
    TextView orderDetailTvPaytime;
    @BindView(R.id.order_detail_ll_paytime)
    LinearLayout orderDetailLlPaytime;
    @BindView(R.id.order_detail_ll_accessoriesmoney)
    LinearLayout orderDetailLlAccessoriesmoney;
    @BindView(R.id.order_detail_tv_accessoriesmoney)
    TextView orderDetailTvAccessoriesmoney;
    @BindView(R.id.order_detail_ll_designmoney)
    LinearLayout orderDetailLlDesignmoney;
    @BindView(R.id.order_detail_tv_designmoney)
    TextView orderDetailTvDesignmoney;
    @BindView(R.id.order_detail_ll_frontmoney)
    LinearLayout orderDetailLlFrontmoney;
    @BindView(R.id.order_detail_tv_frontmoney)
    TextView orderDetailTvFrontmoney;
    @BindView(R.id.order_detail_ll_installmoney)
    LinearLayout orderDetailLlInstallmoney;
    @BindView(R.id.order_detail_tv_installmoney)
    TextView orderDetailTvInstallmoney;
    @BindView(R.id.order_detail_tv_transmoney)
    TextView orderDetailTvTransmoney;
    @BindView(R.id.order_detail_tv_discount)
    TextView orderDetailTvDiscount;
    @BindView(R.id.order_detail_tv_status)
    TextView orderDetailTvStatus;
    @BindView(R.id.order_detail_tv_resttime)
    TextView orderDetailTvResttime;
    @BindView(R.id.order_detail_tv_payprice)
    TextView orderDetailTvPayprice;
    @BindView(R.id.order_detail_tv_closereason)
    TextView orderDetailTvClosereason;
    @BindView(R.id.order_detail_btn_statusleft)
    TextView orderDetailBtnLeft;
    @BindView(R.id.order_detail_btn_statusright)
    TextView orderDetailBtnRight;
    @BindView(R.id.order_detail_tv_goodsmoney)
    TextView orderDetailTvGoodsmoney;
    @BindView(R.id.order_detail_tv_closetime)
    TextView orderDetailTvClosetime;
    @BindView(R.id.order_detail_ll_closetime)
    LinearLayout orderDetailLlClosetime;
    @BindView(R.id.order_detail_tv_closetime_title)
    TextView orderDetailTvClosetimeTitle;


    /**
     * Value in milliseconds. bindOrderData first sets it from the expire time; for state 1 the
     * countdown result replaces it, and each timer tick lowers it by 1000.
     */
    private long restTime;//剩余支付时间
    /**
     * Each request method reassigns this to the ApiManager singleton just before subscribing.
     */
    private ApiManager apiManager;
    /**
     * Holds the subscription of the latest request only, because each request method overwrites
     * it; onDestroy disposes whatever it holds at that moment.
     */
    private Disposable disposable;
    /**
     * Created in initGoodsList and refilled by bindOrderData with the order's goods lines.
     */
    private CommonAdapter<OrderDetailsModel.DataBean.OrderDetailsBean> goodsAdapter;
    private String orderId;
    /**
     * Kept in a field so the confirm listener can read the selection from the same dialog instance
     * and dismiss it.
     */
    private BottomSelectDialog<OrderCancelReasonModel.DataBean> cancelReasonDialog;
    /**
     * Creation time and formatted amount, both set by bindOrderData and handed to
     * PayActivity.start by the pay button.
     */
    private String createTime;
    private String payAmount;
    /**
     * "0" means the details have not loaded yet, and both buttons ignore clicks while it holds;
     * bindOrderData replaces it with the server's trade state.
     */
    private String tradeState = "0";
    /**
     * Latest loaded order, or null until the first load succeeds; the left button reads its refund
     * state for state 97.
     */
    private OrderDetailsModel.DataBean orderData;

    /**
     * Drives the countdown on the main thread. startCountdown posts the first message, and each
     * tick reposts itself one second later until restTime drops below 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 10 is handled; any other code is ignored.
            if (msg.what == 10) {
                // Returning without reposting ends the message chain, so the label keeps the
                // timed-out text.
                if (restTime < 1) {
                    //"已超时"
                    orderDetailTvResttime.setText(getString(R.string.mine_order_timed));
                    return;
                }
                // The current value is shown before the subtraction. With restTime 2500 the ticks
                // show 2500, 1500 and 500 ms; the next tick finds -500 and shows the timed-out
                // text.
                orderDetailTvResttime.setText(getString(R.string.mine_order_time_rest,
                        DateTimeFormats.formatDuration(restTime)));
                restTime = restTime - 1000;
                timerHandler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.mine_order_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * initGoodsList must run before loadOrderDetails. It reads orderId, which the details request
     * sends, and it creates goodsAdapter, which bindOrderData fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initGoodsList();
        loadOrderDetails();
    }

    private void initGoodsList() {
        // Read from the order_id extra and passed unchanged to every request this screen makes.
        orderId = getIntent().getStringExtra("order_id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderDetailRvGoods.setLayoutManager(linearLayoutManager);
        // Binds each goods line of the order to one item_order_detail row.
        goodsAdapter = new CommonAdapter<OrderDetailsModel.DataBean.OrderDetailsBean>(this,
                R.layout.item_order_detail) {

            @Override
            protected void convert(ViewHolder holder, OrderDetailsModel.DataBean.OrderDetailsBean bean, int position) {
                View viewLLParent = holder.getView(R.id.item_allorderbody_ll_parent);
                ImageView imgPic = holder.getView(R.id.item_allorderbody_iv_pic);
                TextView tvName = holder.getView(R.id.item_allorderbody_tv_name);
                TextView tvPropety = holder.getView(R.id.item_allorderbody_tv_propety);
                TextView tvPrice = holder.getView(R.id.item_allorderbody_tv_price);
                TextView tvNum = holder.getView(R.id.item_allorderbody_tv_num);

                viewLLParent.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                // Loads the pic2 image, showing the goods placeholder drawable until it arrives.
                ImageLoaders.load(bean.getPic2(), imgPic, ImageConfig
                        .newEmptyBuilder()
                        .setPlaceholder(R.drawable.defult_img_goods_details)
                        .build());
                tvName.setText(PriceFormatter.safeText(bean.getShowName()));
                // Attribute values are joined with two trailing spaces each, so "Red" and "L" give
                // "Red  L  ". A null or empty list leaves the property text empty.
                StringBuilder builder = new StringBuilder();
                if (bean.getAttrs() != null && bean.getAttrs().size() > 0) {
                    for (OrderDetailsModel.DataBean.OrderDetailsBean.AttrsBean s : bean.getAttrs()) {
                        builder.append(PriceFormatter.safeText(s.getValue()));
                        builder.append("  ");
                    }
                }
                tvPropety.setText(builder.toString());
                // The current price is turned into text with String.valueOf before safeText and
                // the price format string are applied.
                tvPrice.setText(mContext.getString(R.string.mine_order_price,
                        PriceFormatter.safeText(String.valueOf(bean.getCurrentPrice()))));
                tvNum.setText(mContext.getString(R.string.mine_goods_number,
                        String.valueOf(bean.getSkuNumber())));
            }

        };
        orderDetailRvGoods.setAdapter(goodsAdapter);

    }

    /**
     * Both buttons dispatch on tradeState. The checks are separate ifs, but their state strings
     * differ, so at most one branch runs per click. The right button acts only in states 1 and 4.
     */
    @OnClick({R.id.order_detail_btn_statusleft, R.id.order_detail_btn_statusright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_btn_statusleft://左边按钮
                if ("0".equals(tradeState)) {//订单数据尚未加载
                    return;
                }
                if ("1".equals(tradeState)) {//待付款-取消订单
                    DialogUtils.showConfirmDialog(this, "是否确认取消订单?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming fetches the cancel reasons; the order is cancelled only
                            // after a reason is picked in the bottom dialog.
                            loadCancelReasons(orderId);
                        }
                    }, ContextCompat.getColor(this, R.color.red_eb5033),
                            ContextCompat.getColor(this, R.color.black_333333));
                }
                if ("2".equals(tradeState) || "3".equals(tradeState)) {//2、3: 取消订单
                    DialogUtils.showConfirmDialog(this, "是否确认取消订单?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadRefundCancelReasons(orderId);
                        }
                    }, ContextCompat.getColor(this, R.color.red_eb5033),
                            ContextCompat.getColor(this, R.color.black_333333));
                }
                // States 4, 5 and 6 open the delivery details screen, passing the order id under
                // the order_code key.
                if ("4".equals(tradeState) || "5".equals(tradeState) || "6".equals(tradeState)) {
                    Intent intent = new Intent(OrderDetailsActivity.this, SendDetailsActivity.class);
                    intent.putExtra("order_code", orderId);
                    startActivity(intent);
                }
                // Closed or cancelled states offer deletion after confirmation; the matching label
                // comes from bindOrderData.
                if ("98".equals(tradeState) || "-3".equals(tradeState)
                        || "-2".equals(tradeState) || "-1".equals(tradeState)) {
                    //删除订单
                    DialogUtils.showConfirmDialog(this, "是否确认删除订单?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteOrder();
                        }
                    }, ContextCompat.getColor(this, R.color.red_eb5033),
                            ContextCompat.getColor(this, R.color.black_333333));
                }
                // State 97 allows deletion only when the refund state is not "1". With "1",
                // bindOrderData hides this button, and a click here does nothing.
                if (orderData != null && "97".equals(tradeState) && !"1".equals(orderData.getRefundState())) {
                    DialogUtils.showConfirmDialog(this, "是否确认删除订单?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteOrder();
                        }
                    }, ContextCompat.getColor(this, R.color.red_eb5033),
                            ContextCompat.getColor(this, R.color.black_333333));
                }
                break;
            case R.id.order_detail_btn_statusright://右边按钮
                if ("0".equals(tradeState)) {//订单数据尚未加载
                    return;
                }
                if ("1".equals(tradeState)) {//待付款-去支付
                    // restTime is either the expire time from bindOrderData or the value the
                    // countdown has reached. Below 1 the order counts as timed out, and payment is
                    // refused.
                    if (restTime < 1) {
                        ToastUtil.showText("订单已超时");
                        return;
                    }
                    // Starts payment with the order id, creation time and formatted amount, then
                    // closes this screen, so nothing is reloaded here after paying.
                    PayActivity.start(this, true, orderId, createTime, payAmount);
                    finish();
                }

                // State 4 asks for confirmation before marking the order as received.
                if ("4".equals(tradeState)) {//4:待收货-确认收货
                    DialogUtils.showConfirmDialog(this, "是否确认收货?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmReceipt();
                        }
                    }, ContextCompat.getColor(this, R.color.red_eb5033),
                            ContextCompat.getColor(this, R.color.black_333333));
                }

                break;
            default:
                break;
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // On success this screen finishes. Errors and failures only show a toast and leave the
        // order on screen.
        apiManager = ApiManager.Companion.getInstance();
        HttpCallback<EmptyResponse> callback = new HttpCallback<EmptyResponse>(this, false) {
            @Override
            public void onError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void onSuccess(EmptyResponse bean) {
                Log.i("tag", "删除订单成功!");
                finish();
            }
        };
        disposable = apiManager.subscribe(apiManager.getApi().deleteOrder(orderId), callback, false);
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // On success the details are reloaded, so bindOrderData redraws the rows and buttons for
        // the new trade state.
        apiManager = ApiManager.Companion.getInstance();
        HttpCallback<EmptyResponse> callback = new HttpCallback<EmptyResponse>(this, false) {
            @Override
            public void onError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void onSuccess(EmptyResponse bean) {
                //重新刷新数据
                loadOrderDetails();
            }
        };
        disposable = apiManager.subscribe(apiManager.getApi().confirmFinishOrder(orderId), callback, false);
    }

    /**
     * Called from onCreate, after confirming receipt or submitting a cancel reason, and from
     * onActivityResult. Errors only show a toast, so if the first load fails, tradeState stays "0"
     * and both buttons stay inert.
     */
    private void loadOrderDetails() {
        apiManager = ApiManager.Companion.getInstance();
        HttpCallback<OrderDetailsModel> callback = new HttpCallback<OrderDetailsModel>(this, false) {
            @Override
            public void onError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void onSuccess(OrderDetailsModel bean) {
                orderData = bean.getData();
                bindOrderData(orderData);
            }
        };
        disposable = apiManager.subscribe(apiManager.getApi().getOrderDetail(orderId), callback, false);
    }

    /**
     * A null order returns before any field or view changes. A null goods list keeps the adapter's
     * previous items. The state fields are set first because the visibility branches and later
     * clicks read them.
     */
    private void bindOrderData(final OrderDetailsModel.DataBean data) {
        if (data == null) return;
        if (data.getOrderDetails() != null) {
            goodsAdapter.setData(data.getOrderDetails());
        }
        // Must be assigned before the branches below, which compare this field rather than the
        // parameter.
        tradeState = data.getTradeState();
        createTime = data.getCreateTime();
        payAmount = PriceFormatter.formatPrice(data.getActualPayment());
        // Starts from the server's expire time; for state 1 startCountdown later replaces it with
        // the time left.
        restTime = data.getExpireTime();
        orderDetailTvUsername.setText(PriceFormatter.safeText(data.getConsigneeName()));
        orderDetailTvUserphone.setText(PriceFormatter.safeText(data.getConsigneePhone()));
        orderDetailTvUseraddress.setText(getString(R.string.mine_order_adress,
                PriceFormatter.safeText((data.getArea() + data.getAddress()))));
        orderDetailTvPaytype.setText(PriceFormatter.payTypeName(data.getPayType()));
        orderDetailTvOrdernum.setText(PriceFormatter.safeText(data.getOrderCode()));
        orderDetailTvSubmittime.setText(PriceFormatter.safeText(data.getCreateTime()));
        orderDetailTvPaytime.setText(PriceFormatter.safeText(data.getPayTime()));
        orderDetailTvGoodsmoney.setText(getString(R.string.mine_order_price,
                PriceFormatter.formatPrice(data.getGoodsValue())));
        orderDetailTvAccessoriesmoney.setText(getString(R.string.mine_order_price_add,
                PriceFormatter.formatPrice(data.getTotalAssistMoney())));
        orderDetailTvDesignmoney.setText(getString(R.string.mine_order_price_add,
                PriceFormatter.formatPrice(data.getDesignMoney())));
        orderDetailTvTransmoney.setText(getString(R.string.mine_order_price_add,
                PriceFormatter.formatPrice(data.getTransportMoney())));
        orderDetailTvInstallmoney.setText(getString(R.string.mine_order_price_add,
                PriceFormatter.formatPrice(data.getTotalFitMoney())));
        orderDetailTvDiscount.setText(getString(R.string.mine_order_price_reduce,
                PriceFormatter.formatPrice(data.getTotalCoupon())));
        // Default close-reason text built from the cancel cause. The state branches below may hide
        // it or replace it.
        String hint = getString(R.string.mine_appointment_reason_close,
                PriceFormatter.safeText(data.getCancelCause()));
        orderDetailTvClosereason.setText(PriceFormatter.spanText(hint, 0, 5,
                ContextCompat.getColor(OrderDetailsActivity.this, R.color.black_333333), 13));

        // Paid orders keep the resource text. States 1, -2 and -3, or any order with an empty pay
        // time, get an inline amount-due label instead.
        String hint_pay = getString(R.string.mine_order_price_pay,
                PriceFormatter.formatPrice(data.getActualPayment()));
        // 未支付时使用 "应付金额:"
        hint_pay = "1".equals(tradeState)
                || "-2".equals(tradeState)
                || "-3".equals(tradeState)
                || TextUtils.isEmpty(data.getPayTime())
                ? "应付金额: ¥ " + PriceFormatter.formatPrice(data.getActualPayment())
                : hint_pay;
        // For example, state 5 with an empty pay time still shows the amount-due label, while
        // state 4 with a pay time keeps the resource text.
        orderDetailTvPayprice.setText(PriceFormatter.spanText(hint_pay, 0, 5,
                ContextCompat.getColor(OrderDetailsActivity.this, R.color.black_333333), 13));

        /**************** 以下显示控制 **********************/
        //判断是否是服务订单
        if ("1".equals(data.getServiceOrderFlag())) {
            // A service flag of "1" shows the accessories, design and front-money rows; any other
            // value, including null, hides all three.
            setServiceVisible(true);
        } else {
            setServiceVisible(false);
        }
        //判断是否需要上门安装
        if ("1".equals(data.getWhetherInstall())) {
            // Only an install flag of "1" shows the installation fee row.
            setInstallVisible(true);
        } else {
            setInstallVisible(false);
        }

        if ("1".equals(tradeState)) {//待付款-去付款和取消订单, 需在下单后1小时内支付
            orderDetailLlPaytype.setVisibility(View.GONE);//未支付,支付方式隐藏
            orderDetailLlPaytime.setVisibility(View.GONE);//未支付,支付时间隐藏
            orderDetailBtnLeft.setVisibility(View.VISIBLE);
            orderDetailBtnRight.setVisibility(View.VISIBLE);
            orderDetailBtnLeft.setText(getString(R.string.mine_order_status_cancel_order));
            orderDetailBtnRight.setText("去付款");
            orderDetailLlClosetime.setVisibility(View.GONE);//待付款隐藏订单关闭时间
            orderDetailTvClosereason.setVisibility(View.GONE);//待付款隐藏关闭原因
            // The countdown is measured from the creation time; the one-hour window is applied in
            // startCountdown.
            startCountdown(data.getCreateTime());//开始倒计时
        } else if ("2".equals(tradeState) || "3".equals(tradeState)) {//2、3: 取消订单
            orderDetailTvResttime.setVisibility(View.GONE);//隐藏剩余时间
            orderDetailTvClosereason.setVisibility(View.GONE);//隐藏关闭原因
            // In states 2 and 3, a refund state of "4" hides the left button, so no cancellation
            // is offered; any other refund state shows it.
            if ("4".equals(data.getRefundState())) {
                orderDetailBtnLeft.setVisibility(View.GONE);
            } else {
                orderDetailBtnLeft.setVisibility(View.VISIBLE);//显示左侧按钮
            }
            orderDetailBtnRight.setVisibility(View.GONE);//隐藏右侧按钮
            orderDetailBtnLeft.setText(getString(R.string.mine_order_status_cancel_order));
            orderDetailLlClosetime.setVisibility(View.GONE);//隐藏订单关闭时间
        } else if ("4".equals(tradeState)) {//4:待收货-确认收货和查看配送
            orderDetailTvResttime.setVisibility(View.GONE);//待收货隐藏剩余时间
            orderDetailBtnLeft.setVisibility(View.VISIBLE);
            orderDetailBtnRight.setVisibility(View.VISIBLE);
            orderDetailBtnLeft.setText(getString(R.string.mine_order_status_look_dispatch));
            orderDetailLlClosetime.setVisibility(View.GONE);//待收货隐藏订单关闭时间
            orderDetailBtnRight.setText(getString(R.string.mine_order_status_confirm_delivery));
            orderDetailTvClosereason.setVisibility(View.GONE);
        } else if ("5".equals(tradeState) || "6".equals(tradeState)) {//5、6:已完成
            orderDetailTvResttime.setVisibility(View.GONE);//已完成隐藏剩余时间
            orderDetailTvClosereason.setVisibility(View.GONE);//已完成隐藏关闭原因
            // The close-time row is reused to show the finish time, under a changed title.
            orderDetailTvClosetimeTitle.setText("完成时间");
            orderDetailLlClosetime.setVisibility(View.VISIBLE);//已完成显示订单完成时间
            orderDetailTvClosetime.setText(PriceFormatter.safeText(data.getFinishTime()));
            orderDetailBtnLeft.setVisibility(View.GONE);//已完成隐藏查看配送
            orderDetailBtnLeft.setText(getString(R.string.mine_order_status_look_dispatch));
            orderDetailBtnRight.setVisibility(View.GONE);//已完成隐藏按钮
        } else if ("98".equals(tradeState) || "-1".equals(tradeState)
                || "-3".equals(tradeState) || "-2".equals(tradeState)) {//已关闭/已取消-删除订单
            orderDetailTvResttime.setVisibility(View.GONE);//已关闭隐藏剩余时间
            orderDetailBtnLeft.setVisibility(View.VISIBLE);
            orderDetailBtnRight.setVisibility(View.GONE);//已关闭隐藏右侧按钮
            orderDetailLlPaytype.setVisibility(View.GONE);//已关闭隐藏支付方式
            orderDetailBtnLeft.setText(R.string.mine_order_status_delete_order);
            orderDetailLlClosetime.setVisibility(View.VISIBLE);//已关闭显示订单关闭时间
            orderDetailTvClosetimeTitle.setText("关闭时间:");
            orderDetailTvClosetime.setText(PriceFormatter.safeText(data.getCloseTime()));
            orderDetailTvClosereason.setVisibility(View.VISIBLE);//已关闭显示订单关闭原因
            // Only -3 and -2 get a reason text. For 98 and -1, hint_red stays empty, so the
            // visible reason line shows nothing.
            String hint_red = "";
            if ("-3".equals(tradeState)) {
                hint_red = getString(R.string.mine_appointment_reason_close, "超时未支付");
            } else if ("-2".equals(tradeState)) {
                hint_red = getString(R.string.mine_appointment_reason_close,
                        PriceFormatter.safeText(data.getCancelCause()));
            }
            orderDetailTvClosereason.setText(PriceFormatter.spanText(hint_red, 0, 5,
                    ContextCompat.getColor(OrderDetailsActivity.this, R.color.black_333333), 13));
            //没有支付时间时隐藏支付时间
            if (TextUtils.isEmpty(data.getPayTime())) {
                orderDetailLlPaytime.setVisibility(View.GONE);//未支付,支付时间隐藏
            } else {
                orderDetailLlPaytime.setVisibility(View.VISIBLE);//显示支付时间
            }
        } else if ("97".equals(data.getTradeState()) && !"1".equals(data.getRefundState())) {//97:已退款--删除订单
            // Reached only for state 97 with a refund state other than "1". The reason line keeps
            // the cancel-cause text set before the branches.
            orderDetailTvResttime.setVisibility(View.GONE);//已退款隐藏剩余时间
            orderDetailBtnLeft.setVisibility(View.VISIBLE);
            orderDetailBtnRight.setVisibility(View.GONE);//已退款隐藏右侧按钮
            orderDetailBtnLeft.setText(R.string.mine_order_status_delete_order);
            orderDetailLlClosetime.setVisibility(View.VISIBLE);//已退款显示关闭时间
            orderDetailTvClosetimeTitle.setText("关闭时间:");
            orderDetailTvClosetime.setText(PriceFormatter.safeText(data.getCloseTime()));
            orderDetailTvClosereason.setVisibility(View.VISIBLE);//已退款显示关闭原因

        } else {
            // Any other state, including 97 with refund state "1", shows no action buttons; rows
            // not touched here keep the visibility they had.
            orderDetailBtnLeft.setVisibility(View.GONE);//默认隐藏左侧按钮
            orderDetailBtnRight.setVisibility(View.GONE);//默认隐藏右侧按钮
        }

        // Runs after the state chain and overrides it for state 97. The remaining-time view
        // becomes a visible refund badge, even while refunding, with a fixed status label. Tapping
        // the badge opens the refund details for the order's refund code.
        if ("97".equals(data.getTradeState())) {
            orderDetailTvResttime.setVisibility(View.VISIBLE);
            if ("1".equals(data.getRefundState())) {
                orderDetailTvResttime.setText("退款中");
            } else {
                orderDetailTvResttime.setText("退款成功");
            }
            orderDetailTvResttime.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.rectangle_dedede_transparent_5dp));
            orderDetailTvStatus.setText("待发货");
            orderDetailTvClosereason.setVisibility(View.VISIBLE);
            orderDetailTvResttime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailsActivity.this,
                            OrderDetailsRefundActivity.class);
                    intent.putExtra("refund_code", data.getRefundCode());
                    startActivityForResult(intent, 0);
                }
            });
        } else {
            // Clears the background so a badge drawable from an earlier load in state 97 does not
            // remain after the state changes.
            orderDetailTvResttime.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            orderDetailTvStatus.setText(PriceFormatter.tradeStateName(data.getTradeState()));
        }
    }

    /**
     * Shows or hides the accessories, design and front-money rows together.
     */
    private void setServiceVisible(boolean isVis) {
        if (isVis) {
            orderDetailLlAccessoriesmoney.setVisibility(View.VISIBLE);
            orderDetailLlDesignmoney.setVisibility(View.VISIBLE);
            orderDetailLlFrontmoney.setVisibility(View.VISIBLE);
        } else {
            orderDetailLlAccessoriesmoney.setVisibility(View.GONE);
            orderDetailLlDesignmoney.setVisibility(View.GONE);
            orderDetailLlFrontmoney.setVisibility(View.GONE);
        }
    }

    private void setInstallVisible(boolean isVisible) {
        if (isVisible) {
            orderDetailLlInstallmoney.setVisibility(View.VISIBLE);
        } else {
            orderDetailLlInstallmoney.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new single-select bottom dialog from the reasons on every call and stores it in
     * cancelReasonDialog, which the confirm listener reads.
     */
    private void showCancelReasonDialog(final String id,
                                        ArrayList<OrderCancelReasonModel.DataBean> data) {
        //动态的去创建对话框
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_more", false);//单选
        bundle.putParcelableArrayList("select_data", data);
        cancelReasonDialog = BottomSelectDialog.newInstance(bundle);
        cancelReasonDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderCancelReasonModel.DataBean> list =
                        cancelReasonDialog.getSelectedList();
                // With nothing selected, a toast asks for a reason and the dialog stays open.
                if (list == null || list.size() < 1) {
                    ToastUtil.showText("请先选择取消订单原因!");
                    return;
                }
                // Dismisses the dialog, then sends one cancelOrder request for each selected
                // entry, with the reason's name as the second argument.
                cancelReasonDialog.dismissDialog();
                for (OrderCancelReasonModel.DataBean dataBean : list) {
                    submitCancelReason(id, String.valueOf(dataBean.getName()));
                }
            }
        });
        cancelReasonDialog.show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    /**
     * 查询取消订单原因
     */
    private void loadCancelReasons(final String orderId) {
        // Fetches the reason list. A missing or empty list shows a failure toast instead of the
        // dialog.
        apiManager = ApiManager.Companion.getInstance();
        HttpCallback<OrderCancelReasonModel> callback = new HttpCallback<OrderCancelReasonModel>(this, false) {
            @Override
            public void onError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void onSuccess(OrderCancelReasonModel bean) {
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    showCancelReasonDialog(orderId, bean.getData());
                } else {
                    ToastUtil.showText("取消订单失败,请重试");
                }
            }
        };
        disposable = apiManager.subscribe(apiManager.getApi().getCancelReasons(), callback, false);
    }

    /**
     * 查询退款取消订单原因
     */
    private void loadRefundCancelReasons(final String orderId) {
        // Used for states 2 and 3; it calls the same getCancelReasons endpoint and opens the same
        // dialog as loadCancelReasons.
        apiManager = ApiManager.Companion.getInstance();
        HttpCallback<OrderCancelReasonModel> callback = new HttpCallback<OrderCancelReasonModel>(this, false) {
            @Override
            public void onError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void onSuccess(OrderCancelReasonModel bean) {
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    showCancelReasonDialog(orderId, bean.getData());
                } else {
                    ToastUtil.showText("取消订单失败,请重试");
                }
            }
        };
        disposable = apiManager.subscribe(apiManager.getApi().getCancelReasons(), callback, false);
    }


    /**
     * 提交取消原因
     */
    private void submitCancelReason(String orderId, String id) {
        // The second parameter carries the selected reason's name text. On success the details
        // reload so the new state redraws.
        apiManager = ApiManager.Companion.getInstance();
        HttpCallback<EmptyResponse> callback = new HttpCallback<EmptyResponse>(this, false) {
            @Override
            public void onError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.showText(message);
            }

            @Override
            public void onSuccess(EmptyResponse bean) {
                //重新刷新数据
                loadOrderDetails();
            }
        };
        disposable = apiManager.subscribe(apiManager.getApi().cancelOrder(orderId, id), callback, false);
    }

    /**
     * Uses the server's current time, not the device clock, as "now" and allows one hour from the
     * parsed creation time.
     */
    private void startCountdown(String date_time) {
        try {
            // If the creation time cannot be parsed, no request is made and no tick starts, so
            // restTime keeps the expire time from bindOrderData.
            final long time = DateTimeFormats.parseDateTime(date_time);
            ApiManager api = ApiManager.Companion.getInstance();
            HttpCallback<ServiceTimeModel> callback = new HttpCallback<ServiceTimeModel>(this, false) {
                // Without server time the order is treated as timed out; restTime 0 makes the pay
                // button refuse.
                @Override
                public void onError(String error, int code) {
                    //"已超时"
                    restTime = 0;
                    orderDetailTvResttime.setText(getString(R.string.mine_order_timed));
                    ToastUtil.showText(error);
                }

                @Override
                public void onFailure(String message) {
                    //"已超时"
                    restTime = 0;
                    orderDetailTvResttime.setText(getString(R.string.mine_order_timed));
                    ToastUtil.showText(message);
                }

                @Override
                public void onSuccess(ServiceTimeModel bean) {
                    // If the server time is 20 minutes after creation, restTime = 3,600,000 −
                    // 1,200,000 = 2,400,000 ms, or 40 minutes. At 70 minutes it is negative, and
                    // the timed-out text shows.
                    restTime = time + 60 * 60 * 1000 - bean.getData();
                    // Ticking starts only when at least one full second remains; below that, the
                    // timed-out text shows at once.
                    if (restTime < 1000) {
                        orderDetailTvResttime.setText(getString(R.string.mine_order_timed));
                    } else {
                        // The first tick runs after one second, so the label keeps its previous
                        // text until then.
                        timerHandler.sendEmptyMessageDelayed(10, 1000);
                    }
                }
            };
            disposable = api.subscribe(api.getApi().getServiceTime(), callback, false);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the details only for request code 1 with an OK result; other results leave the
        // screen as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadOrderDetails();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so no tick updates views after the activity is
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        // Disposes only the subscription most recently stored, and only if it is still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
