/*
 * Handles WeChat's payment answer. onCreate and onNewIntent hand the intent to the SDK's
 * handleIntent, which calls onResp. onResp closes on anything that is not a payment, and otherwise
 * fills the result views, posts EventPayResult and, on success, broadcasts "com.ralvito.close".
 * The buttons either close this screen, open an order list chosen by App's pay order type, or post
 * EventGoHome.
 */
package com.ralvito.jingxuan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.EventGoHome;
import com.ralvito.jingxuan.model.EventPayResult;
import com.ralvito.jingxuan.model.GoodsServiceStatusClassification;
import com.ralvito.jingxuan.ui.activity.BookingOrderActivity;
import com.ralvito.jingxuan.ui.activity.OrderManagerActivity;
import com.ralvito.jingxuan.ui.activity.ToolBarsBaseActivity;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.view.SelectPayMethodView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a payment here. The screen shows the outcome, tells the order screens through
 * EventPayResult, and on success closes the paying screen with the broadcast "com.ralvito.close".
 */
public class WXPayEntryActivity extends ToolBarsBaseActivity implements IWXAPIEventHandler {

    /**
     * ButterKnife fills these fields in onCreate, and they are null before that.
     */
    @BindView(R.id.pay_result_tv_result)
    TextView payResultTvResult;
    @BindView(R.id.pay_result_iv_result)
    ImageView payResultIvResult;
    @BindView(R.id.pay_result_tv_close)
    TextView payResultTvClose;
    @BindView(R.id.pay_result_tv_again_pay)
    TextView payResultTvAgainPay;
    @BindView(R.id.pay_result_ll_failed)
    LinearLayout payResultLlFailed;
    @BindView(R.id.pay_result_ll_success)
    LinearLayout payResultLlSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected String getTitleText() {
        return "支付结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before handleIntent, so the views exist when onResp fills them.
        ButterKnife.bind(this);
        App.Companion.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer answer.
        setIntent(intent);
        App.Companion.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other answer types show no result and only close the screen.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        // Only ERR_OK counts as paid, so a cancel shows the failure layout too.
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        showResult(success, resp.errStr);
        // The order screens hear of both outcomes through EventBus.
        EventBus.getDefault().post(new EventPayResult(SelectPayMethodView.PayMethod.WE_CHAT, success));
        // A failed payment leaves the paying screen open, so "重新支付" can go back to it.
        if (success) {
            // This is a global broadcast, unlike WXEntryActivity's local one, so the receiver must
            // be registered through a Context.
            sendBroadcast(new Intent("com.ralvito.close"));
        }
    }

    private void showResult(boolean success, String errStr) {
        if (success) {
            payResultTvResult.setText(getString(R.string.mine_pay_success));
            setToolbarTitle(getString(R.string.mine_pay_success));
            payResultIvResult.setImageResource(R.drawable.icon_pay_success);
            payResultTvClose.setVisibility(View.GONE);
            payResultLlFailed.setVisibility(View.GONE);
            payResultLlSuccess.setVisibility(View.VISIBLE);
        } else {
            payResultTvResult.setText(getString(R.string.mine_pay_failed));
            setToolbarTitle(getString(R.string.mine_pay_failed));
            payResultIvResult.setImageResource(R.drawable.icon_pay_failed);
            // WeChat's own reason, when it gives one.
            payResultTvClose.setText(errStr);
            // An empty or null reason hides the text view instead of showing a blank line.
            payResultTvClose.setVisibility(TextUtils.isEmpty(errStr) ? View.GONE : View.VISIBLE);
            payResultLlFailed.setVisibility(View.VISIBLE);
            payResultLlSuccess.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.pay_result_tv_again_pay, R.id.pay_result_tv_look_failed, R.id.pay_result_tv_shopping, R.id.pay_result_tv_look_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_result_tv_again_pay:
                // Back to the screen that started the payment.
                finish();
                break;
            case R.id.pay_result_tv_look_failed:
            case R.id.pay_result_tv_look_success:
                // The order type of the payment (2 = booking) picks the list, as PayResultActivity
                // does.
                if (App.Companion.getPayOrderType() == 2) {
                    // Opens the booking list with every status shown.
                    BookingOrderActivity.Companion.start(this, GoodsServiceStatusClassification.All.INSTANCE);
                } else {
                    OrderManagerActivity.Companion.start(this, "全部");
                }
                finish();
                break;
            case R.id.pay_result_tv_shopping:
                // Returns to the home screen through whichever subscriber handles EventGoHome.
                EventBus.getDefault().post(new EventGoHome(0));
                finish();
                break;
        }
    }
}
