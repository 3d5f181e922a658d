/*
 * Loads the quotation produced by a measure service sheet, using the code passed as "id", and
 * shows it in two lists: quoted items and design fees. onCreate builds both adapters in initViews
 * before loadQuotation starts the request, because the response callback hands the quotation to
 * showQuotation. showQuotation turns a missing or empty quotation into section visibility and
 * fills only the lists that have lines. The request's Disposable is shared with onDestroy, which
 * cancels it if it is still running.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.SelectWithQuotaionByCodeBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 测量结果 of a finished measure service sheet: the quotation the measurement produced for the
 * sheet code passed as "id" — the quoted items (name, quantity, price) and the design fees.
 */
public class ServiceDetailsActivity extends ToolBarsBaseActivity {

    private TextView tvItemsTitle;
    private TextView tvFeesTitle;
    private TextView tvEmpty;
    /**
     * Both adapters use the same row layout, item_service_details, with name, number and price
     * columns.
     */
    private CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean> itemsAdapter;
    private CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean> feesAdapter;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_details;
    }

    @Override
    protected String getTitleText() {
        return "测量结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The "id" extra is sent to the server as the quotation code.
        loadQuotation(getIntent().getStringExtra("id"));
    }

    private void initViews() {
        tvItemsTitle = findViewById(R.id.service_details_tv_items_title);
        tvFeesTitle = findViewById(R.id.service_details_tv_fees_title);
        tvEmpty = findViewById(R.id.service_details_tv_empty);
        RecyclerView itemsRv = findViewById(R.id.service_details_rv_items);
        RecyclerView feesRv = findViewById(R.id.service_details_rv_fees);
        itemsRv.setLayoutManager(new LinearLayoutManager(this));
        feesRv.setLayoutManager(new LinearLayoutManager(this));
        // Item rows show valueOne in the number column and valueTwo in the price column.
        itemsAdapter = new CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean>(this, R.layout.item_service_details) {
            @Override
            protected void convert(ViewHolder holder, SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean item, int position) {
                TextView name = holder.getView(R.id.item_service_details_tv_name);
                TextView num = holder.getView(R.id.item_service_details_tv_num);
                TextView price = holder.getView(R.id.item_service_details_tv_price);
                name.setText(AppTextUtils.toStringOrEmpty(item.getName()));
                num.setText(AppTextUtils.toStringOrEmpty(item.getValueOne()));
                price.setText(AppTextUtils.toStringOrEmpty(item.getValueTwo()));
            }
        };
        itemsRv.setAdapter(itemsAdapter);
        // Fee rows reuse the item layout but have no quantity. The number column is set to ""
        // explicitly so every fee row shows only name and price.
        feesAdapter = new CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean>(this, R.layout.item_service_details) {
            @Override
            protected void convert(ViewHolder holder, SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean item, int position) {
                TextView name = holder.getView(R.id.item_service_details_tv_name);
                TextView num = holder.getView(R.id.item_service_details_tv_num);
                TextView price = holder.getView(R.id.item_service_details_tv_price);
                name.setText(AppTextUtils.toStringOrEmpty(item.getName()));
                num.setText("");
                price.setText(AppTextUtils.toStringOrEmpty(item.getValueTwo()));
            }
        };
        feesRv.setAdapter(feesAdapter);
    }

    private void loadQuotation(String code) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        // The returned Disposable is kept so onDestroy can cancel the request.
        disposable = helper.requestOptional(helper.getApiService().getQuotationByCode(code),
                new LoadingCallback<SelectWithQuotaionByCodeBean>(this, false) {
                    @Override
                    public void handleData(SelectWithQuotaionByCodeBean bean) {
                        // A response without data becomes a null quotation, which showQuotation
                        // handles as "no lines at all".
                        SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean quotation =
                                bean.getData() == null ? null : bean.getData().getQuotation();
                        showQuotation(quotation);
                    }

                    @Override
                    public void handleError(String message, int code) {
                        // The error code is ignored; only the message is shown.
                        ToastUtil.showText(message);
                    }

                    @Override
                    public void handleFailure(String message) {
                        // A failed request leaves the section titles and the empty text as the
                        // layout defined them.
                        ToastUtil.showText(message);
                    }
                }, false);
    }

    /**
     * A section without lines is hidden; with neither, the screen says there is no result yet.
     */
    private void showQuotation(SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean quotation) {
        // Each flag requires a non-null quotation, a non-null list and at least one element. For
        // example, 2 items and an empty design-price list give hasItems true and hasFees false.
        boolean hasItems = quotation != null && quotation.getData() != null && !quotation.getData().isEmpty();
        boolean hasFees = quotation != null && quotation.getDesignPrice() != null && !quotation.getDesignPrice().isEmpty();
        tvItemsTitle.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        tvFeesTitle.setVisibility(hasFees ? View.VISIBLE : View.GONE);
        // The empty text shows only when both flags are false, for example when the quotation is
        // null.
        tvEmpty.setVisibility(hasItems || hasFees ? View.GONE : View.VISIBLE);
        // An adapter is fed only when its flag is true. A section without lines keeps its adapter
        // unfilled, so its list stays empty under a hidden title.
        if (hasItems) {
            itemsAdapter.setData(quotation.getData(), true);
        }
        if (hasFees) {
            feesAdapter.setData(quotation.getDesignPrice(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the unfinished request prevents showQuotation from running on a destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
