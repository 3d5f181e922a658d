/*
 * Shows the after-sale detail of one return request, whose id comes from the "return_id" intent
 * extra. initView builds two lists, the returned goods and a log timeline, and then calls
 * loadRefundDetail to fetch the detail. showRefundData maps the server status onto refundStatus,
 * updates the header views, fills both adapters and, for status 1, starts a once-per-second
 * countdown driven by countdownHandler. The bottom button reads refundStatus: it either cancels
 * the request through requestRefund or opens the shipping-number screen, whose OK result triggers
 * a reload. onDestroy stops the countdown and disposes the most recent request.
 */
package com.ralvito.jingxuan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newboom.common.dialog.DialogUtils;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.RefundGoodsModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.DateTimeFormats;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.LogisticsRelativeLayout;

import io.reactivex.disposables.Disposable;

import java.util.Collections;

/**
 * 退款详情
 */

public class RefundGoodsActivity extends ToolBarsBaseActivity {
    @BindView(R.id.refund_iv_status)
    ImageView refundIvStatus;
    @BindView(R.id.refund_tv_status)
    TextView refundTvStatus;
    @BindView(R.id.refund_rv_logistic)
    RecyclerView refundRvLogistic;
    @BindView(R.id.refund_rv_goods)
    RecyclerView refundRvGoods;
    @BindView(R.id.refund_tv_reason)
    TextView refundTvReason;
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
    /**
     * Shows either the remaining countdown or the closing notice, and is only visible while
     * refundStatus is 1.
     */
    @BindView(R.id.refund_tv_countdown)
    TextView refundTvCountdown;
    @BindView(R.id.refund_ll_countdown)
    LinearLayout refundLlCountdown;
    /**
     * Its label and click action both depend on refundStatus, and updateStatusView hides it for
     * statuses 2 to 4.
     */
    @BindView(R.id.refund_tv_next)
    TextView refundTvNext;

    /**
     * Timeline rows are handed to this adapter in the reverse of the order the server sent them,
     * because showRefundData reverses the list first.
     */
    private CommonAdapter<RefundGoodsModel.DataBean.LogsBean> logsAdapter;
    /**
     * Declared raw, but initView assigns an adapter typed to DetailsBean, and showRefundData feeds
     * it getDetails().
     */
    private CommonAdapter goodsAdapter;
    /**
     * Holds only the latest request, since requestRefund and loadRefundDetail each overwrite it,
     * so onDestroy can dispose only that one.
     */
    private Disposable requestDisposable;
    /**
     * 退货id
     */
    private String returnId;
    /**
     * 退货状态 0.等待处理 1,退货中，待填写物流单号 2.退货已提交 3.退货成功 4.退货关闭
     */
    private int refundStatus;
    /**
     * Remaining time in milliseconds, taken from getCloseTime when refundStatus is 1 (null counts
     * as 0) and lowered by 1000 on each handler tick.
     */
    private long countdownMillis;

    /**
     * Created on the main thread, so ticks run on the UI thread and may touch views; message what
     * 10 means one countdown tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                // At zero or below it shows the closing notice, greys out and disables the button,
                // and posts no further tick, which ends the chain.
                if (countdownMillis <= 0) {
                    refundTvCountdown.setText("由于您在3天内未能寄出货物，此页面即将关闭");
                    refundTvCountdown.setTextColor(ContextCompat.getColor(RefundGoodsActivity.this, R.color.black_999999));
                    refundTvNext.setBackground(ContextCompat.getDrawable(RefundGoodsActivity.this, R.drawable.rectangle_transparent_999999_50dp));
                    refundTvNext.setEnabled(false);
                } else {
                    // Otherwise it shows the remaining time with its digits highlighted, subtracts
                    // a second and schedules the next tick. With 2500 the ticks show 2500, 1500
                    // and 500, and the next tick sees -500 and shows the notice.
                    refundTvCountdown.setText(AppTextUtils.highlightDigits(ContextCompat.getColor(RefundGoodsActivity.this, R.color.color_fb8019),
                            getString(R.string.mine_count_down, DateTimeFormats.formatDuration(countdownMillis))));
                    countdownMillis -= 1000;
                    countdownHandler.sendEmptyMessageDelayed(10, 1000);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refunding_goods;
    }

    @Override
    protected String getTitleText() {
        return "售后详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound RecyclerViews, so binding has to run before it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Null when the extra is absent, and passed unchanged to both network calls and to
        // RefundAddSendActivity.
        returnId = getIntent().getStringExtra("return_id");
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this);
        goodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvGoods.setLayoutManager(goodsLayoutManager);
        goodsAdapter = new CommonAdapter<RefundGoodsModel.DataBean.DetailsBean>(this, R.layout.item_order_detail) {

            @SuppressWarnings("ResourceAsColor")
            @Override
            protected void convert(ViewHolder viewHolder, RefundGoodsModel.DataBean.DetailsBean detailsBean, int position) {
                View bodyReg = viewHolder.getView(R.id.item_allorderbody_ll_parent);
                View cutLine = viewHolder.getView(R.id.cut_line);
                ImageView ivPic = (ImageView) viewHolder.getView(R.id.item_allorderbody_iv_pic);
                TextView tvName = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_name);
                TextView tvProperty = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_propety);
                TextView tvPrice = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_price);
                TextView tvNum = (TextView) viewHolder.getView(R.id.item_allorderbody_tv_num);
                bodyReg.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                // The first row draws no divider above it, and every later row shows one to
                // separate it from the row before.
                if (position == 0) {
                    cutLine.setVisibility(View.GONE);
                } else {
                    cutLine.setVisibility(View.VISIBLE);
                }
                tvPrice.setTextColor(ContextCompat.getColor(RefundGoodsActivity.this, R.color.black_333333));
                ImageLoaders.load(detailsBean.getPic(), ivPic, ImageConfig.newEmptyBuilder()
                        .setPlaceholder(R.drawable.defult_img_goods_details)
                        .build());
                tvName.setText(AppTextUtils.toStringOrEmpty(detailsBean.getShowName()));
                // Attributes are joined as value plus unit, each followed by two spaces. For
                // example, ("500","ml") and ("red","") give "500ml  red  ", and a null or empty
                // list gives empty text.
                StringBuilder builder = new StringBuilder();
                if (detailsBean.getAttrs() != null && detailsBean.getAttrs().size() > 0) {
                    for (RefundGoodsModel.DataBean.DetailsBean.AttrsBean b : detailsBean.getAttrs()) {
                        builder.append(AppTextUtils.toStringOrEmpty(b.getValue())).append(AppTextUtils.toStringOrEmpty(b.getUnit())).append("  ");
                    }
                }
                tvProperty.setText(builder.toString());
                // The price is turned into text with String.valueOf and inserted into the price
                // string resource.
                tvPrice.setText(mContext.getString(R.string.mine_order_price, AppTextUtils.toStringOrEmpty(String.valueOf(detailsBean.getPrice()))));
                tvNum.setText(mContext.getString(R.string.mine_goods_number, String.valueOf(detailsBean.getNum())));
            }
        };
        refundRvGoods.setAdapter(goodsAdapter);

        LinearLayoutManager logisticLayoutManager = new LinearLayoutManager(this);
        goodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvLogistic.setLayoutManager(logisticLayoutManager);
        // Each log row is drawn with a connector state from its position and text colored by index
        // ranges, and it may carry a copy button placed by CopyButtonLayoutListener.
        logsAdapter = new CommonAdapter<RefundGoodsModel.DataBean.LogsBean>(this, R.layout.item_refund_goods) {

            @Override
            protected void convert(ViewHolder viewHolder, RefundGoodsModel.DataBean.LogsBean logsBean, int position) {
                LogisticsRelativeLayout customLayout = (LogisticsRelativeLayout) viewHolder.getView(R.id.item_send_detail_container);
                TextView tvStatus = (TextView) viewHolder.getView(R.id.item_refund_tv_status);
                TextView tvCopy = (TextView) viewHolder.getView(R.id.item_refund_tv_copy);

                TextView tvContent = tvStatus;
                customLayout.setCurrentItem(true);
                // The single-item case is tested first because row 0 of a one-item list is both
                // first and last. States are 3 for a single row, 0 for the first, 2 for the last
                // and 1 for the rest.
                if (position == 0 && position == getItemCount() - 1) {//单项
                    customLayout.setState(3);
                } else if (position == 0) {//开头一个
                    customLayout.setState(0);
                } else if (position == getItemCount() - 1) {//结尾一个
                    customLayout.setState(2);
                } else {//中间一个
                    customLayout.setState(1);
                }
                // The prefix stays empty when the time is 0, and otherwise holds the formatted
                // time plus a space; its length shifts the span offsets below.
                String time = "";
                if (logsBean.getTime() != 0) {
                    time = DateTimeFormats.formatDateTime(logsBean.getTime()) + " ";
                }
                SpannableString spannableString = new SpannableString(time + logsBean.getContext());
                // The start and end of the copy range, relative to getContext() without the time
                // prefix. It stays {0,0} when there is no index list.
                int[] copyIndexs = {0, 0};
                if (logsBean.getIndexList() != null && logsBean.getIndexList().size() > 0) {
                    int maxType = 0;
                    // The entry with the highest type wins, and on equal types the later entry
                    // wins because of >=. For example, [type 1 at 5..12, type 2 at 20..30] gives
                    // maxType 2 and copy range 20..30.
                    for (RefundGoodsModel.DataBean.LogsBean.IndexListBean indexListBean : logsBean.getIndexList()) {
                        if (indexListBean.getType() >= maxType) {
                            maxType = indexListBean.getType();
                            copyIndexs[0] = indexListBean.getStartIndex();
                            copyIndexs[1] = indexListBean.getEndIndex();
                        }
                        // The index offsets point into the context alone, so time.length() is
                        // added to match the prefixed text. Type 1 is colored black, type 2 blue,
                        // and other types get no span.
                        if (indexListBean.getType() == 1) {
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RefundGoodsActivity.this, R.color.black_000000)),
                                    indexListBean.getStartIndex() + time.length(), indexListBean.getEndIndex() + time.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (indexListBean.getType() == 2) {
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(RefundGoodsActivity.this, R.color.color_43A2EF)),
                                    indexListBean.getStartIndex() + time.length(), indexListBean.getEndIndex() + time.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // The button is made visible before the label check because the layout
                    // listener needs it positioned after the text is measured; the listener
                    // removes itself after its first call.
                    tvCopy.setVisibility(View.VISIBLE);
                    tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new CopyButtonLayoutListener(RefundGoodsActivity.this, tvContent,
                            time + logsBean.getContext(), tvCopy));
                    // The label follows the winning type; a maxType of 0, or anything other than 1
                    // or 2, hides the button again.
                    if (maxType == 1) {
                        tvCopy.setText("复制地址");
                    } else if (maxType == 2) {
                        tvCopy.setText("复制单号");
                    } else {
                        tvCopy.setVisibility(View.GONE);
                    }
                } else {
                    tvCopy.setVisibility(View.GONE);
                }
                tvContent.setText(spannableString);
                // Copies the chosen range out of the raw context; the range only matters when the
                // button is visible, that is when maxType is 1 or 2.
                tvCopy.setOnClickListener(v -> AppTextUtils.copyToClipboard(RefundGoodsActivity.this, logsBean.getContext().substring(copyIndexs[0], copyIndexs[1])));
                // A type 11 row replaces everything set above: the text becomes two spaces plus
                // the context with a clock icon, without the time prefix or color spans, and the
                // copy button is hidden.
                if (logsBean.getType() == 11) {//c端的type,11表示时间文本
                    tvCopy.setVisibility(View.GONE);
                    tvContent.setText("  " + logsBean.getContext());
                    tvContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(RefundGoodsActivity.this, R.drawable.icon_clock), null, null, null);
                }

            }
        };
        refundRvLogistic.setAdapter(logsAdapter);

        // First fetch; later fetches happen only from onActivityResult.
        loadRefundDetail(returnId);

    }

    /**
     * Only statuses 0 and 1 act on a click; the others do nothing.
     */
    @OnClick(R.id.refund_tv_next)
    public void onViewClicked() {
        if (refundStatus == 0) {//0.等待处理 确认撤销退货
            // requestRefund runs only if the user confirms in the dialog.
            DialogUtils.showConfirmDialog(this, "是否确认撤销退货?", (dialog, which) -> requestRefund(returnId), ContextCompat.getColor(this, R.color.color_fb8019), ContextCompat.getColor(this, R.color.black_333333));
        } else if (refundStatus == 1) {//1.退货中，待填写物流单号 填写单号
            Intent intent = new Intent(RefundGoodsActivity.this, RefundAddSendActivity.class);
            intent.putExtra("return_id", returnId);
            // Request code 5 is matched in onActivityResult to refresh after the shipping number
            // is submitted.
            startActivityForResult(intent, 5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK, so cancelling the shipping screen leaves the current data on
        // screen.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            loadRefundDetail(returnId);
        }
    }

    /**
     * 根据状态更新UI
     * 退货状态 0.等待处理 1,退货中，待填写物流单号 2.退货已提交 3.退货成功 4.退货关闭
     */
    private void updateStatusView(int status) {
        // Each case sets the icon, the title and three visibilities: the countdown row shows only
        // for 1, the button only for 0 and 1, and the price row only for 3. A value outside 0 to 4
        // changes nothing.
        switch (status) {
            case 0://0.等待处理
                refundIvStatus.setImageResource(R.drawable.icon_refund_wait_deal);
                refundTvStatus.setText("等待处理");
                refundLlCountdown.setVisibility(View.GONE);
                refundTvNext.setVisibility(View.VISIBLE);
                refundTvNext.setText("撤销申请");
                refundLlPrice.setVisibility(View.GONE);
                break;
            case 1://1.退货中，待填写物流单号
                refundIvStatus.setImageResource(R.drawable.icon_refund_ing);
                refundTvStatus.setText("退货中");
                refundLlCountdown.setVisibility(View.VISIBLE);
                refundTvNext.setVisibility(View.VISIBLE);
                refundTvNext.setText("货物已发出,填写单号");
                refundLlPrice.setVisibility(View.GONE);
                break;
            case 2://2.退货已提交
                refundIvStatus.setImageResource(R.drawable.icon_refund_ing);
                refundTvStatus.setText("退货中");
                refundLlCountdown.setVisibility(View.GONE);
                refundTvNext.setVisibility(View.GONE);
                refundLlPrice.setVisibility(View.GONE);
                break;
            case 3://3.退货成功
                refundIvStatus.setImageResource(R.drawable.icon_refund_success);
                refundTvStatus.setText("退货成功");
                refundLlCountdown.setVisibility(View.GONE);
                refundTvNext.setVisibility(View.GONE);
                refundLlPrice.setVisibility(View.VISIBLE);
                break;
            case 4://4.退货关闭
                refundIvStatus.setImageResource(R.drawable.icon_refund_failure);
                refundTvStatus.setText("退货关闭");
                refundLlCountdown.setVisibility(View.GONE);
                refundTvNext.setVisibility(View.GONE);
                refundLlPrice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 撤销退货申请
     *
     * @param returnId 退货申请id
     */
    private void requestRefund(String returnId) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<CommonModel> subscriber = new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel result) {
                ToastUtil.showText("撤销申请成功!");
                // Once the request is withdrawn the screen closes instead of reloading.
                RefundGoodsActivity.this.finish();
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
        requestDisposable = helper.requestOptional(helper.getApiService().invokeReturn(returnId), subscriber, false);
    }

    /**
     * 获取 退货详情
     *
     * @param returnId 退货申请id
     */
    private void loadRefundDetail(String returnId) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<RefundGoodsModel> subscriber = new LoadingCallback<RefundGoodsModel>(this, false) {

            @Override
            public void handleData(RefundGoodsModel result) {
                // A null result or null data is ignored, so the views keep whatever they showed
                // before.
                if (result != null && result.getData() != null) {
                    showRefundData(result.getData());
                }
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
        requestDisposable = helper.requestOptional(helper.getApiService().getReturnDetail(returnId), subscriber, false);
    }

    /**
     * 显示退货详情数据
     *
     * @param dataBean 数据实体类
     */
    private void showRefundData(RefundGoodsModel.DataBean dataBean) {
        // Server status "1" maps to 0, "2" to 1 or 2 depending on isCanDelivery, and "3" and "4"
        // map to themselves. For example, "2" with canDelivery false gives 2. Any other value
        // keeps the previous refundStatus, which is 0 on the first load.
        if ("1".equals(dataBean.getAppReturnStatus())) {
            refundStatus = 0;
        } else if ("2".equals(dataBean.getAppReturnStatus())) {
            if (dataBean.isCanDelivery()) {
                refundStatus = 1;
            } else {
                refundStatus = 2;
            }
        } else if ("3".equals(dataBean.getAppReturnStatus())) {
            refundStatus = 3;
        } else if ("4".equals(dataBean.getAppReturnStatus())) {
            refundStatus = 4;
        }
        updateStatusView(refundStatus);
        goodsAdapter.setData(dataBean.getDetails(), true);
        // Reverses the list in place before giving it to the adapter, so the timeline runs
        // opposite to the server order; each reload fetches a fresh list, so it is never reversed
        // twice.
        Collections.reverse(dataBean.getLogs());
        logsAdapter.setData(dataBean.getLogs(), true);
        refundTvReason.setText(AppTextUtils.toStringOrEmpty(dataBean.getReturnCause()));
        refundTvShouldPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(dataBean.getRefundMoney())));
        refundTvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(dataBean.getRealRefundMoney())));
        refundTvTime.setText(DateTimeFormats.formatDateMinute(dataBean.getApplyTime()));
        refundTvCode.setText(AppTextUtils.toStringOrEmpty(dataBean.getReturnCode()));
        // The countdown runs only in status 1. The first value is drawn here without being
        // decremented, and the first tick follows one second later.
        if (refundStatus == 1) {
            // A missing close time counts as 0, which goes straight to the closing notice and the
            // disabled button.
            countdownMillis = dataBean.getCloseTime() == null ? 0 : dataBean.getCloseTime();
            if (countdownMillis <= 0) {
                refundTvCountdown.setText("由于您在3天内未能寄出货物，此页面即将关闭");
                refundTvCountdown.setTextColor(ContextCompat.getColor(this, R.color.black_999999));
                refundTvNext.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_transparent_999999_50dp));
                refundTvNext.setEnabled(false);
            } else {
                refundTvCountdown.setText(AppTextUtils.highlightDigits(ContextCompat.getColor(this, R.color.color_fb8019),
                        getString(R.string.mine_count_down, DateTimeFormats.formatDuration(countdownMillis))));
                countdownHandler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick, so the handler does not update views after the activity is
        // destroyed.
        countdownHandler.removeMessages(10);
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    /**
     * 放置复制按钮：最后一行剩余宽度足够时排在文字末尾，否则放到文字下方
     */
    public static class CopyButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private TextView statusView;
        private TextView copyView;
        private String text;
        private Context context;

        public CopyButtonLayoutListener(Context context, TextView tvStatus, String text, TextView button) {
            this.statusView = tvStatus;
            this.copyView = button;
            this.text = text;
            this.context = context;
        }

        @Override
        public void onGlobalLayout() {
            Log.i("tag", "tvStatus.getWidth() = " + statusView.getWidth());
            // Content width, the view width minus horizontal padding, used both for the line
            // breaks and for the fit test.
            int restWidth = statusView.getWidth() - statusView.getPaddingLeft() - statusView.getPaddingRight();
            // Lays out the same text with the view's paint, a 1.2 line-spacing multiplier and
            // include-padding on, to find where the lines break and how wide the last line is.
            DynamicLayout layout = new DynamicLayout(text, statusView.getPaint(),
                    restWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, true);
            Log.i("tag", "restWidth = " + restWidth);
            // The copy button is always 50 by 15 dp; only its anchor rule and margin change.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppTextUtils.dpToPx(context, 50),
                    AppTextUtils.dpToPx(context, 15));
            int lineCount = layout.getLineCount();
            float lineWidth1 = layout.getLineWidth(0);
            float lineWidth2 = layout.getLineWidth(lineCount - 1);
            // The button goes inline when the last line plus 53 dp (50 dp for the button and a 3
            // dp gap) fits. At density 3 with restWidth 900 and a last line of 600, 159 + 600 <
            // 900, so the left margin becomes 609; a last line of 800 puts the button below
            // instead.
            if (AppTextUtils.dpToPx(context, 53) + lineWidth2 < restWidth) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.item_refund_tv_status);
                params.leftMargin = (int) lineWidth2 + AppTextUtils.dpToPx(context, 3);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.item_refund_tv_status);
                params.topMargin = AppTextUtils.dpToPx(context, 3);
            }
            copyView.setLayoutParams(params);
            // Removes itself so the placement runs once per listener instead of on every layout
            // pass.
            statusView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
