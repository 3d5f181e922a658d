/*
 * Shows one tab of a paged order list, fetched for a trade status picked from the tab index, with
 * per-order buttons whose actions depend on each order's trade state. The lazy-load hooks build
 * the list and start a first-page load. Pull-to-refresh and load-more run through the same
 * requestOrders path. loadMode tells them apart, and it decides whether the start indicator runs,
 * what updateData receives and what an error does. Each order action (cancel with a reason,
 * delete, confirm receipt) reloads the first page when it succeeds. Every request overwrites the
 * shared disposable, and onDestroy disposes it.
 */
package com.ralvito.jingxuan.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.EmptyResponse;
import com.ralvito.jingxuan.model.OrderCancelReasonModel;
import com.ralvito.jingxuan.model.OrderListModel;
import com.ralvito.jingxuan.ui.activity.OrderDetailsActivity;
import com.ralvito.jingxuan.ui.activity.PayActivity;
import com.ralvito.jingxuan.ui.activity.SendDetailsActivity;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.OrderBodyAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.ApiManager;
import com.ralvito.jingxuan.utils.HttpCallback;
import com.ralvito.jingxuan.utils.PriceFormatter;
import com.ralvito.jingxuan.utils.RefreshHeader;
import com.ralvito.jingxuan.utils.ScreenUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.Dialog.BottomSelectDialog;
import com.ralvito.jingxuan.view.LoadFooter;
import com.ralvito.jingxuan.view.nestedListview.NestFullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面的fragment --通用
 */
public class CommonOrderFragment extends LazyLoadFragment implements SpringView.OnFreshListener {
    @BindView(R.id.fragment_all_order_rv)
    RecyclerView fragmentAllOrderRv;
    @BindView(R.id.fragment_all_order_sv)
    SpringView fragmentAllOrderSv;
    @BindView(R.id.fragment_all_order_nodata)
    ViewStub noData;

    private CommonAdapter<OrderListModel.DataBean.ItemsBean> adapter;
    private ApiManager requestManager;
    /**
     * Holds only the most recent request, because each request method overwrites it.
     */
    private Disposable disposable;
    Unbinder unbinder;
    private BottomSelectDialog<OrderCancelReasonModel.DataBean> bottomDialog;

    /**
     * The status string sent with every list request. initList sets it once from position, and it
     * is null until then.
     */
    private String tradeStatus;
    /**
     * The tab index read from the arguments. It stays 1 when there are no arguments or the key is
     * missing.
     */
    private int position = 1;

    /**
     * 0 marks a first-page load started by code (refresh or after an order action), 1 marks
     * pull-to-refresh and 2 marks load-more.
     */
    private int loadMode = 0;
    /**
     * The 1-based page requested next. Page size is fixed at 5 in requestOrders.
     */
    private int pageNum = 1;

    /**
     * Stores the tab index under fragment_position, which initList reads back to choose the trade
     * status.
     */
    public static CommonOrderFragment newInstance(int position) {
        CommonOrderFragment fragment = new CommonOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Inflates and binds the layout, hands the root to the base class, and only then calls
     * initList, which needs the bound views.
     */
    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        View inflate = View.inflate(getActivity(), R.layout.fragment_all_order, null);
        unbinder = ButterKnife.bind(this, inflate);
        setRootView(inflate);
        initList();
    }


    /**
     * Reloads the first page each time the base class reports the fragment visible.
     */
    @Override
    protected void onLazyVisible() {
        super.onLazyVisible();
        refresh();
    }

    /**
     * Maps the tab index to the server status and wires up the list, the adapter and the refresh
     * view. For example, position 3 sends status "4". An index outside 0 to 4 matches no case and
     * leaves tradeStatus null.
     */
    private void initList() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            position = arguments.getInt("fragment_position", 1);
        }
        switch (position) {
            case 0:
                tradeStatus = "-1";
                break;
            case 1:
                tradeStatus = "1";
                break;
            case 2:
                tradeStatus = "2";
                break;
            case 3:
                tradeStatus = "4";
                break;
            case 4:
                tradeStatus = "5";
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentAllOrderRv.setLayoutManager(layoutManager);
        // Each row binds one order. The position parameter here is the row index, and it hides the
        // fragment's position field.
        adapter = new CommonAdapter<OrderListModel.DataBean.ItemsBean>(getContext(), R.layout.item_all_order) {
            @Override
            protected void convert(ViewHolder holder, final OrderListModel.DataBean.ItemsBean items, final int position) {
                View ll_header = holder.getView(R.id.item_all_order_header);
                NestFullListView nestFullListView = (NestFullListView) holder.getView(R.id.item_all_order_lv);
                TextView goodNum = holder.getView(R.id.item_allorderfooter_tv_num);
                TextView goodPrice = holder.getView(R.id.item_allorderfooter_tv_price);
                TextView tv_status_left = holder.getView(R.id.item_allorderfooter_tv_status_left);
                TextView tv_status_right = holder.getView(R.id.item_allorderfooter_tv_status_right);
                LinearLayout ll_bottom = holder.getView(R.id.item_all_orderfooter_ll_bottom);
                View headView = ll_header.findViewById(R.id.order_header_gray);
                // The gray spacer above the header is hidden only on the first row, so it only
                // appears between consecutive orders.
                if (position == 0) {
                    headView.setVisibility(View.GONE);
                } else {
                    headView.setVisibility(View.VISIBLE);
                }
                // The item count is the sum of SKU quantities over the order's details; details
                // with quantities 2 and 3 show 5.
                int num = 0;
                for (OrderListModel.DataBean.ItemsBean.OrderDetailsBean orderDetail : items.getOrderDetails()) {
                    num += orderDetail.getSkuNumber();
                }
                goodNum.setText(getString(R.string.mine_order_good_num, String.valueOf(num)));
                String price = PriceFormatter.formatPrice(items.getActualPayment());
                // The paid-amount prefix is the default. States 1, -3 and -2 below switch it to
                // the amount-due prefix, which has the same length.
                String orderPrice = "实付: ¥ " + price;

                TextView orderHeaderStatus = (TextView) ll_header.findViewById(R.id.item_allorderheader_tv_status);
                // State 97 gets a fixed header text instead of the one mapped by PriceFormatter.
                if("97".equals(items.getTradeState())) {
                    orderHeaderStatus.setText("待发货");
                } else {
                    orderHeaderStatus.setText(PriceFormatter.getTradeStateText(items.getTradeState()));
                }

                // One listener serves both buttons, the nested item list and the whole row, and it
                // tells them apart by view id.
                OrderButtonListener listener = new OrderButtonListener(position, items);
                tv_status_left.setOnClickListener(listener);
                tv_status_right.setOnClickListener(listener);
                nestFullListView.setAdapter(new OrderBodyAdapter(getContext(), R.layout.item_all_order_body, items.getOrderDetails(), listener));
                // 未付款
                if ("1".equals(items.getTradeState())) {
                    // State 1 shows both buttons: cancel on the left and pay on the right.
                    tv_status_left.setText(getString(R.string.mine_order_status_cancel_order));
                    tv_status_right.setText("去付款");
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_status_left.setVisibility(View.VISIBLE);
                    tv_status_right.setVisibility(View.VISIBLE);
                    orderPrice = "应付: ¥ " + price;
                }
                else if ("2".equals(items.getTradeState()) || "3".equals(items.getTradeState())) {
                    // States 2 and 3 show only the left cancel button, and they hide the whole bar
                    // when the refund state is 4.
                    tv_status_left.setText(getString(R.string.mine_order_status_cancel_order));
                    tv_status_left.setVisibility(View.VISIBLE);
                    tv_status_right.setVisibility(View.GONE);
                    if ("4".equals(items.getRefundState())) {
                        ll_bottom.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                }
                // 已发货
                else if ("4".equals(items.getTradeState())) {
                    // State 4 offers dispatch details on the left and confirm receipt on the
                    // right.
                    tv_status_left.setText(getString(R.string.mine_order_status_look_dispatch));
                    tv_status_left.setVisibility(View.VISIBLE);
                    tv_status_right.setText(getString(R.string.mine_order_status_confirm_delivery));
                    ll_bottom.setVisibility(View.VISIBLE);
                    tv_status_right.setVisibility(View.VISIBLE);
                }
                else if ("5".equals(items.getTradeState()) || "6".equals(items.getTradeState())) {
                    // States 5 and 6 show no buttons.
                    ll_bottom.setVisibility(View.GONE);
                }
                else if ("98".equals(items.getTradeState())||"-3".equals(items.getTradeState()) ||
                        "-2".equals(items.getTradeState())|| "-1".equals(items.getTradeState())) {
                    // States 98, -3, -2 and -1 hide the bar, and -3 and -2 also switch to the
                    // amount-due prefix.
                    ll_bottom.setVisibility(View.GONE);
                    if ("-3".equals(items.getTradeState()) || "-2".equals(items.getTradeState())) {
                        orderPrice = "应付: ¥ " + price;
                    }
                }
                // 待发货
                else if ("97".equals(items.getTradeState()) && !"1".equals(items.getRefundState())) {
                    // State 97 without refund state 1 hides the bar, and so does the final
                    // fallback for every other state.
                    ll_bottom.setVisibility(View.GONE);
                }
                else {
                    ll_bottom.setVisibility(View.GONE);
                }

                if ("-1".equals(tradeStatus)) {// 只有状态为 -1 的列表显示订单状态
                    orderHeaderStatus.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the status text's space in the header
                    // layout.
                    orderHeaderStatus.setVisibility(View.INVISIBLE);
                }

                // The first three characters (the label before the space) get R.color.black_333333
                // at 13dp, and the last three characters of the price get red at 11dp. The prefix
                // alone is six characters, so length - 3 is never negative. If the formatted price
                // were 12.50, the red part would be .50.
                SpannableString spannableString = new SpannableString(orderPrice);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_eb5033)), orderPrice.length() - 3, orderPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), orderPrice.length() - 3, orderPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                goodPrice.setText(spannableString);
                // A tap anywhere else on the row reaches the listener's default branch and opens
                // order details.
                holder.getConvertView().setOnClickListener(listener);
            }
        };
        // Registers this fragment so the refresh view calls back onRefresh and onLoadmore.
        fragmentAllOrderSv.setHeader(new RefreshHeader(getContext(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        fragmentAllOrderSv.setFooter(new LoadFooter(getContext()));
        fragmentAllOrderSv.setListener(this);
        fragmentAllOrderRv.setAdapter(adapter);
    }

    /**
     * Switches between the refresh view and the empty-state stub, and making the ViewStub visible
     * inflates it the first time. A false call during load-more changes nothing, so pages already
     * shown stay on screen.
     */
    private void updateVisibility(boolean isDataVisible) {
        if (isDataVisible) {
            fragmentAllOrderSv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else if (loadMode < 2) {
            fragmentAllOrderSv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles clicks for the single order it was built with, choosing the action from the clicked
     * view's id and that order's trade state.
     */
    class OrderButtonListener implements View.OnClickListener {
        private int position;
        private OrderListModel.DataBean.ItemsBean order;

        OrderButtonListener(int position, OrderListModel.DataBean.ItemsBean order) {
            this.position = position;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // The left button shows cancel reasons for state 1 and refund reasons for 2 or 3.
                // It opens dispatch details for 4 to 6, and asks to delete for 98, -3, -2, -1 and
                // for 97 without refund state 1. Any other state does nothing.
                case R.id.item_allorderfooter_tv_status_left:
                    if ("1".equals(order.getTradeState())) {
                        loadCancelReasons(order.getOrderCode());
                    }
                    else if ("2".equals(order.getTradeState()) || "3".equals(order.getTradeState())) {
                        loadRefundReasons(order.getOrderCode());
                    }
                    else if (("4".equals(order.getTradeState())) || ("5".equals(order.getTradeState()) ||  ("6".equals(order.getTradeState())))) {
                        intent = new Intent(getContext(), SendDetailsActivity.class);
                        intent.putExtra("order_code", order.getOrderCode());
                        startActivity(intent);
                    }
                    else if ("98".equals(order.getTradeState()) || "-3".equals(order.getTradeState()) ||
                            "-2".equals(order.getTradeState()) || "-1".equals(order.getTradeState())) {
                        confirmDelete(order.getOrderCode());
                    }
                    // 待发货
                    else if (("97".equals(order.getTradeState()) && !"1".equals(order.getRefundState()))){
                        confirmDelete(order.getOrderCode());
                    }
                    break;
                case R.id.item_allorderfooter_tv_status_right: //去付款 确认收货
                    // Pay passes the formatted amount, state 4 asks to confirm receipt, and any
                    // other state ignores the tap.
                    if ("1".equals(order.getTradeState())) {
                        PayActivity.start(getContext(), true, order.getOrderCode(), order.getCreateTime(), PriceFormatter.formatPrice(order.getActualPayment()));
                    } else if ("4".equals(order.getTradeState())) {
                        confirmReceipt(order.getOrderCode());
                    }
                    break;
                // Any other view, such as the row itself, opens order details. That screen gets
                // the order code under order_id, while dispatch details gets it under order_code.
                default:
                    intent = new Intent(getContext(), OrderDetailsActivity.class);
                    intent.putExtra("order_id", order.getOrderCode());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Pull-to-refresh uses mode 1 and restarts at page 1, and finishRefresh later closes the
     * header.
     */
    @Override
    public void onRefresh() {
        loadMode = 1;
        pageNum = 1;
        requestOrders();
    }

    @Override
    public void onLoadmore() {
        // pageNum is advanced before the request and is rolled back when it fails, so the next
        // load-more asks for the same page again.
        loadMode = 2;
        pageNum++;
        requestOrders();
    }

    /**
     * Opens a single-choice bottom dialog over the given reasons. Confirming with nothing selected
     * shows a toast and leaves the dialog open. Otherwise the dialog closes and one cancel request
     * goes out per selected reason, each carrying that reason's name.
     */
    private void showCancelDialog(String orderCode, ArrayList<OrderCancelReasonModel.DataBean> data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_more", false);
        bundle.putParcelableArrayList("select_data", data);
        bottomDialog = BottomSelectDialog.newInstance(bundle);
        bottomDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderCancelReasonModel.DataBean> selectList = bottomDialog.getSelectedList();
                if (selectList == null || selectList.size() < 1) {
                    ToastUtil.showText("请先选择取消订单原因!");
                } else {
                    bottomDialog.dismissDialog();
                    for (OrderCancelReasonModel.DataBean select : selectList) {
                        submitCancelReason(orderCode, String.valueOf(select.getName()));
                    }
                }
            }
        });
        bottomDialog.show(getFragmentManager(), "BottomDialogFragment");
    }

    /**
     * @description 取消订单
     */
    private void loadCancelReasons(final String orderCode) {
        requestManager = ApiManager.Companion.getInstance();
        HttpCallback callBack = new HttpCallback(getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                onCancelReasons((OrderCancelReasonModel) data);
            }

            public void onCancelReasons(OrderCancelReasonModel content) {
                // An empty or missing reason list shows a failure toast instead of an empty
                // dialog.
                if (null != content && null != content.getData() && content.getData().size() > 0) {
                    showCancelDialog(orderCode, content.getData());
                } else {
                    ToastUtil.showText("取消订单失败,请重试");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };
        disposable = requestManager.request(requestManager.getApi().getCancelReasons(), callBack, false);
    }


    /**
     * Same flow as loadCancelReasons, for paid orders in states "2" or "3" (MallApi has the one
     * list of cancel reasons).
     */
    private void loadRefundReasons(final String orderCode) {
        requestManager = ApiManager.Companion.getInstance();
        HttpCallback callBack = new HttpCallback(getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                onCancelReasons((OrderCancelReasonModel) data);
            }

            public void onCancelReasons(OrderCancelReasonModel content) {
                if (null != content && null != content.getData() && content.getData().size() > 0) {
                    showCancelDialog(orderCode, content.getData());
                } else {
                    ToastUtil.showText("取消订单失败,请重试");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };
        disposable = requestManager.request(requestManager.getApi().getCancelReasons(), callBack, false);
    }

    /**
     * @description 结束刷新/加载
     */
    private void finishRefresh() {
        // Only modes 1 and 2 come from the refresh view's gestures, so only they are closed here.
        // The null check covers a reply that arrives after the views were unbound.
        if (loadMode != 0 && null != fragmentAllOrderSv) {
            fragmentAllOrderSv.onFinishFreshAndLoad();
        }
    }

    /**
     * Starts a first-page load in mode 0, the only mode in which the callback's base onStart runs.
     */
    public void refresh() {
        pageNum = 1;
        loadMode = 0;
        requestOrders();
    }

    /**
     * Requests page pageNum (5 orders per page) for the current user and tradeStatus. On success
     * it enables the footer only while isMore is nonzero and passes updateData true in modes 0 and
     * 1 and false in mode 2. On error, modes 0 and 1 show the empty state and mode 2 steps pageNum
     * back.
     */
    private void requestOrders() {
        Log.i("tag", "userId=" + App.Companion.getUserId());
        Log.i("tag", "mTradeStatus=" + tradeStatus);
        ApiManager apiManager = ApiManager.Companion.getInstance();
        HttpCallback callBack = new HttpCallback(getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                onOrderList((OrderListModel) data);
            }

            @Override
            public void onStart() {
                // Pull and load-more skip the base onStart and rely on the refresh view's own
                // header or footer.
                if (loadMode == 0) {
                    super.onStart();
                }
            }

            public void onOrderList(OrderListModel response) {
                finishRefresh();
                // A reply without data or items counts as empty. In modes 0 and 1 it shows the
                // empty state, and in mode 2 the list already shown stays.
                if (response == null || response.getData() == null || response.getData().getItems() == null) {
                    if (loadMode < 2) {
                        updateVisibility(false);
                    }
                    return;
                }
                fragmentAllOrderSv.setEnableFooter(response.getData().getIsMore() != 0);
                updateVisibility(true);
                adapter.updateData(response.getData().getItems(), loadMode < 2);
            }

            @Override
            public void onError(String error) {
                finishRefresh();
                ToastUtil.showText(error);
                if (loadMode < 2) {
                    updateVisibility(false);
                } else {
                    pageNum--;
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                finishRefresh();
                ToastUtil.showText(msg);
                if (loadMode < 2) {
                    updateVisibility(false);
                } else {
                    pageNum--;
                }
            }
        };
        // Page number and page size are sent as strings.
        disposable = apiManager.request(apiManager.getApi().getOrderList(App.Companion.getUserId(), tradeStatus, String.valueOf(pageNum), "5"), callBack, false);
    }

    /**
     * 取消订单
     */
    private void submitCancelReason(String orderCode, String content) {
        requestManager = ApiManager.Companion.getInstance();
        HttpCallback callBack = new HttpCallback(getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                onCommonResult((EmptyResponse) data);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtil.showText(msg);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showText(error);
            }

            public void onCommonResult(EmptyResponse response) {
                // On success the list reloads from page 1 in mode 0. A reply with isSuccess false
                // changes nothing and shows no message.
                if (response.isSuccess()) {
                    pageNum = 1;
                    loadMode = 0;
                    requestOrders();
                }
            }
        };
        disposable = requestManager.request(requestManager.getApi().cancelOrder(orderCode, content), callBack, false);
    }

    /**
     * 确认删除
     */
    private void confirmDelete(final String orderCode) {
        requestManager = ApiManager.Companion.getInstance();
        HttpCallback callBack = new HttpCallback(getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                onCommonResult((EmptyResponse) data);
            }

            public void onCommonResult(EmptyResponse response) {
                // A successful delete reloads the first page in mode 0, so the removed order
                // disappears.
                if (response.isSuccess()) {
                    pageNum = 1;
                    loadMode = 0;
                    requestOrders();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };
        // The callback is built beforehand, but the delete request goes out only when the dialog's
        // confirm button is pressed. Dismissing the dialog sends nothing.
        com.newboom.common.dialog.DialogUtils.showConfirmDialog(getContext(), "是否确认删除订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                disposable = requestManager.request(requestManager.getApi().deleteOrder(orderCode), callBack, false);
            }
        }, ContextCompat.getColor(getContext(), R.color.red_eb5033), ContextCompat.getColor(getContext(), R.color.red_eb5033));
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(final String orderCode) {
        requestManager = ApiManager.Companion.getInstance();
        HttpCallback callBack = new HttpCallback(getContext(), false) {
            @Override
            public void onSuccess(Object data) {
                onCommonResult((EmptyResponse) data);
            }

            public void onCommonResult(EmptyResponse response) {
                // A successful confirmation reloads the first page so the order shows its new
                // state.
                if (response.isSuccess()) {
                    pageNum = 1;
                    loadMode = 0;
                    requestOrders();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showText(error);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };

        // This follows the same confirm-then-send pattern as confirmDelete, calling
        // confirmFinishOrder.
        com.newboom.common.dialog.DialogUtils.showConfirmDialog(getContext(), "是否确认收货?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                disposable = requestManager.request(requestManager.getApi().confirmFinishOrder(orderCode), callBack, false);
            }
        }, ContextCompat.getColor(getContext(), R.color.red_eb5033), ContextCompat.getColor(getContext(), R.color.red_eb5033));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the request held last in disposable is disposed here. The check skips one that is
        // already disposed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onLazyDestroy() {
        super.onLazyDestroy();
        // Releases the bound views, which clears the fields that finishRefresh null-checks.
        unbinder.unbind();
    }

}
