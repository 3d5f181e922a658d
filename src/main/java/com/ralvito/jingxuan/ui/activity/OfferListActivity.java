/*
 * Shows a quotation in three sections: materials, secondary construction and design fees. Each
 * section's data is an ArrayList passed as a Serializable intent extra, and a total comes from the
 * "quotationAndDesignMoney" double extra. A section whose list is missing or empty has its title,
 * its header row, its RecyclerView and, for the first two, a separator view hidden. Every section
 * then gets its own vertical LinearLayoutManager and a CommonAdapter that uses the shared
 * offer_list_adapter row layout.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.SelectWithQuotaionByCodeBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;

import java.util.ArrayList;

/**
 * 报价清单
 */
public class OfferListActivity extends ToolBarsBaseActivity {


    @BindView(R.id.offer_list_materials_rv)
    RecyclerView offerListMaterialsRv;
    @BindView(R.id.offer_list_seconddary_rv)
    RecyclerView offerListSecondDaryRv;
    @BindView(R.id.offer_list_expenses_rv)
    RecyclerView offerListExpensesRv;
    @BindView(R.id.offer_list_expenses_totle_price)
    TextView offerListExpensesTotlePrice;
    /**
     * Separator views for the materials and secondary sections; no matching view is bound for
     * expenses, so only these two are hidden along with their sections.
     */
    @BindView(R.id.offer_list_materials_view)
    View offerListMaterialsView;
    @BindView(R.id.offer_list_seconddary_view)
    View offerListSeconddaryView;
    @BindView(R.id.offer_list_materials_tv)
    TextView offeristMaterialsTv;
    @BindView(R.id.offer_list_expenses_tv)
    TextView offeristExpenseTv;
    @BindView(R.id.offer_list_materials_ll)
    LinearLayout offeristMaterialsLl;
    @BindView(R.id.offer_list_seconddary_tv)
    TextView offeristSecondDaryTv;
    @BindView(R.id.offer_list_seconddary_ll)
    LinearLayout offeristSecondDaryLl;
    @BindView(R.id.offer_list_expenses_ll)
    LinearLayout offeristExpenseLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_list;
    }


    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.offer_list);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        //材料清单
        ArrayList<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean> materialsList = (ArrayList<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean>) getIntent().getSerializableExtra("materialsList");
        //二次施工
        ArrayList<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean> seconddaryList = (ArrayList<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean>) getIntent().getSerializableExtra("seconddaryList");
        //设计费用
        ArrayList<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean> expensesList = (ArrayList<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean>) getIntent().getSerializableExtra("expensesList");

        // A missing extra gives 0, which is shown as the rmb prefix followed by formatMoney(0).
        double designPriceStr = getIntent().getDoubleExtra("quotationAndDesignMoney", 0);

        // The total is set whether or not any of the three lists has items.
        offerListExpensesTotlePrice.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(designPriceStr));


        // Null and size 0 are treated alike, and GONE removes the section's views from the layout
        // so the next section moves up.
        if (materialsList == null || materialsList.size() == 0) {
            offeristMaterialsTv.setVisibility(View.GONE);
            offeristMaterialsLl.setVisibility(View.GONE);
            offerListMaterialsRv.setVisibility(View.GONE);
            offerListMaterialsView.setVisibility(View.GONE);
        }
        if (seconddaryList == null || seconddaryList.size() == 0) {
            offeristSecondDaryTv.setVisibility(View.GONE);
            offeristSecondDaryLl.setVisibility(View.GONE);
            offerListSecondDaryRv.setVisibility(View.GONE);
            offerListSeconddaryView.setVisibility(View.GONE);
        }
        // The expense section hides three views, since it has no separator.
        if (expensesList == null || expensesList.size() == 0) {
            offeristExpenseTv.setVisibility(View.GONE);
            offeristExpenseLl.setVisibility(View.GONE);
            offerListExpensesRv.setVisibility(View.GONE);
        }


        // Each RecyclerView needs its own LayoutManager instance, because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        offerListMaterialsRv.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        offerListSecondDaryRv.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        offerListExpensesRv.setLayoutManager(linearLayoutManager3);

        CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean> mMaterialsAdapter = new CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean>(this, R.layout.offer_list_adapter) {


            // Fills the row's name, num and price views from getName, getValueOne and getValueTwo.
            @Override
            protected void convert(ViewHolder holder, SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean dataBean, int position) {
                TextView mName = holder.getView(R.id.offer_list_adapter_name);
                TextView mNum = holder.getView(R.id.offer_list_adapter_num);
                TextView mPrice = holder.getView(R.id.offer_list_adapter_price);

                mName.setText(dataBean.getName());
                mNum.setText(dataBean.getValueOne());
                mPrice.setText(dataBean.getValueTwo());
            }
        };
        // setData receives the raw extra, which may be null when the section was hidden above.
        mMaterialsAdapter.setData(materialsList);
        offerListMaterialsRv.setAdapter(mMaterialsAdapter);


        CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean> mSecondDaryAdapter = new CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean>(this, R.layout.offer_list_adapter) {


            // Binds rows exactly as the materials adapter does, with name, valueOne and valueTwo.
            @Override
            protected void convert(ViewHolder holder, SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DataBean dataBean, int position) {
                TextView mName = holder.getView(R.id.offer_list_adapter_name);
                TextView mNum = holder.getView(R.id.offer_list_adapter_num);
                TextView mPrice = holder.getView(R.id.offer_list_adapter_price);

                mName.setText(dataBean.getName());
                mNum.setText(dataBean.getValueOne());
                mPrice.setText(dataBean.getValueTwo());
            }
        };

        mSecondDaryAdapter.setData(seconddaryList);
        offerListSecondDaryRv.setAdapter(mSecondDaryAdapter);


        CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean> mExpensesAdapter = new CommonAdapter<SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean>(this, R.layout.offer_list_adapter) {


            // Design fee rows show no middle value; INVISIBLE rather than GONE keeps the num
            // view's space in the row layout, so name and price keep their places.
            @Override
            protected void convert(ViewHolder holder, SelectWithQuotaionByCodeBean.DataBeanX.QuotationBean.DesignPriceBean dataBean, int position) {
                TextView mName = holder.getView(R.id.offer_list_adapter_name);
                TextView mNum = holder.getView(R.id.offer_list_adapter_num);
                TextView mPrice = holder.getView(R.id.offer_list_adapter_price);
                mNum.setVisibility(View.INVISIBLE);
                mName.setText(dataBean.getName());
                mPrice.setText(dataBean.getValueTwo());
            }
        };

        // Like the other two, this list may be null when its section was hidden.
        mExpensesAdapter.setData(expensesList);
        offerListExpensesRv.setAdapter(mExpensesAdapter);

    }


}
