/*
 * Shows the details of one refund, identified by the "refund_code" intent extra. initView sets up
 * two lists, one for the refunded goods and one for the refund's log entries, and shows the "in
 * progress" header by default. It then requests the detail from the server. When the response
 * arrives, showRefundDetail updates the status header, loads both adapters and fills in the time,
 * code and amounts. Each log row colours marked text ranges and can show a copy button, which
 * StatusLayoutListener positions once the row has been laid out. The pending request is disposed
 * in onDestroy.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.RefundDetailModel;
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
public class RefundMoneyActivity extends ToolBarsBaseActivity {

    /**
     * Every view field below is assigned by ButterKnife.bind in onCreate, so none of them may be
     * used before that call.
     */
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
    @BindView(R.id.refund_ll_reason)
    LinearLayout refundLlReason;
    @BindView(R.id.refund_ll_price)
    LinearLayout refundLlPrice;
    @BindView(R.id.refund_tv_time)
    TextView refundTvTime;
    @BindView(R.id.refund_tv_code)
    TextView refundTvCode;

    @Override protected int getLayoutId() {
        return R.layout.activity_refund_money;
    }

    @Override protected String getTitleText() {
        return "退款详情";
    }

    /**
     * Holds the running detail request so that onDestroy can cancel it.
     */
    private Disposable disposable;
    /**
     * Read from the intent in initView and sent unchanged to getRefundDetail; if the extra is
     * absent it is null.
     */
    private String refundCode;
    private CommonAdapter<RefundDetailModel.DataBean.RefundProductsBean> goodsAdapter;
    private CommonAdapter<RefundDetailModel.DataBean.LogsBean> logisticsAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, because initView configures the bound
        // RecyclerViews and the status views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        refundCode = getIntent().getStringExtra("refund_code");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvGoods.setLayoutManager(manager);
        // The goods rows use the shared order-detail item layout, which is restyled here with a
        // white background and black price text.
        goodsAdapter = new CommonAdapter<RefundDetailModel.DataBean.RefundProductsBean>(this,R.layout.item_order_detail) {
            @Override protected void convert(ViewHolder holder, RefundDetailModel.DataBean.RefundProductsBean item, int position) {
                View llParent = holder.getView(R.id.item_allorderbody_ll_parent);
                View cutline = holder.getView(R.id.cut_line);
                ImageView ivPic = holder.getView(R.id.item_allorderbody_iv_pic);
                TextView tvName = holder.getView(R.id.item_allorderbody_tv_name);
                TextView tvPropety = holder.getView(R.id.item_allorderbody_tv_propety);
                TextView tvPrice = holder.getView(R.id.item_allorderbody_tv_price);
                TextView tvNum = holder.getView(R.id.item_allorderbody_tv_num);


                llParent.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                // Both branches are needed because holders are recycled: a holder that showed row
                // 0 without a divider may later show row 3, which needs one. The result is a
                // divider only between rows.
                if (position == 0) {
                    cutline.setVisibility(View.GONE);
                }else {
                    cutline.setVisibility(View.VISIBLE);
                }

                tvPrice.setTextColor(ContextCompat.getColor(RefundMoneyActivity.this,R.color.black_333333));

                //商品图片
                String pic = item.getPic();
                ImageConfig builder = ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build();
                ImageLoaders.load(pic, ivPic, builder);

                //商品名称
                tvName.setText(AppTextUtils.toStringOrEmpty(item.getShowName()));

                //属性
                StringBuilder propeties = new StringBuilder();
                // Builds the property line as value then unit for each attribute, each followed by
                // two spaces. For example, value "500" and unit "g" give "500g  ". With no
                // attributes the line is set to empty text.
                if (item.getAttrs() != null && item.getAttrs().size()>0) {
                    for (RefundDetailModel.DataBean.RefundProductsBean.AttrsBean attrsBean : item.getAttrs()) {
                        propeties.append(AppTextUtils.toStringOrEmpty(attrsBean.getValue()));
                        propeties.append(AppTextUtils.toStringOrEmpty(attrsBean.getUnit()));
                        propeties.append("  ");
                    }
                }
                tvPropety.setText(propeties.toString());

                //价格
                tvPrice.setText(mContext.getString(R.string.mine_order_price, AppTextUtils.toStringOrEmpty(String.valueOf(item.getPrice()))));

                //数量
                tvNum.setText(mContext.getString(R.string.mine_goods_number, String.valueOf(item.getNum())));

            }
        };
        refundRvGoods.setAdapter(goodsAdapter);

        LinearLayoutManager logisticManager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvLogistic.setLayoutManager(logisticManager);
        // Each log row draws a timeline marker through LogisticsRelativeLayout and shows one
        // status text with an optional copy button.
        logisticsAdapter = new CommonAdapter<RefundDetailModel.DataBean.LogsBean>(this, R.layout.item_refund_goods) {
            @Override protected void convert(ViewHolder holder, final RefundDetailModel.DataBean.LogsBean item, int position) {
                LogisticsRelativeLayout container = (LogisticsRelativeLayout) holder.getView(R.id.item_send_detail_container);
                TextView tvStatus = holder.getView(R.id.item_refund_tv_status);
                final TextView tvCopy = holder.getView(R.id.item_refund_tv_copy);
                container.setCurrentItem(true);

                // The marker state depends on the row's position. A single row gets 3. Otherwise
                // the first row gets 0, the last gets 2 and middle rows get 1, so three rows are
                // marked 0, 1, 2.
                if (position == 0 && position == getItemCount()-1) {
                    container.setState(3);
                } else if (position == 0) {
                    container.setState(0);
                } else if (position == getItemCount() - 1) {
                    container.setState(2);
                } else {
                    container.setState(1);
                }
                // The formatted time and a space are added in front only when the time is
                // non-zero. Each span offset below is shifted by time.length() because the
                // server's start and end indexes count from the start of the context text alone.
                String time = "";
                if (item.getTime() != 0) {
                    time = DateTimeFormats.formatDateTime(item.getTime()) + " ";
                }
                SpannableString spannableString = new SpannableString(time+item.getContext());
                int color;
                int startIndex = 0;
                int endIndex = 0;
                // While colouring, the loop keeps the start and end of the entry with the highest
                // type seen so far; with ">=" a later entry of equal type replaces an earlier one.
                // For types [1, 2, 1] the kept range belongs to the second entry and lastType is
                // 2. Type 1 ranges are coloured black and type 2 ranges blue; any other type gets
                // no span.
                if (item.getIndexList()!= null && item.getIndexList().size()>0) {
                    int lastType = 0;
                    for (RefundGoodsModel.DataBean.LogsBean.IndexListBean indexList : item.getIndexList()) {
                        if (indexList.getType()>=lastType) {
                            lastType = indexList.getType();
                            startIndex = indexList.getStartIndex();
                            endIndex = indexList.getEndIndex();
                        }
                        if (indexList.getType() == 1) {
                            color = ContextCompat.getColor(RefundMoneyActivity.this, R.color.black_000000);
                            spannableString.setSpan(
                                new ForegroundColorSpan(color),
                                time.length()+indexList.getStartIndex(),
                                time.length()+indexList.getEndIndex(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        } else if (indexList.getType() == 2) {
                            color = ContextCompat.getColor(RefundMoneyActivity.this, R.color.color_43A2EF);
                            spannableString.setSpan(
                                new ForegroundColorSpan(color),
                                time.length()+indexList.getStartIndex(),
                                time.length()+indexList.getEndIndex(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // The button is made visible before its placement listener is registered. The
                    // listener measures the same time-prefixed text that the status view shows.
                    tvCopy.setVisibility(View.VISIBLE);
                    ViewTreeObserver observer = tvStatus.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new StatusLayoutListener(RefundMoneyActivity.this,tvStatus, time+item
                        .getContext(), tvCopy));

                    // The highest type decides the button label: 1 gives "copy address" and 2
                    // gives "copy number". Any other value hides the button again.
                    if (lastType == 1) {
                        tvCopy.setText("复制地址");
                    } else if (lastType == 2) {
                        tvCopy.setText("复制单号");
                    } else {
                        tvCopy.setVisibility(View.GONE);
                    }
                } else {
                    tvCopy.setVisibility(View.GONE);
                }
                tvStatus.setText(spannableString);
                // These are copied into finals for the click handler. Because the handler takes a
                // substring of the raw context, without the time prefix, the unshifted indexes are
                // correct here. With no index list they stay 0 and 0, but in that case the button
                // is hidden.
                final int start = startIndex;
                final int end = endIndex;
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        AppTextUtils.copyToClipboard(RefundMoneyActivity.this, item.getContext().substring(start,end));
                    }
                });
                // 类型11：显示时钟图标，隐藏复制按钮
                if (item.getType() == 11) {
                    tvCopy.setVisibility(View.GONE);
                    tvStatus.setText("  "+item.getContext());
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(RefundMoneyActivity.this, R.drawable.icon_clock), null, null, null);
                }

            }
        };
        refundRvLogistic.setAdapter(logisticsAdapter);

        //设置状态
        setRefundStatus(0);

        //请求详情
        requestRefundDetail();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestRefundDetail() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<RefundDetailModel> callback = new LoadingCallback<RefundDetailModel>(this,false) {
            // The detail is only shown when both the model and its data are present. Otherwise the
            // screen keeps its defaults.
            @Override public void handleData(RefundDetailModel refundDetailModel) {
                if (refundDetailModel!=null && refundDetailModel.getData()!=null) {
                    showRefundDetail(refundDetailModel.getData());
                }
            }

            @Override public void handleError(String errorMessage, int errorCode) {
                ToastUtil.showText(errorMessage);
            }

            @Override public void handleFailure(String failureMessage) {
                ToastUtil.showText(failureMessage);
            }
        };
        // The disposable is kept so that onDestroy can stop the callback from touching a destroyed
        // activity.
        disposable = helper.requestOptional(helper.getApiService().getRefundDetail(refundCode), callback, false);
    }

    private void showRefundDetail(RefundDetailModel.DataBean data) {
        //退款状态
        String statusStr = data.getFinanceCheckStatus();
        // Only the strings "0", "1" and "2" are mapped. Any other status leaves the header as it
        // was, which is the "in progress" default set in initView.
        if ("0".equals(statusStr)) {
            setRefundStatus(0);
        } else if ("1".equals(statusStr)) {
            setRefundStatus(1);
        } else if ("2".equals(statusStr)) {
            setRefundStatus(2);
        }

        goodsAdapter.setData(data.getRefundProducts(),true);

        /**
         * 物流记录
         */
        Collections.reverse(data.getLogs());
        // The list was reversed in place just above, so the adapter's first row (state 0 or 3) is
        // the last entry the server sent. The logs list must therefore be non-null here.
        logisticsAdapter.setData(data.getLogs(),true);

        refundTvTime.setText(data.getCreateTime());
        refundTvReason.setText(data.getRefundCause());
        // The expected refund and the actual refund are both formatted with formatMoney inside the
        // mine_order_price string. The actual-amount row is only visible for status 1.
        refundTvShouldPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(data.getRefundMoney())));
        refundTvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(data.getRealRefundMoney())));

        refundTvTime.setText(AppTextUtils.toStringOrEmpty(data.getCreateTime()));
        refundTvCode.setText(AppTextUtils.toStringOrEmpty(data.getRefundCode()));

        // The reason row is hidden after every load, even though its text is filled in above.
        refundLlReason.setVisibility(View.GONE);
    }

    /**
     * Status 0 means in progress, 1 means success and 2 means closed. Only success shows the price
     * row. Any other value changes nothing.
     */
    private void setRefundStatus(int status) {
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

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing an already disposed request is avoided by the isDisposed check. Cancelling
        // here keeps handleData from running after the activity is gone.
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 根据最后一行文字的宽度摆放复制按钮
     */
    public static class StatusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * A listener placed on the status text of one log row. It holds that row's views and the
         * exact text displayed in it.
         */
        private TextView tvStatus;
        private TextView tvCopy;
        private String text;
        private Context context;

        public StatusLayoutListener(Context context, TextView tvStatus, String text, TextView
            tvCopy) {
            this.tvStatus = tvStatus;
            this.tvCopy = tvCopy;
            this.text = text;
            this.context = context;
        }

        /**
         * Lays out the text again, at the view's inner width with the view's own paint, to find
         * how wide the last line is. If that width plus 53dp fits, the 50x15dp button sits at the
         * end of the last line, bottom-aligned, 3dp after the text; otherwise it goes below the
         * text with a 3dp top margin. For example, with restWidth 600px at density 2, 53dp is
         * 106px. A 400px last line gives 506 < 600, so the button goes inline with a left margin
         * of 406.
         */
        @Override public void onGlobalLayout() {
            Log.i("tag", "tvStatus.getWidth() = " + tvStatus.getWidth());

            // The width available to the text is the view width minus its left and right padding.
            // The DynamicLayout below wraps at this width, so its line breaks match the view's as
            // long as the line spacing (1.2 multiplier, no extra) matches too.
            int restWidth = tvStatus.getWidth() - tvStatus.getPaddingLeft() - tvStatus.getPaddingRight();
            final DynamicLayout layout = new DynamicLayout(text, tvStatus.getPaint(), restWidth, Layout.Alignment
                .ALIGN_NORMAL, 1.2F, 0, true);

            Log.i("tag", "restWidth = " + restWidth);
            RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(AppTextUtils.dpToPx(context,50), AppTextUtils.dpToPx(context,15));


            int count = layout.getLineCount();
            layout.getLineWidth(0);

            //  最后一行的宽度
            float width = layout.getLineWidth(count - 1);
            // The 53dp threshold covers the 50dp button width plus the 3dp gap, so the inline case
            // never overflows the text width.
            if (width+AppTextUtils.dpToPx(context, 53)<restWidth) {
                // 放在最后一行末尾
                parameters.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.item_refund_tv_status);
                parameters.leftMargin = (int) width + AppTextUtils.dpToPx(context,3);
            } else {
                // 放在文字下方
                parameters.addRule(RelativeLayout.BELOW, R.id.item_refund_tv_status);
                parameters.topMargin = AppTextUtils.dpToPx(context,3);
            }
            tvCopy.setLayoutParams(parameters);
            // Removing the listener after its first run means the position is computed once per
            // registration, rather than on every later layout pass.
            tvStatus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
