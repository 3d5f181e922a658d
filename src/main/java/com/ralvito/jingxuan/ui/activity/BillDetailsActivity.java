/*
 * Shows one invoice record, passed in the launching Intent under "extra_data", and opens the order
 * details for that invoice when the health status view is tapped. onCreate binds the views and
 * then fillData copies the record's fields into them. The record is kept so that the click handler
 * can pass its id.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.BillNotesModel;
import com.ralvito.jingxuan.utils.AppTextUtils;

public class BillDetailsActivity extends ToolBarsBaseActivity {


    @Override
    protected String getTitleText() {
        return getString(R.string.mine_bill_details);
    }

    @BindView(R.id.bill_details_tv_send_status)
    TextView billDetailsTvSendStatus;
    @BindView(R.id.bill_details_tv_send_time)
    TextView billDetailsTvSendTime;
    @BindView(R.id.bill_details_tv_take_address)
    TextView billDetailsTvTakeAddress;
    @BindView(R.id.bill_details_tv_take_name)
    TextView billDetailsTvTakeName;
    @BindView(R.id.bill_details_tv_take_phone)
    TextView billDetailsTvTakePhone;
    @BindView(R.id.bill_details_tv_bill_company)
    TextView billDetailsTvBillCompany;
    @BindView(R.id.bill_details_tv_bill_content)
    TextView billDetailsTvBillContetn;
    @BindView(R.id.bill_details_tv_bill_code)
    TextView billDetailsTvBillCode;
    @BindView(R.id.bill_details_tv_bill_remark)
    TextView billDetailsTvBillRemark;
    @BindView(R.id.bill_details_tv_bill_money)
    TextView billDetailsTvBillMoney;
    @BindView(R.id.bill_details_tv_bill_time)
    TextView billDetailsTvBillTime;
    @BindView(R.id.bill_details_tv_order_num)
    TextView billDetailsTvOrderNum;
    @BindView(R.id.bill_details_tv_order_time)
    TextView billDetailsTvOrderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fillData();
    }

    /**
     * Set in fillData during onCreate and read later by onViewClicked.
     */
    private BillNotesModel.DataBean.ItemsBean item;

    private void fillData() {
        // Everything below expects this extra to be present as a
        // BillNotesModel.DataBean.ItemsBean.
        item = getIntent().getParcelableExtra("extra_data");

        // An invoice state of "0" shows the first status text; any other value, null included,
        // shows the second, because the literal is the receiver of equals.
        billDetailsTvSendStatus.setText(("0".equals(item.getInvoiceState())) ? "开票中" : "纸质发票已发出");
        // The create time is shown both here and as the bill time below.
        billDetailsTvSendTime.setText(item.getCreateTime());
        billDetailsTvTakeAddress.setText(item.getReceiveAddress());
        billDetailsTvTakeName.setText(item.getConsigneeName());
        billDetailsTvTakePhone.setText(item.getConsigneePhone());
        billDetailsTvBillCompany.setText(item.getInvoiceTittle());
        billDetailsTvBillCode.setText(item.getTaxNumber());
        billDetailsTvBillContetn.setText(item.getInvoiceContent());
        // The amount is formatted by AppTextUtils.formatMoney and then placed into the
        // mine_order_price string.
        billDetailsTvBillMoney.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(item.getInvoiceMoney())));
        billDetailsTvBillTime.setText(item.getCreateTime());
        billDetailsTvBillRemark.setText(item.getCustomerAnnotation());
        // mine_bill_order gets "1" as its first argument and the order number, turned into a
        // string, as its second.
        billDetailsTvOrderNum.setText(String.format(getString(R.string.mine_bill_order),"1", String.valueOf(item.getOrderNumber())));
        billDetailsTvOrderTime.setText(item.getTimeRange());
    }

    /**
     * Opens BillOrderDetailsActivity for the invoice loaded in fillData, passing its id under
     * "id".
     */
    @OnClick(R.id.bill_details_tv_health_status)
    public void onViewClicked() {
        Intent intent = new Intent(this, BillOrderDetailsActivity.class);
       intent.putExtra("id",item.getId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }
}
