/*
 * Lets the user pick a logistics company from a server list and returns it to the caller. initView
 * builds the list adapter and starts loadCompanies, and the response replaces the adapter's rows.
 * Tapping a row shows its name in the header text and stores its code. The confirm button returns
 * both as "company" and "company_code" with RESULT_OK. onDestroy cancels the request if it is
 * still running.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.SendCompanyModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

public class RefundSelectSendActivity extends ToolBarsBaseActivity {
    @BindView(R.id.refund_tv_select_company)
    TextView refundTvSelectCompany;
    @BindView(R.id.refund_rv_select_company)
    RecyclerView refundRvSelectCompany;

    /**
     * Set only by a row tap, so it stays null until one happens.
     */
    private String companyCode;
    private CommonAdapter<SendCompanyModel.DataBean> adapter;
    private HttpHelper httpHelper;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundRvSelectCompany.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<SendCompanyModel.DataBean>(this, R.layout.item_refund_select_send) {
            @Override
            protected void convert(ViewHolder viewHolder, final SendCompanyModel.DataBean dataBean, int position) {
                TextView tvCompany = viewHolder.findView(R.id.item_refund_tv_company);
                tvCompany.setText(dataBean.getName());
                // convert sets a fresh listener on each bind, capturing this row's dataBean. A tap
                // therefore records the company now shown in the row, even after the row is
                // recycled.
                tvCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name and code are set together, keeping the shown text and companyCode
                        // in step.
                        refundTvSelectCompany.setText(dataBean.getName());
                        companyCode = dataBean.getCode();
                    }
                });
            }
        };
        refundRvSelectCompany.setAdapter(adapter);
        loadCompanies();
    }

    @Override
    protected String getTitleText() {
        return "填写物流信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_select_send;
    }

    @OnClick(R.id.refund_tv_confirm)
    public void onViewClicked() {
        // The shown text serves as the selection check: empty text means no choice, so a toast
        // asks for one and nothing is returned.
        if (TextUtils.isEmpty(refundTvSelectCompany.getText())) {
            ToastUtil.showText("请选择物流公司");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("company", refundTvSelectCompany.getText().toString());
        intent.putExtra("company_code", companyCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadCompanies() {
        httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<SendCompanyModel> callback = new LoadingCallback<SendCompanyModel>(this, false) {
            @Override
            public void handleData(SendCompanyModel sendCompanyModel) {
                // A missing body or missing data leaves the list as it was, without a message.
                if (sendCompanyModel == null || sendCompanyModel.getData() == null) {
                    return;
                }
                adapter.updateData(sendCompanyModel.getData(), true);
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
        // The handle is kept so onDestroy can cancel a request still in flight.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getReturnCompany(""), callback, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before loadCompanies assigned the handle.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
