/*
 * Shows one installation-appointment record: it reads a service code from the launching Intent,
 * fetches the record, and fills a detail screen whose visible rows and buttons depend on the
 * record's status. onCreate binds the views, then readServiceCode starts loadDetail, and each
 * successful response goes through bindDetail. bindDetail stores the record in serviceDetail and
 * its status bucket in statusIndex, and the click handlers read both later. Actions open a confirm
 * dialog and then call updateStatus or deleteRecord. Both set RESULT_OK; an update reloads the
 * record, and a delete closes the screen. Every request's Disposable goes into one field, which
 * onDestroy disposes.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.ServiceDetailModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.newboom.common.dialog.DialogUtils;
import io.reactivex.disposables.Disposable;

/**
 * 预约安装详情
 */
public class ServicePaperDetailsActivity extends ToolBarsBaseActivity {

    /**
     * Title text for the toolbar supplied by ToolBarsBaseActivity.
     */
    @Override
    protected String getTitleText() {
        return "预约安装";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicepaper_details;
    }

    @BindView(R.id.servicepaper_details_iv_service_status)
    ImageView servicepaperDetailsIvServiceStatus;
    @BindView(R.id.servicepaper_details_tv_product_name)
    TextView servicepaperDetailsTvProductName;
    @BindView(R.id.servicepaper_details_tv_price)
    TextView servicepaperDetailsTvPrice;
    @BindView(R.id.servicepaper_details_tv_status)
    TextView servicepaperDetailsTvStatus;
    @BindView(R.id.servicepaper_details_tv_service_time)
    TextView servicepaperDetailsTvServiceTime;
    /**
     * Despite its name, this field is bound to the tv_num view, and bindDetail writes the service
     * count into it.
     */
    @BindView(R.id.servicepaper_details_tv_num)
    TextView servicepaperDetailsTvTime;
    @BindView(R.id.servicepaper_details_rv)
    RecyclerView servicepaperDetailsRv;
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
    /**
     * Shows the payment time by default; the closed-status branch reuses it for the update time.
     */
    @BindView(R.id.servicepaper_details_tv_close_time)
    TextView servicepaperDetailsTvCloseTime;
    @BindView(R.id.servicepaper_details_ll_close_time)
    LinearLayout servicepaperDetailsLlCloseTime;
    @BindView(R.id.servicepaper_details_tv_installer)
    TextView servicepaperDetailsTvInstaller;
    @BindView(R.id.servicepaper_details_ll_installer)
    LinearLayout servicepaperDetailsLlInstaller;
    @BindView(R.id.servicepaper_details_btn_left)
    Button servicepaperDetailsBtnLeft;
    @BindView(R.id.servicepaper_details_btn_right)
    Button servicepaperDetailsBtnRight;
    @BindView(R.id.servicepaper_details_ll_bottom)
    LinearLayout servicepaperDetailsLlBottom;
    @BindView(R.id.order_detail_tv_closereason)
    TextView orderDetailTvClosereason;
    @BindView(R.id.order_detail_tv_remark)
    TextView orderDetailTvRemark;
    @BindView(R.id.servicepaper_details_tv_phone)
    TextView servicepaperDetailsTvPhone;
    @BindView(R.id.servicepaper_details_ll_num)
    LinearLayout servicepaperDetailsLlNum;
    @BindView(R.id.servicepaper_details_tv_close_time_title)
    TextView servicepaperDetailsTvCloseTimeTitle;
    @BindView(R.id.servicepaper_details_ll_paytype)
    LinearLayout servicepaperDetailsLlPaytype;
    @BindView(R.id.servicepaper_details_ll_price)
    LinearLayout servicepaperDetailsLlPrice;
    /**
     * Bound to the pay-price title view; only the closed-status branch changes its text.
     */
    @BindView(R.id.servicepaper_details_tv_pay_price_title)
    TextView servicepaperDetailsTvPriceTitle;
    @BindView(R.id.servicepaper_details_ll_submit_time)
    LinearLayout servicepaperDetailsLlSubmitTime;


    /**
     * Raw status string from the last bound record; bindDetail derives statusIndex from it, and
     * the completed branch also reads it directly.
     */
    private String status;
    private String serviceCode;//预约安装编号
    private int statusIndex;//状态索引

    /**
     * Holds only the Disposable of the most recent request; each new request overwrites it.
     */
    private Disposable disposable;
    /**
     * Last record passed to bindDetail; click handlers and callInstaller read its id and worker
     * phone, so it stays null until the first successful load.
     */
    private ServiceDetailModel.DataBean serviceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any response can reach bindDetail, so binding comes before
        // the request is started.
        ButterKnife.bind(this);
        readServiceCode();
    }

    /**
     * Reads the "service_code" extra and starts the first load; a missing extra leaves serviceCode
     * null, and that null is passed to the API as is.
     */
    private void readServiceCode() {
        Intent intent = getIntent();
        serviceCode = intent.getStringExtra("service_code");
        loadDetail();
    }

    /**
     * Maps the status string to a layout bucket, fills every text field, sets row and button
     * visibility for that bucket, and rebuilds the goods list. It runs again after each reload, so
     * it has to leave the screen correct on a second bind.
     */
    private void bindDetail(ServiceDetailModel.DataBean serviceDetail) {
        this.serviceDetail = serviceDetail;
        status = this.serviceDetail.getStatus();
        // A status that matches none of these strings leaves statusIndex unchanged; on the first
        // bind that value is still 0, so the record is laid out with the branch that shows
        // mine_appointment_canceled.
        if ("95".equals(status)) {
            statusIndex = 0;
        } else if ("15".equals(status)
                || "20".equals(status)
                || "25".equals(status)
                || "30".equals(status)
                || "90".equals(status)) {
            statusIndex = 1;
        } else if ("94".equals(status)
                || "96".equals(status)
                || "97".equals(status)
                || "98".equals(status)) {
            statusIndex = 2;
        } else if ("10".equals(status)) {
            statusIndex = 3;
        } else if ("1".equals(status)) {
            statusIndex = 4;
        } else if ("5".equals(status)) {
            statusIndex = 5;
        }
        // The header image comes from the first goods entry; a null or empty goods list passes an
        // empty path, so only the placeholder drawable shows.
        ImageLoaders.load(serviceDetail.getGoodsInfo() != null && serviceDetail.getGoodsInfo().size() >= 1 ? serviceDetail.getGoodsInfo().get(0).getPic() : "",
                servicepaperDetailsIvServiceStatus, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build());
        servicepaperDetailsTvProductName.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getGoodsServiceInfo()));
        // The price uses the first goods entry's service money; with no goods the price is
        // formatMoney(0).
        servicepaperDetailsTvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(serviceDetail.getGoodsInfo() != null && serviceDetail.getGoodsInfo().size() >= 1 ? serviceDetail.getGoodsInfo().get(0).getServiceMoney() : 0)));
        servicepaperDetailsTvPrice.setTextColor(ContextCompat.getColor(this, R.color.gray_666666));
        servicepaperDetailsTvServiceTime.setText(getString(R.string.mine_appointment_time, AppTextUtils.toStringOrEmpty(serviceDetail.getAppointmentTime())));
        // An empty or null service count shows as "1".
        servicepaperDetailsTvTime.setText(getString(R.string.mine_goods_number, TextUtils.isEmpty(serviceDetail.getServiceNum()) ? "1" : serviceDetail.getServiceNum()));
        servicepaperDetailsTvPaperName.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getConsigneeName()));
        servicepaperDetailsTvPaperPhone.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getConsigneePhone()));
        // Area and address are joined with no separator, and a null part contributes an empty
        // string.
        servicepaperDetailsTvPaperAdress.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getArea()) + AppTextUtils.toStringOrEmpty(serviceDetail.getAddress()));
        // Pay type "0" selects the first label; any other value, including null, selects the
        // second.
        servicepaperDetailsTvPaperPaytype.setText("0".equals(serviceDetail.getPayType()) ? "支付宝支付" : "微信支付");
        servicepaperDetailsTvPaperNum.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getCode()));
        servicepaperDetailsTvPayPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(serviceDetail.getPayMoney())));
        servicepaperDetailsTvSubmitTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getCreateTime()));
        servicepaperDetailsTvCloseTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getPayTime()));
        // The first five characters of the formatted close-reason string get the black_333333
        // colour; the rest keeps the view's own style.
        orderDetailTvClosereason.setText(AppTextUtils.highlightRange(getString(R.string.mine_appointment_reason_close, AppTextUtils.toStringOrEmpty(serviceDetail.getCancelReason())), 0, 5, ContextCompat.getColor(this, R.color.black_333333), 14));
        // An empty remark shows a fixed placeholder word instead of a blank line.
        orderDetailTvRemark.setText(TextUtils.isEmpty(serviceDetail.getRemark()) ? "无" : serviceDetail.getRemark());

        //底部布局
        servicepaperDetailsLlBottom.setVisibility(View.VISIBLE);
        // Resets the title to the payment-time label on every bind, because the closed branch
        // switches it to the close-time label and a later reload must not keep that.
        servicepaperDetailsTvCloseTimeTitle.setText("付款时间:");
        // Each branch sets only the views it names; any view a branch does not touch keeps its
        // state from the layout or an earlier bind.
        switch (statusIndex) {
            case 0:      //已取消
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_canceled));
                servicepaperDetailsLlInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setText("删除记录");
                servicepaperDetailsLlPaytype.setVisibility(View.GONE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                break;
            case 1:      //已完成
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_done));
                servicepaperDetailsLlInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnLeft.setText("确认完成");
                // Within the completed bucket, only status "15" shows the confirm-completion left
                // button. Example: status "15" gives index 1 and a visible button; after the user
                // confirms, the status becomes "20", which also gives index 1, but the button is
                // hidden.
                if ("15".equals(status)) {
                    servicepaperDetailsBtnLeft.setVisibility(View.VISIBLE);
                } else {
                    servicepaperDetailsBtnLeft.setVisibility(View.GONE);
                }
                break;
            case 2:      //已关闭
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_service_close));
                servicepaperDetailsLlInstaller.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnRight.setText("删除记录");
                // Status "94" hides the pay-type row and uses the amount-due title; the other
                // closed statuses show the pay type and the amount-paid title.
                if ("94".equals(status)) {
                    servicepaperDetailsLlPaytype.setVisibility(View.GONE);
                    servicepaperDetailsTvPriceTitle.setText("应付金额:");
                } else {
                    servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                    servicepaperDetailsTvPriceTitle.setText("已付金额:");
                }
                servicepaperDetailsBtnRight.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                servicepaperDetailsTvCloseTimeTitle.setText("关闭时间:");
                // In the closed bucket the time row shows updateTime in place of payTime.
                servicepaperDetailsTvCloseTime.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getUpdateTime()));
                break;
            case 3:      //待安装
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_receipt));
                servicepaperDetailsLlInstaller.setVisibility(View.VISIBLE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                servicepaperDetailsTvInstaller.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getWorkerName()));
                servicepaperDetailsTvPhone.setText(AppTextUtils.toStringOrEmpty(serviceDetail.getWorkerPhone()));
                servicepaperDetailsBtnRight.setText("查看进度");
                servicepaperDetailsBtnRight.setVisibility(View.VISIBLE);
                servicepaperDetailsBtnLeft.setVisibility(View.GONE);
                servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                // The listener reads serviceDetail when tapped, not when it is set, so it uses
                // whichever record was bound last; with no worker phone the tap does nothing.
                servicepaperDetailsTvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ServicePaperDetailsActivity.this.serviceDetail != null
                                && !TextUtils.isEmpty(ServicePaperDetailsActivity.this.serviceDetail.getWorkerPhone())) {
                            DialogUtils.showConfirm(ServicePaperDetailsActivity.this, "是否确认联系安装师傅?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callInstaller();
                                }
                            }, ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.color_fb8019), ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.color_fb8019));
                        }
                    }
                });
                break;
            case 4:      //待付款
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_wait_pay));
                servicepaperDetailsLlInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnLeft.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                servicepaperDetailsLlPaytype.setVisibility(View.GONE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                // The awaiting-payment bucket hides the price, pay-type and close-time rows and
                // both buttons.
                servicepaperDetailsLlPrice.setVisibility(View.GONE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.GONE);
                break;
            // This bucket shows every info row and hides both buttons and the installer row.
            case 5:
                servicepaperDetailsTvStatus.setText(getString(R.string.mine_appointment_wait_wure));
                servicepaperDetailsLlInstaller.setVisibility(View.GONE);
                servicepaperDetailsBtnLeft.setVisibility(View.GONE);
                servicepaperDetailsBtnRight.setVisibility(View.GONE);
                orderDetailTvClosereason.setVisibility(View.GONE);
                servicepaperDetailsLlPaytype.setVisibility(View.VISIBLE);
                servicepaperDetailsLlNum.setVisibility(View.VISIBLE);
                servicepaperDetailsLlPrice.setVisibility(View.VISIBLE);
                servicepaperDetailsLlSubmitTime.setVisibility(View.VISIBLE);
                servicepaperDetailsLlCloseTime.setVisibility(View.VISIBLE);
                break;
        }

        //商品清单
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A new layout manager and adapter are created on every bind, so a reload replaces the
        // list and does not add to it.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        servicepaperDetailsRv.setLayoutManager(linearLayoutManager);
        CommonAdapter<ServiceDetailModel.DataBean.GoodsInfoBean> allOrderBodyCommonAdapter = new CommonAdapter<ServiceDetailModel.DataBean.GoodsInfoBean>
                (ServicePaperDetailsActivity.this, R.layout.item_order_detail) {

            @Override
            protected void convert(ViewHolder holder, ServiceDetailModel.DataBean.GoodsInfoBean goodsInfoBean, int position) {
                View parentView = holder.getView(R.id.item_allorderbody_ll_parent);
                View view = holder.getView(R.id.cut_line);
                // The divider is hidden on the first row only, so lines appear only between items.
                if (position == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                ImageView iv_pic = holder.getView(R.id.item_allorderbody_iv_pic);
                TextView tv_name = holder.getView(R.id.item_allorderbody_tv_name);
                TextView tv_propety = holder.getView(R.id.item_allorderbody_tv_propety);
                TextView tv_price = holder.getView(R.id.item_allorderbody_tv_price);
                TextView tv_num = holder.getView(R.id.item_allorderbody_tv_num);
                // The row background and price colour are set on every bind, so recycled rows
                // always look the same.
                parentView.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                tv_price.setTextColor(ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.gray_666666));

                ImageLoaders.load(goodsInfoBean.getPic(), iv_pic, ImageConfig.newEmptyBuilder()
                        .setPlaceholder(R.drawable.defult_img_goods_details).build());
                tv_name.setText(AppTextUtils.toStringOrEmpty(goodsInfoBean.getShowName()));
                tv_propety.setText(AppTextUtils.toStringOrEmpty(goodsInfoBean.getInfo()));
                tv_price.setText(ServicePaperDetailsActivity.this.getString(R.string.mine_order_price, AppTextUtils.formatMoney(goodsInfoBean.getInitMoney())));
                tv_num.setText(ServicePaperDetailsActivity.this.getString(R.string.mine_goods_number, AppTextUtils.toStringOrEmpty(goodsInfoBean.getNum())));
            }
        };
        servicepaperDetailsRv.setAdapter(allOrderBodyCommonAdapter);
        // Fills the list from the record's goods entries; the header image and price above read
        // only the first one.
        allOrderBodyCommonAdapter.setData(serviceDetail.getGoodsInfo(), true);
    }

    /**
     * Dispatches the three clickable ids. The left and right buttons act only for the statusIndex
     * buckets listed below; any other bucket falls through with no action.
     */
    @OnClick({R.id.order_detail_iv_call, R.id.servicepaper_details_btn_left, R.id.servicepaper_details_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_iv_call:
                // Opens the customer-service chat page in CommonWebActivity with a fixed title.
                CommonWebActivity.start(ServicePaperDetailsActivity.this, "https://a1.7x24cc" +
                        ".com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "联系客服");
                break;
            case R.id.servicepaper_details_btn_left:
                // The left button acts only in the completed bucket, and bindDetail makes it
                // visible there only for status "15".
                switch (statusIndex) {
                    case 1:      //已完成
                        DialogUtils.showConfirm(ServicePaperDetailsActivity.this, "是否确认服务完成?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends status "20" for the record id; on success updateStatus
                                // reloads the record, which rebinds the screen.
                                updateStatus(String.valueOf(serviceDetail.getId()), "20");
                            }
                        }, ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.color_fb8019), ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.black_333333));
                        break;
                }
                break;
            case R.id.servicepaper_details_btn_right:
                // Cancelled and closed records offer deletion, completed records offer
                // confirmation, and awaiting-installation records open the progress screen.
                switch (statusIndex) {
                    case 0:      //已取消
                        DialogUtils.showConfirm(ServicePaperDetailsActivity.this, "是否确认删除记录?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the record's numeric id turned into a string; a
                                // successful delete finishes this screen.
                                deleteRecord(String.valueOf(serviceDetail.getId()));
                            }
                        }, ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.color_fb8019), ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.black_333333));
                        break;
                    case 1:      //已完成
                        DialogUtils.showConfirm(ServicePaperDetailsActivity.this, "是否确认服务完成?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updateStatus(String.valueOf(serviceDetail.getId()), "20");
                            }
                        }, ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.color_fb8019), ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.black_333333));
                        break;
                    case 2:      //已关闭
                        DialogUtils.showConfirm(ServicePaperDetailsActivity.this, "是否确认删除记录?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteRecord(String.valueOf(serviceDetail.getId()));
                            }
                        }, ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.color_fb8019), ContextCompat.getColor(ServicePaperDetailsActivity.this, R.color.black_333333));
                        break;
                    case 3:      //待安装
                        Intent intent = new Intent(ServicePaperDetailsActivity.this, AppointmentScheduleActivity.class);
                        // Passes the whole record under the "service_code" key together with type
                        // 0.
                        intent.putExtra("service_code", serviceDetail);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * Set to a tel: URI from the worker phone each time callInstaller gets past its check.
     */
    private String telUri;

    /**
     * 拨打电话
     */
    private void callInstaller() {
        // Checks again even though the dialog opener already checked, because the record could
        // have been replaced by a reload while the dialog was open.
        if (serviceDetail == null || TextUtils.isEmpty(serviceDetail.getWorkerPhone())) {
            ToastUtil.showText("号码错误");
            return;
        }
        telUri = "tel:" + serviceDetail.getWorkerPhone();
        // Dialing is handed to App.Companion.dialPhone with the raw phone string.
        App.Companion.dialPhone(this, serviceDetail.getWorkerPhone());
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // Fetches the record by serviceCode. A response whose data is null is ignored, so the
        // screen keeps its previous contents; errors and failures only show the message as a
        // toast.
        HttpHelper h = HttpHelper.Companion.getInstance();
        disposable = h.requestOptional(h.getApiService().getServiceDetailByCode(serviceCode),
                new LoadingCallback<ServiceDetailModel>(this, false) {
                    @Override
                    public void handleData(ServiceDetailModel m) {
                        // Without this check, bindDetail would dereference a null record on its
                        // first line.
                        if (m.getData() != null) {
                            bindDetail(m.getData());
                        }
                    }

                    @Override
                    public void handleError(String e, int code) {
                        ToastUtil.showText(e);
                    }

                    @Override
                    public void handleFailure(String e) {
                        ToastUtil.showText(e);
                    }
                }, false);
    }

    /**
     * 更新状态
     */
    private void updateStatus(String expressId, String status) {
        // Sends the new status for the given id, with an empty string as the third argument. The
        // id parameter name does not match what callers pass, which is the record's id.
        HttpHelper h = HttpHelper.Companion.getInstance();
        disposable = h.requestOptional(h.getApiService().updateServiceInfoStatus(expressId, status, ""),
                new LoadingCallback<CommonModel>(this, false) {
                    @Override
                    public void handleData(CommonModel m) {
                        //data变更,需要通知上一页面
                        setResult(RESULT_OK);
                        // Reloads instead of finishing, so the user sees the new status in place.
                        // RESULT_OK has already been set for the caller before this line.
                        loadDetail();
                    }

                    @Override
                    public void handleError(String e, int code) {
                        ToastUtil.showText(e);
                    }

                    @Override
                    public void handleFailure(String e) {
                        ToastUtil.showText(e);
                    }
                }, false);
    }


    /**
     * 删除记录---安装
     */
    private void deleteRecord(String expressId) {
        // Deletes the record by id. On success the screen closes, because the record it shows no
        // longer exists.
        HttpHelper h = HttpHelper.Companion.getInstance();
        disposable = h.requestOptional(h.getApiService().deleteServiceInfo(expressId),
                new LoadingCallback<CommonModel>(this, false) {
                    @Override
                    public void handleData(CommonModel m) {
                        //data变更,需要通知上一页面
                        setResult(RESULT_OK);
                        // RESULT_OK is set before finish so the calling screen receives it with
                        // the result.
                        finish();
                    }

                    @Override
                    public void handleError(String e, int code) {
                        ToastUtil.showText(e);
                    }

                    @Override
                    public void handleFailure(String e) {
                        ToastUtil.showText(e);
                    }
                }, false);
    }

    //=========================================================================================
    //                                      Activity生命周期
    //=========================================================================================

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last request started is disposed here; an earlier request whose Disposable was
        // overwritten is not reached by this call.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
