/*
 * Shows the user's refund and return records as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, builds the adapter and SpringView in initViews, then fetches page 1.
 * The SpringView callbacks set loadMode and pageNum before calling loadData. The response callback
 * reads those same two fields to decide whether to end the spring animation, show the empty
 * placeholder, and replace or append rows. Each row is drawn according to its type, and one
 * OrderClickListener per row opens the detail screen that matches that type.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.RefundListModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.RefundListAdapter;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.MeituanHeader2;
import com.ralvito.jingxuan.utils.RefreshFrames;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.LoadMoreFooter;
import com.ralvito.jingxuan.view.nestedListview.NestFullListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class OrderRefundActivity extends ToolBarsBaseActivity implements SpringView.OnFreshListener {
    @BindView(R.id.fragment_all_order_rv)
    RecyclerView fragmentAllOrderRv;
    @BindView(R.id.fragment_all_order_sv)
    SpringView fragmentAllOrderSv;
    @BindView(R.id.fragment_all_order_nodata)
    ViewStub noData;
    private String status;
    private CommonAdapter<RefundListModel.DataBean.ItemsBean> adapter;
    private HttpHelper httpManager;
    private Disposable disposable;
    private int tabIndex = 0;

    /**
     * 刷新或加载更多
     */
    private int loadMode = 0;
    /**
     * Page to request next: starts at 1, is reset to 1 on refresh, is raised before a load-more
     * request and is lowered again if that request fails.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the layout is already attached; ButterKnife's
        // required-view lookups throw if the ids are not found.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    /**
     * Must run before loadData, because the response callback writes into the adapter and
     * SpringView that are set up here.
     */
    private void initViews() {
        switch (tabIndex) {
            case 0:
                status = "0";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "3";
                break;
            case 3:
                status = "4";
                break;
            case 4:
                status = "5";
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentAllOrderRv.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<RefundListModel.DataBean.ItemsBean>(this,
                R.layout.item_all_order) {
            @Override
            protected void convert(com.ralvito.jingxuan.ui.adapter.base.ViewHolder holder, RefundListModel.DataBean.ItemsBean data, int position) {
                View allOrderHead = holder.findView(R.id.item_all_order_header);
                NestFullListView allOrderLv = (NestFullListView) holder.findView(R.id.item_all_order_lv);
                TextView allOrderFooterNum = holder.findView(R.id.item_allorderfooter_tv_num);
                TextView allOrderFooterPrice = holder.findView(R.id.item_allorderfooter_tv_price);
                TextView allOrderFooterStatusLeft = holder.findView(R.id.item_allorderfooter_tv_status_left);
                TextView allOrderFooterStatusRight = holder.findView(R.id.item_allorderfooter_tv_status_right);
                LinearLayout allOrderLlBottom = holder.findView(R.id.item_all_orderfooter_ll_bottom);
                // The header shows the refund state text, and the colour is chosen on the same
                // status: "4" (the closed state in getRefundStatusText) is gray, any other value
                // uses the highlight colour.
                TextView tvRefundStatus = allOrderHead.findViewById(R.id.item_allorderheader_tv_status);
                tvRefundStatus.setTextColor(ContextCompat.getColor(OrderRefundActivity.this,
                        "4".equals(data.getAppStatus()) ? R.color.gray_666666 : R.color.color_fb8019));
                tvRefundStatus.setText(getRefundStatusText(data.getType(), data.getAppStatus()));
                allOrderFooterPrice.setText("实付:" + "\u00A5" + AppTextUtils.formatMoney(data.getPayMoney()));
                // Goods count is the sum of each detail's num; for example, details with num 2 and
                // 3 show "5".
                int num = 0;
                switch (data.getType()) {
                    case 1:
                        for (RefundListModel.DataBean.ItemsBean.OrderDetailsBean orderDetailsBean : data.getOrderDetail()) {
                            num += orderDetailsBean.getNum();
                        }
                        allOrderFooterNum.setText(getString(R.string.mine_order_good_num, String.valueOf(num)));
                        allOrderFooterNum.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        for (RefundListModel.DataBean.ItemsBean.OrderDetailsBean orderDetailsBean : data.getOrderDetail()) {
                            num += orderDetailsBean.getNum();
                        }
                        allOrderFooterNum.setText(getString(R.string.mine_order_good_num, String.valueOf(num)));
                        allOrderFooterNum.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // INVISIBLE rather than GONE keeps the count's space in the footer layout.
                        allOrderFooterNum.setVisibility(View.INVISIBLE);
                        // Service rows have no goods details, so a one-item list is built from
                        // serviceDetail, priced at the row's payMoney, for the nested list to
                        // show.
                        List<RefundListModel.DataBean.ItemsBean.OrderDetailsBean> temp_detail = new ArrayList<>();
                        RefundListModel.DataBean.ItemsBean.OrderDetailsBean itemsBean1 =
                                new RefundListModel.DataBean.ItemsBean.OrderDetailsBean();
                        itemsBean1.setNum(data.getServiceDetail().getNum());
                        itemsBean1.setPic(data.getServiceDetail().getPic());
                        itemsBean1.setShowName(data.getServiceDetail().getServiceName());
                        itemsBean1.setPrice(data.getPayMoney());
                        temp_detail.add(itemsBean1);
                        // This replaces the bean's own orderDetail; rebinding the row rebuilds the
                        // same single item from serviceDetail.
                        data.setOrderDetail(temp_detail);
                        break;
                }
                // One listener per row serves both footer buttons, the nested list and the whole
                // row, and it carries that row's bean.
                OrderClickListener clickListener = new OrderClickListener(data);
                allOrderFooterStatusLeft.setOnClickListener(clickListener);
                allOrderFooterStatusRight.setOnClickListener(clickListener);

                RefundListAdapter allOrderLvAdapter = new RefundListAdapter(OrderRefundActivity.this,
                        R.layout.item_all_order_body, data.getOrderDetail(), clickListener);
                allOrderLv.setAdapter(allOrderLvAdapter);
                allOrderLlBottom.setVisibility(View.GONE);

                // The row view's id matches neither footer button, so a tap on it reaches the
                // default branch and opens the detail screen.
                holder.getItemView().setOnClickListener(clickListener);
            }
        };
        fragmentAllOrderSv.setHeader(new MeituanHeader2(this, RefreshFrames.pullFrames, RefreshFrames.loadFrames));
        fragmentAllOrderSv.setFooter(new LoadMoreFooter(this));
        fragmentAllOrderSv.setListener(this);
        fragmentAllOrderRv.setAdapter(adapter);
    }


    /**
     * Type 2 gets return wording and any other type gets refund wording; status "1" or "2" means
     * in progress, "3" success, "4" closed, and anything else, null included, gives the bare noun.
     * For example, type 1 with status "3" yields 退款成功.
     */
    private String getRefundStatusText(int type, String status) {
        String text;
        if (type == 2) {
            if ("1".equals(status) || "2".equals(status)) {
                text = "退货中";
            } else if ("3".equals(status)) {
                text = "退货成功";
            } else if ("4".equals(status)) {
                text = "退货关闭";
            } else {
                text = "退货";
            }
        } else {
            if ("1".equals(status) || "2".equals(status)) {
                text = "退款中";
            } else if ("3".equals(status)) {
                text = "退款成功";
            } else if ("4".equals(status)) {
                text = "退款关闭";
            } else {
                text = "退款";
            }
        }
        return text;
    }

    private void setContentVisible(boolean needShow) {
        if (needShow) {
            fragmentAllOrderSv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else if (loadMode < 2) {
            fragmentAllOrderSv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    class OrderClickListener implements View.OnClickListener {

        private RefundListModel.DataBean.ItemsBean bean;

        OrderClickListener(RefundListModel.DataBean.ItemsBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Taps on the two footer status buttons are taken with no action; only other views
                // fall through to the detail jump.
                case R.id.item_allorderfooter_tv_status_left:

                    break;
                case R.id.item_allorderfooter_tv_status_right:
                    break;
                default://跳转详情
                    // Each type opens its own screen with its own extra: type 1 passes refundCode,
                    // type 2 the record id, type 3 the service code; any other type does nothing.
                    if (bean.getType() == 1) {
                        Intent intent = new Intent(OrderRefundActivity.this, RefundMoneyActivity.class);
                        intent.putExtra("refund_code", bean.getRefundCode());
                        startActivity(intent);
                    } else if (bean.getType() == 2) {
                        Intent intent = new Intent(OrderRefundActivity.this, RefundGoodsActivity.class);
                        intent.putExtra("return_id", bean.getId());
                        startActivity(intent);
                    } else if (bean.getType() == 3) {
                        Intent intent = new Intent(OrderRefundActivity.this, RefundMoneyMeasureActivity.class);
                        intent.putExtra("service_code", bean.getCode());
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // loadMode is 0 only for the first load from onCreate; a pull refresh sets 1 and load-more
        // sets 2.
        loadMode = 1;
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadmore() {
        loadMode = 2;
        pageNum++;
        loadData();
    }

    private void finishLoading() {
        // The first load was not started by a pull, so there is no SpringView refresh or load
        // animation to end.
        if (loadMode != 0 && fragmentAllOrderSv != null) {
            fragmentAllOrderSv.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void loadData() {
        httpManager = HttpHelper.Companion.getInstance();
        LoadingCallback<RefundListModel> loadingCallback = new LoadingCallback<RefundListModel>(this, false) {
            @Override
            public void onStart() {
                // The base start behaviour runs only on the first load; refresh and load-more rely
                // on the SpringView header and footer instead.
                if (loadMode == 0) {
                    super.onStart();
                }
            }

            @Override
            public void handleData(RefundListModel data) {
                showRefunds(data);
            }

            public void showRefunds(RefundListModel response) {
                finishLoading();
                // For example, a refresh that returns no items shows the placeholder, while a
                // load-more that returns none leaves the list as it is.
                if (loadMode < 2 && (response == null ||
                        response.getData() == null || response.getData().getItems() == null ||
                        response.getData().getItems().size() < 1)) {
                    setContentVisible(false);
                } else {
                    setContentVisible(true);
                }
                // A null response or null data leaves the footer state and the adapter unchanged.
                if (response != null && response.getData() != null) {
                    // When the server reports no more pages, the footer is disabled, so onLoadmore
                    // can no longer fire until a later response turns it back on.
                    if (!response.getData().isMore()) {
                        fragmentAllOrderSv.setEnableFooter(false);
                    } else {
                        fragmentAllOrderSv.setEnableFooter(true);
                    }
                    // The flag is true for the first load and for refresh (loadMode 0 or 1) and
                    // false for load-more pages.
                    adapter.updateData(response.getData().getItems(), loadMode < 2);
                }
            }

            @Override
            public void handleFailure(String msg) {
                // This rolls back the page that onLoadmore raised. For example, going from 2 to 3
                // fails and the value returns to 2, so the next load-more asks for 3 again; the
                // guard keeps it at 1 or more.
                if (loadMode == 2 && pageNum > 1) {
                    pageNum--;
                }
                finishLoading();
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String msg, int errorCode) {
                if (loadMode == 2 && pageNum > 1) {
                    pageNum--;
                }
                finishLoading();
                ToastUtil.showText(msg);
            }
        };
        // The page number goes out as a string with a fixed page size of "10". Each call replaces
        // disposable, so only the latest request is held for onDestroy.
        disposable = httpManager.requestOptional(
                httpManager.getApiService().getRefundUserList(String.valueOf(pageNum), "10"), loadingCallback, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.after_service);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund;
    }
}
