/*
 * Lists the user's orders that can be invoiced and lets the user choose which to bill. Each order
 * row nests an OrderDetailAdapter, and its check change sets the order's select flag and
 * recomputes totalPrice from all selected orders. The select-all view sets or clears every flag at
 * once. The next button sends the selected order ids, joined by commas, and the total to
 * BillSettingActivity with request code 5, and a RESULT_OK reply reloads the list. Until loadBills
 * returns items, the no-data view is shown instead of the container.
 */
package com.ralvito.jingxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.BillOrderListModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.OrderDetailAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.nestedListview.NestFullListView;

import io.reactivex.disposables.Disposable;

/**
 * 说明：开发票
 */

public class DrawBillActivity extends ToolBarsBaseActivity {
    @BindView(R.id.billdraw_tv_select)
    TextView billdrawTvSelect;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.billdraw_recyclerview)
    RecyclerView billdrawRecyclerview;
    @BindView(R.id.billdraw_tv_total)
    TextView billdrawTvTotal;
    @BindView(R.id.bill_ll_container)
    LinearLayout billLlContainer;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private CommonAdapter<BillOrderListModel.DataBean.ItemsBean> adapter;
    private Disposable disposable;
    /**
     * Sum of goodsActuallyValue over the selected orders; recomputed by refreshTotal and by the
     * select-all branch, and checked before moving on.
     */
    private double totalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_bill;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.mine_bill_draw);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts in the empty state so no list content shows before the first response.
        showBillContent(false);
        totalPrice = 0;
        billdrawTvTotal.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(totalPrice)));
        // The right toolbar text opens BillNotesActivity.
        setRightText(getString(R.string.mine_bill_notes), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发票须知
                Intent intent = new Intent(DrawBillActivity.this, BillNotesActivity.class);
                startActivity(intent);
            }
        });
        billdrawRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonAdapter<BillOrderListModel.DataBean.ItemsBean>(this, R.layout.item_draw_bill) {
            @Override
            protected void convert(ViewHolder holder, final BillOrderListModel.DataBean.ItemsBean o, int position) {
                NestFullListView itemNflv = holder.getView(R.id.item_drawbill_lv);
                TextView tvNum = holder.getView(R.id.item_drawbill_tv_num);
                TextView tvPrice = holder.getView(R.id.item_drawbill_tv_price);
                tvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(o.getGoodsActuallyValue())));
                tvNum.setText(getString(R.string.mine_order_good_num, o.getOrderDetails() == null ? "0" : String.valueOf(o.getOrderDetails().size())));
                // The order's current select flag is passed in, so the check state follows the
                // bean when rows are rebound, for example after select-all calls
                // notifyDataSetChanged.
                itemNflv.setAdapter(new OrderDetailAdapter(DrawBillActivity.this, R.layout.item_all_order_body, o.getOrderDetails(), o.isSelect(), new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        o.setSelect(b);
                        refreshTotal();
                    }
                }));
            }

            private void refreshTotal() {
                // Sums every selected order, and the select-all view ends up selected only if no
                // order is unselected. For orders worth 10, 20 and 5 with the first two selected,
                // the total is 30 and select-all is unselected; with an empty list the flag stays
                // true.
                totalPrice = 0;
                boolean flag = true;
                for (BillOrderListModel.DataBean.ItemsBean bean : adapter.getData()) {
                    if (!bean.isSelect()) {
                        flag = false;
                        continue;
                    }
                    totalPrice += bean.getGoodsActuallyValue();
                }
                billdrawTvSelect.setSelected(flag);
                billdrawTvTotal.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(totalPrice)));
            }
        };
        billdrawRecyclerview.setAdapter(adapter);
        loadBills();
    }

    /**
     * 显示内容
     */
    private void showBillContent(boolean isShow) {
        if (isShow) {
            noData.setVisibility(View.GONE);
            billLlContainer.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            billLlContainer.setVisibility(View.GONE);
            //无发票可开
            noDataIv.setImageResource(R.drawable.icon_bill_no_data);
            noDataTv.setText(getString(R.string.mine_no_bill_order));
        }
    }

    @OnClick({R.id.billdraw_tv_select, R.id.billdraw_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.billdraw_tv_next:
                //开发票
                if (!hasSelectedItems() || totalPrice <= 0.0) {
                    ToastUtil.showText("请至少选择一个订单!");
                    return;
                }
                //订单详情Id
                StringBuilder oiIds = new StringBuilder();
                for (BillOrderListModel.DataBean.ItemsBean bean : adapter.getData()) {
                    if (bean.isSelect()) {
                        oiIds.append(bean.getId());
                        oiIds.append(",");
                    }
                }
                // Drops the trailing comma: ids 7 and 9 build "7,9," and become "7,9". The check
                // above guarantees at least one selected id, so the builder is never empty here.
                oiIds.deleteCharAt(oiIds.length() - 1);
                Intent intent = new Intent(this, BillSettingActivity.class);
                intent.putExtra("oiIdsStr", oiIds.toString());
                intent.putExtra("price", totalPrice);
                startActivityForResult(intent, 5);
                break;
            case R.id.billdraw_tv_select:
                //全选
                billdrawTvSelect.setSelected(!billdrawTvSelect.isSelected());
                totalPrice = 0;
                if (billdrawTvSelect.isSelected()) {
                    for (BillOrderListModel.DataBean.ItemsBean bean : adapter.getData()) {
                        bean.setSelect(true);
                        totalPrice += bean.getGoodsActuallyValue();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (BillOrderListModel.DataBean.ItemsBean bean : adapter.getData()) {
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                billdrawTvTotal.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(totalPrice)));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 5, the BillSettingActivity launch, reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            //刷新
            loadBills();
        }
    }

    private boolean hasSelectedItems() {
        // Returns false for a missing adapter, missing data or no rows, and true as soon as any
        // order is selected.
        if (adapter == null || adapter.getData() == null || adapter.getItemCount() < 1) {
            return false;
        } else {
            for (BillOrderListModel.DataBean.ItemsBean bean : adapter.getData()) {
                if (bean.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取开发票列表
     */
    private void loadBills() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<BillOrderListModel> callback = new LoadingCallback<BillOrderListModel>(this, false) {
            @Override
            public void handleData(BillOrderListModel bean) {
                // A response that is not successful, or that has no items, falls back to the empty
                // state.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                    showBillContent(true);
                    // The select-all label includes the order count, for example 3 when three
                    // orders are returned.
                    billdrawTvSelect.setText(getString(R.string.mine_all_select, String.valueOf(bean.getData().getItems().size())));
                    adapter.updateData(bean.getData().getItems(), true);
                } else {
                    showBillContent(false);
                }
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
        // Requests the invoice order list with the token and the fixed arguments "1" and "1000";
        // the request is kept in disposable for onDestroy.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getInvoiceOrderList(App.Companion.getToken(), "1", "1000"), callback, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load that is still running, so its callback does not update views after
        // destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
