/*
 * Shows one service order's details, fetched by the code passed in the "service_code" intent
 * extra, and offers the actions that fit its status. onCreate binds the views and requests the
 * detail. The response goes to showServiceDetail, which turns the server's status string into
 * orderType and sets the text, visibility and button labels. The two bottom buttons then switch on
 * orderType to cancel, pay, confirm completion, delete or open another screen. Status updates
 * reload the detail, and deletion finishes the screen with RESULT_OK. For unpaid orders, a Handler
 * counts down a one-hour payment window that starts at the creation time, and the pay button
 * checks it first.
 */
package com.ralvito.jingxuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.OrderCancelReasonModel;
import com.ralvito.jingxuan.model.ServiceDetailModel;
import com.ralvito.jingxuan.model.ServiceTimeModel;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.DateTimeFormats;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.Dialog.BottomSelectDialog;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ServicePaperMesureActivity extends ToolBarsBaseActivity {

    @BindView(R.id.servicepaper_details_tv_status)
    TextView servicepaperDetailsTvStatus;
    @BindView(R.id.servicepaper_details_tv_installer)
    TextView servicepaperDetailsTvInstaller;
    @BindView(R.id.servicepaper_details_iv_service_status)
    ImageView servicepaperDetailsIvServiceStatus;
    @BindView(R.id.servicepaper_details_tv_product_name)
    TextView servicepaperDetailsTvProductName;
    @BindView(R.id.servicepaper_details_tv_price)
    TextView servicepaperDetailsTvPrice;
    @BindView(R.id.servicepaper_details_tv_time)
    TextView servicepaperDetailsTvTime;
    @BindView(R.id.servicepaper_details_tv_paper_name)
    TextView servicepaperDetailsTvPaperName;
    @BindView(R.id.servicepaper_details_tv_paper_phone)
    TextView servicepaperDetailsTvPaperPhone;
    @BindView(R.id.servicepaper_details_tv_paper_adress)
    TextView servicepaperDetailsTvPaperAdress;
    @BindView(R.id.servicepaper_details_tv_paper_paytype)
    TextView servicepaperDetailsTvPaperPaytype;
    @BindView(R.id.servicepaper_details_tv_paper_num)
    TextView servicepaperDetailsTvPaperNum;
    @BindView(R.id.servicepaper_details_tv_pay_price)
    TextView servicepaperDetailsTvPayPrice;
    @BindView(R.id.servicepaper_details_tv_submit_time)
    TextView servicepaperDetailsTvSubmitTime;
    @BindView(R.id.servicepaper_details_tv_close_time)
    TextView servicepaperDetailsTvCloseTime;
    @BindView(R.id.servicepaper_details_tv_close_time_title)
    TextView servicepaperDetailsTvCloseTimeTitle;
    @BindView(R.id.servicepaper_details_tv_pay_price_title)
    TextView servicepaperDetailsTvPayPriceTitle;
    @BindView(R.id.servicepaper_details_ll_paytype)
    LinearLayout servicepaperDetailsLlPaytype;
    @BindView(R.id.servicepaper_details_ll_num)
    LinearLayout servicepaperDetailsLlNum;
    @BindView(R.id.servicepaper_details_ll_price)
    LinearLayout servicepaperDetailsLlPrice;
    @BindView(R.id.servicepaper_details_ll_submit_time)
    LinearLayout servicepaperDetailsLlSubmitTime;
    @BindView(R.id.servicepaper_details_ll_close_time)
    LinearLayout servicepaperDetailsLlCloseTime;
    @BindView(R.id.servicepaper_details_btn_sleft)
    TextView servicepaperDetailsBtnSleft;
    @BindView(R.id.servicepaper_details_btn_right)
    TextView servicepaperDetailsBtnRight;
    @BindView(R.id.servicepaper_details_ll_shouldpay)
    LinearLayout servicepaperDetailsLlShouldPay;
    @BindView(R.id.servicepaper_details_tv_shouldpay)
    TextView servicepaperDetailsTvShouldpay;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.servicepaper_details_ll_bottom)
    LinearLayout servicepaperDetailsLlBottom;
    @BindView(R.id.order_detail_tv_remark)
    TextView orderDetailTvRemark;
    @BindView(R.id.order_detail_tv_closereason)
    TextView orderDetailTvClosereason;

    /**
     * Order code read from the launching intent, used only to fetch the detail and to forward to
     * the refund screen.
     */
    private String serviceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_pager_mesure;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_order_service_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        serviceCode = getIntent().getStringExtra("service_code");
        requestServiceDetail();
    }


    /**
     * 展示类型
     * 0：已取消
     * 1：已完成
     * 2：已关闭
     * 4：待付款
     */
    private int orderType;
    /**
     * Raw status string from the last loaded detail. The refund click listener reads it at click
     * time, so it always reflects the latest load rather than the one that created the listener.
     */
    private String orderStatus;
    private static int sDefaultType = 1;

    /**
     * Detail from the most recent successful load. It stays null until the first response, and
     * every action handler reads the order id and times from it.
     */
    private ServiceDetailModel.DataBean serviceDetail;
    /**
     * Runs again after each status change through cancelOrderWithReason, so every view it touches
     * must be set on each call. An unlisted status leaves orderType as it was, which is 0 on the
     * first load. Example: "20" gives type 1, "94" gives type 2 and "1" gives type 4.
     */
    private void showServiceDetail(ServiceDetailModel.DataBean data) {
        serviceDetail = data;
        orderStatus =serviceDetail.getStatus();
        Log.i("tag","status = "+serviceDetail.getStatus());
        // 取消
        if ("95".equals(orderStatus)) {
            orderType = 0;
        } else if ("15".equals(orderStatus) || "20".equals(orderStatus)
                || "25".equals(orderStatus) || "30".equals(orderStatus)
                || "90".equals(orderStatus)) {
            // 完成
            orderType = 1;
        } else if ("94".equals(orderStatus) || "96".equals(orderStatus)
                || "97".equals(orderStatus) || "98".equals(orderStatus)) {
            // 关闭
            orderType = 2;
        } else if ("10".equals(orderStatus)) {
            orderType = 3;
        } else if ("1".equals(orderStatus)) {
            // 待付款
            orderType = 4;
        } else if ("5".equals(orderStatus)) {
            orderType = 5;
        }
        Log.i("tag","type = "+orderType);
        //预约时间段，把区间的连接符换成“到”
        if (!TextUtils.isEmpty(serviceDetail.getAppointmentTime()) &&serviceDetail.getAppointmentTime().length()>10
                && serviceDetail.getAppointmentTime().indexOf("-",10) >= 0){
            // The search for "-" starts at index 10, so the hyphens inside a leading date are
            // skipped. For "YYYY-MM-DD 09:00-11:00" the match is at 16, which gives "YYYY-MM-DD
            // 09:00" and "11:00", shown with "到" between them. A value of 10 characters or fewer,
            // or one with no later hyphen, is shown as is.
            String time = serviceDetail.getAppointmentTime();
            int start = time.indexOf("-",10);
            String min = time.substring(0,start);
            String max = time.substring(start+1);
            servicepaperDetailsTvTime.setText(min+"到"+max);
        }else {
            servicepaperDetailsTvTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getAppointmentTime()));
        }
        // Only the first goods entry is used for the picture and the unit price. A null or empty
        // list loads an empty path, so the placeholder shows, and the price falls back to 0.00.
        ImageLoaders.load(serviceDetail.getGoodsInfo() != null && serviceDetail.getGoodsInfo().size() >= 1 ? serviceDetail.getGoodsInfo().get(0).getPic() : "",
                servicepaperDetailsIvServiceStatus, ImageConfig.newEmptyBuilder()
                        .setPlaceholder(R.drawable.defult_img_goods_details).build());
        servicepaperDetailsTvProductName.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getGoodsServiceInfo()));
        servicepaperDetailsTvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(serviceDetail.getGoodsInfo() != null && serviceDetail.getGoodsInfo().size() >= 1 ? serviceDetail.getGoodsInfo().get(0).getServiceMoney() : 0.00)));

        servicepaperDetailsTvPaperName.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getConsigneeName()));
        servicepaperDetailsTvPaperPhone.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getConsigneePhone()));
        servicepaperDetailsTvPaperAdress.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getArea()) + AppTextUtils.toStringOrEmpty(serviceDetail.getAddress()));

        // Any payType other than "0", including null, is labelled as WeChat payment.
        servicepaperDetailsTvPaperPaytype.setText("0".equals(serviceDetail.getPayType()) ? "支付宝支付" : "微信支付");
        servicepaperDetailsTvPaperNum.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getCode()));
        servicepaperDetailsTvPayPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(serviceDetail.getPayMoney())));
        servicepaperDetailsTvSubmitTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getCreateTime()));
        servicepaperDetailsTvCloseTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getPayTime()));
        // The formatted close-reason string, the 0 to 5 range, the dark colour and the size 14 are
        // passed to AppTextUtils.highlightRange. The label itself is shown only for closed orders.
        orderDetailTvClosereason.setText(AppTextUtils.highlightRange(getString(R.string.mine_appointment_reason_close,
                AppTextUtils.toStringOrEmpty(serviceDetail.getCancelReason())),0,5,ContextCompat.getColor(this, R.color.black_333333),14));
        orderDetailTvRemark.setText(TextUtils.isEmpty(serviceDetail.getRemark()) ? "无" : serviceDetail.getRemark());

        // Resets the views that some cases below change: the divider, the should-pay row, the
        // close-time title, and the left button's background and colour. Without this, a reload
        // after a status change would keep the styling from the earlier status.
        line.setVisibility(View.GONE);
        servicepaperDetailsLlShouldPay.setVisibility(View.GONE);
        servicepaperDetailsTvCloseTimeTitle.setText("付款时间:");
        servicepaperDetailsLlBottom.setVisibility(View.VISIBLE);
        servicepaperDetailsBtnSleft.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_dedede_transparent_50dp));
        servicepaperDetailsBtnSleft.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        servicepaperDetailsTvInstaller.setBackground(ContextCompat.getDrawable(this, R.color.transparent));
        // The status badge opens the refund screen only for the refund statuses 96, 97 and 98. For
        // any other status the click does nothing, even though the listener is attached on every
        // render.
        servicepaperDetailsTvInstaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退款中 退款失败 退款成功
                if ("96".equals(orderStatus) || "97".equals(orderStatus)
                        || "98".equals(orderStatus)) {
                    Intent intent =  new Intent(ServicePaperMesureActivity.this,RefundMoneyMeasureActivity.class);
                    // 退款
                    intent.putExtra("service_code",serviceCode);
                    startActivity(intent);
                }
            }
        });
        // Each case sets the status text, the badge, the two buttons and the detail rows that fit
        // that group. The click handlers in onViewClicked must match the buttons made visible
        // here.
        switch (orderType) {
            // 已取消
            case 0:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_canceled));
                servicepaperDetailsTvInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnSleft.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnRight.setText("删除记录");
                orderDetailTvClosereason.setVisibility(View.GONE);

                servicepaperDetailsLlPaytype.setVisibility(View.GONE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                break;

            // 已完成
            case 1:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_done));
                servicepaperDetailsTvInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                // Only the completed statuses 30 and 90 offer the measurement-result button.
                // Statuses 15, 20 and 25 share the completed layout without it.
                if ("30".equals(orderStatus) || "90".equals(orderStatus)) {
                    servicepaperDetailsBtnSleft.setVisibility(View.VISIBLE);
                } else {
                    servicepaperDetailsBtnSleft.setVisibility(View.GONE);
                }
                servicepaperDetailsBtnSleft.setText("查看测量结果");
                servicepaperDetailsBtnSleft.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_transparent_eb5033_50dp));
                servicepaperDetailsBtnSleft.setTextColor(ContextCompat.getColor(this, R.color.white));

                servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                break;
            // 已关闭
            case 2:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_service_close));
                servicepaperDetailsBtnSleft.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnRight.setText("删除记录");
                orderDetailTvClosereason.setVisibility(View.VISIBLE);
                // Status 94 is the one set by the cancel flow, so no payment was made. The
                // pay-type row is hidden and the amount is titled as payable. The other closed
                // statuses are titled as paid.
                if ("94".equals(orderStatus)) {
                    servicepaperDetailsLlPaytype.setVisibility(View.GONE);
                    servicepaperDetailsTvPayPriceTitle.setText("应付金额:");
                } else {
                    servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                    servicepaperDetailsTvPayPriceTitle.setText("已付金额:");
                }

                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                servicepaperDetailsTvCloseTimeTitle.setText("关闭时间:");
                servicepaperDetailsTvCloseTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getUpdateTime()));
                // The refund statuses reuse the installer badge as a tappable refund label. The
                // listener set above opens the refund screen for these same three codes.
                if ("96".equals(orderStatus)) {
                    servicepaperDetailsTvInstaller.setVisibility(View.VISIBLE);
                    servicepaperDetailsTvInstaller.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_ffffff_transparent_5dp));
                    servicepaperDetailsTvInstaller.setText("退款中");
                } else if ("97".equals(orderStatus)){
                    servicepaperDetailsTvInstaller.setVisibility(View.VISIBLE);
                    servicepaperDetailsTvInstaller.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_ffffff_transparent_5dp));
                    servicepaperDetailsTvInstaller.setText("退款失败");
                } else if ("98".equals(orderStatus)){
                    servicepaperDetailsTvInstaller.setVisibility(View.VISIBLE);
                    servicepaperDetailsTvInstaller.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_ffffff_transparent_5dp));
                    servicepaperDetailsTvInstaller.setText("退款成功");
                } else {
                    servicepaperDetailsTvInstaller.setVisibility(View.GONE);
                }
                break;

            // While a worker is assigned, the badge shows the worker's name. The right button gets
            // its confirm label but stays hidden, although its click case is still handled.
            case 3:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_receipt));
                servicepaperDetailsTvInstaller.setVisibility(View.VISIBLE);
                servicepaperDetailsTvInstaller.setText(serviceDetail.getWorkerName());
                servicepaperDetailsBtnSleft.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnSleft.setText("查看进度");
                servicepaperDetailsBtnRight.setText("确认完成");
                servicepaperDetailsBtnRight.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                break;

            // 待付款
            case 4:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_wait_pay));
                servicepaperDetailsTvInstaller.setVisibility(View.VISIBLE);
                // Sends a server-time request and starts the one-hour countdown in the badge.
                // Until that request answers, remainingMillis keeps its earlier value, 0 at first,
                // so the pay button reports a timeout.
                startCountdown(serviceDetail.getCreateTime());
                // 显示应付金额
                servicepaperDetailsLlShouldPay.setVisibility(View.VISIBLE);
                String shouldpay = getString(R.string.mine_order_price, AppTextUtils.formatMoney(serviceDetail.getPayMoney()));
                servicepaperDetailsTvShouldpay.setText(shouldpay);
                line.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnSleft.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnRight.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnSleft.setText("取消订单");
                servicepaperDetailsBtnRight.setText("支付");
                orderDetailTvClosereason.setVisibility(View.GONE);

                servicepaperDetailsLlPaytype.setVisibility(View.GONE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.GONE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.GONE);
                break;

            case 5:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_wait_wure));
                servicepaperDetailsTvInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnSleft.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.GONE);

                servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The buttons act on the orderType from the last render. The call icon opens a web chat page
     * in CommonWebActivity, whatever the status.
     */
    @OnClick({R.id.servicepaper_details_btn_sleft, R.id.servicepaper_details_btn_right,R.id.order_detail_iv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_iv_call: {
                CommonWebActivity.start(this,
                        "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID",
                        "联系客服");
            }
            break;
            case R.id.servicepaper_details_btn_sleft: {
                switch (orderType) {
                    // 待付款
                    case 4:
                        // 取消订单
                        requestCancelReasons(String.valueOf(serviceDetail.getId()));
                        break;

                    case 5:
                        // 取消订单
                        requestCancelReasons(String.valueOf(serviceDetail.getId()));
                        break;

                    case 3:
                        Intent intent = new Intent(this, AppointmentScheduleActivity.class);
                        // Passes the whole detail bean under the "service_code" key, together with
                        // type 1, to the schedule screen.
                        intent.putExtra("service_code",serviceDetail);
                        intent.putExtra("type",1);
                        startActivity(intent);
                        break;

                    // 已完成
                    case 1:
                        Intent mesureIntent = new Intent(this, ServiceDetailsActivity.class);
                        mesureIntent.putExtra("id",serviceDetail.getCode());
                        startActivity(mesureIntent);
                        break;
                    default:
                        break;

                }
            }
            break;

            case R.id.servicepaper_details_btn_right: {
                switch (orderType) {

                    // 待付款
                    case 4:
                        // remainingMillis must be at least one second. A failed server-time
                        // request sets it to 0, which also blocks payment here.
                        if (remainingMillis < 1000) {
                            ToastUtil.showText("订单已超时");
                            return;
                        }
                        // Sets the shared AppTextUtils.pendingFlag before opening PayActivity.
                        // This screen then finishes, so a fresh instance must be opened to see the
                        // result.
                        AppTextUtils.pendingFlag = true;
                        PayActivity.start(this, false, String.valueOf(serviceDetail.getId()),serviceDetail.getCreateTime(),
                                AppTextUtils.formatMoney(serviceDetail.getPayMoney()));
                        finish();
                        break;

                    case 3:
                        // 确认完成
                            DialogUtils.showConfirmDialog(this, "是否确认服务完成?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends status "20" with an empty reason. After the reload,
                                    // "20" maps to the completed type 1, and the result button
                                    // stays hidden because it only shows for 30 and 90.
                                    cancelOrderWithReason(String.valueOf(serviceDetail.getId()), "20", "");
                                }
                            }, ContextCompat.getColor(this, R.color.color_fb8019), ContextCompat.getColor(this, R.color.black_333333));

                        break;

                    // 已关闭
                    case 2:
                        // 删除测量单
                        DialogUtils.showConfirmDialog(this, "是否确认删除记录?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteOrder(String.valueOf(serviceDetail.getId()));
                            }
                        }, ContextCompat.getColor(this, R.color.color_fb8019), ContextCompat.getColor(this, R.color.black_333333));
                        break;

                    case 0:
                        // 删除测量单
                        DialogUtils.showConfirmDialog(this, "是否确认删除记录?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteOrder(String.valueOf(serviceDetail.getId()));
                            }
                        }, ContextCompat.getColor(this, R.color.color_fb8019), ContextCompat.getColor(this, R.color.black_333333));
                        break;

                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Holds only the most recently started request. Each request method overwrites it, and
     * onDestroy disposes whatever it holds at that time.
     */
    private Disposable disposable;
    /**
     * 请求服务单详情
     */
    private void requestServiceDetail() {
        // A detail response with null data is ignored, so the screen keeps what it already shows.
        // Error and failure callbacks only show a toast with the code or message.
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<ServiceDetailModel> requestCall = new LoadingCallback<ServiceDetailModel>(this, false) {

            @Override
            public void handleData(ServiceDetailModel model) {
                onSuccess(model);
            }

            public void onSuccess(ServiceDetailModel model) {
                if (model.getData()!=null){
                    showServiceDetail(model.getData());
                }
            }

            @Override
            public void handleError(String code, int err_code) {
                ToastUtil.showText(code);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }
        };
        disposable = helper.requestOptional(helper.getApiService().getServiceDetailByCode(serviceCode), requestCall, false);
    }

    /**
     * 更新服务单状态
     */
    private void cancelOrderWithReason(String serviceCode, String cancelStatus, String reason) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<CommonModel> callback = new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel model) {
                onSuccess(model);
            }

            @Override
            public void handleError(String code, int err_code) {
                ToastUtil.showText(code);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            // Marks the result as OK so the caller can refresh its list, then reloads the detail.
            // showServiceDetail then re-renders the screen for the new status.
            public void onSuccess(CommonModel model) {
                setResult(RESULT_OK);
                requestServiceDetail();
            }
        };
        disposable =helper.requestOptional(helper.getApiService().updateServiceInfoStatus(serviceCode, cancelStatus, reason), callback, false);
    }

    private void deleteOrder(String orderId) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<CommonModel> loadingCallback = new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel model) {
                onSuccess(model);
            }

            @Override
            public void handleError(String code, int err_code) {
                ToastUtil.showText(code);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            // Deletion has no detail left to show, so the screen sets RESULT_OK and closes.
            public void onSuccess(CommonModel model) {
                setResult(RESULT_OK);
                finish();
            }
        };
        disposable =helper.requestOptional(helper.getApiService().deleteServiceInfo(orderId), loadingCallback, false);
    }

    private HttpHelper apiManager;
    /**
     * Milliseconds left to pay. It is set from server time, lowered by 1000 on each Handler tick,
     * and read by the pay button.
     */
    private long remainingMillis;

    /**
     * 开始计算倒计时
     */
    private void startCountdown(String time) {
        try {
            // If the creation time cannot be parsed, the stack trace is printed, no request is
            // sent, and remainingMillis keeps its prior value.
            final long createTime = DateTimeFormats.parseDateTime(time);
            apiManager = HttpHelper.Companion.getInstance();
            LoadingCallback<ServiceTimeModel> loadingCallback = new LoadingCallback<ServiceTimeModel>(this, false) {
                @Override
                public void handleData(ServiceTimeModel model) {
                    onSuccess(model);
                }

                @Override
                public void handleError(String code, int err_code) {
                    remainingMillis = 0;
                    servicepaperDetailsTvInstaller.setText(getString(R.string.mine_order_timed));
                    ToastUtil.showText(code);
                }

                @Override
                public void handleFailure(String msg) {
                    remainingMillis = 0;
                    servicepaperDetailsTvInstaller.setText(getString(R.string.mine_order_timed));
                    ToastUtil.showText(msg);
                }

                public void onSuccess(ServiceTimeModel model) {


                        // The deadline is one hour after creation, measured against the server's
                        // clock rather than the device's. For example, a request 600000 ms after
                        // creation gives 3600000 minus 600000, which is 3000000 ms, or 50 minutes.
                        remainingMillis = createTime + 3600 * 1000 - model.getData();
                        if (remainingMillis <1000) {
                            servicepaperDetailsTvInstaller.setText(getString(R.string.mine_order_timed));
                        } else {
                            // The first tick comes one second later. Until then the badge keeps
                            // whatever text it had before.
                            countdownHandler.sendEmptyMessageDelayed(10, 1000);
                        }

                }
            };
            disposable = apiManager.requestOptional(apiManager.getApiService().getServiceTime(), loadingCallback, false);
        } catch (ParseException e) {
             e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                if (remainingMillis < 1L) {
                    servicepaperDetailsTvInstaller.setText(getString(R.string.mine_order_timed));
                } else {
                    servicepaperDetailsTvInstaller.setText(getString(R.string.mine_order_time_rest, DateTimeFormats.formatDuration(remainingMillis)));
                    remainingMillis = remainingMillis - 1000;
                    sendEmptyMessageDelayed(10, 1000);
                }
            }
        }
    };

    /**
     * 请求取消原因
     */
    private void requestCancelReasons(String id) {
        apiManager = HttpHelper.Companion.getInstance();
        LoadingCallback<OrderCancelReasonModel> mOrderCancelReasonModelLoadingCallback = new LoadingCallback<OrderCancelReasonModel>(this, false) {

            @Override
            public void handleData(OrderCancelReasonModel model) {
                onSuccess(model);
            }

            public void onSuccess(OrderCancelReasonModel model) {
                // A null model or an empty reason list gives a failure toast instead of an empty
                // dialog.
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    showCancelReasonDialog(model.getData());
                } else {
                    ToastUtil.showText("取消服务单失败,请重试");
                }
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String code, int err_code) {
                ToastUtil.showText(code);
            }
        };
        disposable = apiManager.requestOptional(apiManager.getApiService().getCancelReasons(), mOrderCancelReasonModelLoadingCallback, false);
    }

    private BottomSelectDialog cancelReasonDialog;

    /**
     * 显示取消订单对话框
     */
    private void showCancelReasonDialog(ArrayList<OrderCancelReasonModel.DataBean> data) {
        // Opens the bottom sheet in single-select mode ("is_select_more" false), with the server's
        // reasons as "select_data".
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_more", false);
        bundle.putParcelableArrayList("select_data", data);
        cancelReasonDialog = BottomSelectDialog.newInstance(bundle);
        cancelReasonDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OrderCancelReasonModel.DataBean> dataBeanList = cancelReasonDialog.getSelectedData();
                // Confirming with nothing selected shows a toast and leaves the dialog open.
                if (dataBeanList==null || dataBeanList.size()<1){
                    ToastUtil.showText("请先选择取消订单原因!");
                    return;
                }
                cancelReasonDialog.closeDialog();
                // Sends one status-94 update for each selected reason, using the reason's name as
                // text. Each success reloads the detail.
                for (OrderCancelReasonModel.DataBean dataBean : dataBeanList) {
                    cancelOrderWithReason(String.valueOf(serviceDetail.getId()), "94",String.valueOf(dataBean.getName()));
                }
            }
        });
        cancelReasonDialog.show(getSupportFragmentManager(),"BottomDialogFragment");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the Handler does not update views after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }


}
