/*
 * Collects invoice details for the orders passed in through the intent and submits them as an
 * invoice request. onCreate binds the views, then initViews reads the "oiIdsStr" and "price"
 * extras, shows the amount, installs a layout listener that scrolls the form above the soft
 * keyboard, and wires the save button. The region is picked in a dialog filled from a regions
 * request, and the chosen name comes back through onAddressSelected. Saving runs submitInvoice's
 * checks, builds a parameter map and posts it in createInvoice; on success the activity returns
 * RESULT_OK and finishes. onDestroy removes the layout listener and disposes the latest request.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.FindAllCityBean;
import com.ralvito.jingxuan.ui.fragment.NewAddAddressDialogFragment;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.ClickThrottle;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.KeyboardScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillSettingActivity extends ToolBarsBaseActivity implements NewAddAddressDialogFragment.OnAddressSelectedListener,KeyboardScroller.KeyboardListener{

    @BindView(R.id.bill_setting_iv_company)
    ImageView billSettingIvCompany;
    @BindView(R.id.bill_setting_iv_personal)
    ImageView billSettingIvPersonal;
    @BindView(R.id.bill_setting_et_company_name)
    EditText billSettingEtCompanyName;
    @BindView(R.id.bill_setting_et_code)
    EditText billSettingEtCode;
    @BindView(R.id.bill_setting_ll_code)
    LinearLayout billSettingLlCode;
    @BindView(R.id.bill_setting_tv_money)
    TextView billSettingTvMoney;
    @BindView(R.id.bill_setting_et_moreinfo)
    EditText billSettingEtMoreinfo;
    @BindView(R.id.bill_setting_ll_company_info)
    LinearLayout billSettingLlCompanyInfo;
    @BindView(R.id.bill_setting_et_taker)
    EditText billSettingEtTaker;
    @BindView(R.id.bill_setting_et_phone)
    EditText billSettingEtPhone;
    @BindView(R.id.bill_setting_tv_city)
    TextView billSettingTvCity;
    @BindView(R.id.bill_setting_et_address)
    EditText billSettingEtAddress;
    @BindView(R.id.bill_setting_tv_save)
    TextView billSettingTvSave;
    @BindView(R.id.cut_line)
    View billSettingLine;
    @BindView(R.id.bill_setting_ll_receive_info)
    LinearLayout billSettingLlReceiveInfo;
    @BindView(R.id.bill_setting_et_company_title)
    TextView billSettingEtCompanyTitle;
    /**
     * Order id string from the "oiIdsStr" extra, sent back unchanged under the same key; null if
     * the extra is absent.
     */
    private String orderIds;
    /**
     * Amount from the "price" extra, 0 when missing; it is only displayed, never sent.
     */
    private double price;
    /**
     * Latch so the layout listener scrolls once when the keyboard appears and once when it goes,
     * not on every layout pass.
     */
    private boolean keyboardShown;
    /**
     * Last region list received; handed to the picker dialog as its "city" argument.
     */
    private List<FindAllCityBean.DataBean> cities;
    /**
     * Set only by onAddressSelected; submitInvoice refuses to send while it is empty and prefixes
     * it to the detailed address.
     */
    private String cityName;
    private String cityCode;
    /**
     * Holds only the most recent request, because each new request overwrites it, so onDestroy can
     * dispose just that one.
     */
    private Disposable requestDisposable;
    View rootLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts true, so the company layout is shown first; it drives refreshInvoiceType, the
     * tax-number checks and the ownerType and taxNumber values.
     */
    private boolean isCompanyInvoice = true;

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_bill_setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, which reads the bound fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        rootLayout = findViewById(R.id.appointment_service_ll_root);
        // Scrolls the root up while the keyboard covers the receiver fields
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                // Keyboard height is the root view height minus the visible frame, e.g. 1920 -
                // (1100 - 60) = 880, which passes the 400 px threshold.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                // Scrolls only if the address, receiver or phone field has focus, so typing in the
                // company fields leaves the layout unscrolled; a height of exactly 400 matches
                // neither branch.
                if (!keyboardShown && keypadHeight > 400) {
                    if(billSettingEtAddress.isFocused() || billSettingEtTaker.isFocused() || billSettingEtPhone.isFocused()){
                        keyboardShown = true;
                        rootLayout.scrollTo(0,keypadHeight);
                    }
                } else if (keyboardShown && keypadHeight < 400) {
                    keyboardShown = false;
                    rootLayout.scrollTo(0,0);
                }
            }
        };
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        orderIds = getIntent().getStringExtra("oiIdsStr");
        price = getIntent().getDoubleExtra("price",0);
        String result = getString(R.string.mine_yuan,AppTextUtils.formatMoney(price));
        billSettingTvMoney.setText(AppTextUtils.highlightRange(result,0,result.length()-1, ContextCompat.getColor(this,R.color.color_fb8019),13));
        Log.i("tag","oiIdsStr"+orderIds+" -- price = "+price);

        // Applies the initial company mode before any tap.
        refreshInvoiceType();
        // Save goes through ClickThrottle instead of the @OnClick list, so submitInvoice runs only
        // from this callback.
        ClickThrottle.throttleClick(billSettingTvSave,new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                submitInvoice();
            }
        });
    }

    @OnClick({R.id.bill_setting_ll_company, R.id.bill_setting_ll_personal, R.id.bill_setting_tv_city, R.id.bill_setting_et_address, R.id.bill_setting_et_company_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_setting_ll_company:
                // The flag is set before refreshInvoiceType because that method reads it to choose
                // which views to show.
                billSettingEtCompanyTitle.setText("单位名称");
                billSettingEtCompanyName.setHint("请填写单位名称");
                isCompanyInvoice = true;
                refreshInvoiceType();
                break;
            case R.id.bill_setting_ll_personal:
                billSettingEtCompanyTitle.setText("发票抬头");
                billSettingEtCompanyName.setHint("请填写抬头");
                isCompanyInvoice = false;
                refreshInvoiceType();
                break;
            case R.id.bill_setting_tv_city:
                showCityPicker();
                break;
        }
    }

    /**
     * Requests the regions again on every tap; the dialog opens only after a successful response,
     * and the activity passes itself as listener so the selection arrives in onAddressSelected.
     */
    private void showCityPicker() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<FindAllCityBean> callback = new LoadingCallback<FindAllCityBean>(this,false) {
            @Override
            public void handleData(FindAllCityBean data) {
                handleCityResponse(data);
            }

            public void handleCityResponse(FindAllCityBean data) {
                if(data.isSuccess()){
                    cities = data.getData();
                    NewAddAddressDialogFragment fragment = new NewAddAddressDialogFragment();
                    Bundle bundle = new Bundle();
                    // The raw cast requires getData to return an ArrayList instance, because
                    // putSerializable takes a Serializable.
                    bundle.putSerializable("city", (ArrayList)cities);
                    fragment.setArguments(bundle);
                    fragment.setListener(BillSettingActivity.this);
                    fragment.show(BillSettingActivity.this.getFragmentManager(),"newAddAddress");
                }else{
                    ToastUtil.showText("获取地址失败,请稍候重试！");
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
        requestDisposable = helper.requestOptional(helper.getApiService().getAllRegions(), callback, false);
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns, so each tap
     * reports at most one problem; for example, a company invoice with a 16-character tax number
     * stops at the length check.
     */
    private void submitInvoice(){
        if(TextUtils.isEmpty(billSettingEtCompanyName.getText())){
            ToastUtil.showText("请输入发票抬头!");
            return;
        }
        if(isCompanyInvoice && TextUtils.isEmpty(billSettingEtCode.getText())){
            ToastUtil.showText("请输入税号!");
            return;
        }
        // Only lengths of 15, 18 or 20 characters are accepted, and only the character count is
        // checked, not the content.
        if(isCompanyInvoice && billSettingEtCode.getText().length() != 15 && billSettingEtCode.getText().length() != 18 && billSettingEtCode.getText().length() != 20){
            ToastUtil.showText("请输入正确的税号!");
            return;
        }
        if(TextUtils.isEmpty(billSettingEtTaker.getText())){
            ToastUtil.showText("请输入收件人姓名!");
            return;
        }
        if(TextUtils.isEmpty(billSettingEtPhone.getText())){
            ToastUtil.showText("请输入联系电话!");
            return;
        }
        // The phone must be exactly 11 characters long; its characters are not checked.
        if(billSettingEtPhone.getText().length() != 11){
            ToastUtil.showText("请输入正确的联系电话!");
            return;
        }
        // cityName can only be filled through the picker, so this catches a form where no region
        // was chosen.
        if(TextUtils.isEmpty(cityName)){
            ToastUtil.showText("请选择所在地区!");
            return;
        }
        if(TextUtils.isEmpty(billSettingEtAddress.getText())){
            ToastUtil.showText("请输入详细地址!");
            return;
        }

        // The raw map is passed to createInvoice as Map<String, String>, so every value put here
        // must be a String.
        Map map = new HashMap();
        map.put("oiIdsStr",orderIds);
        // "1" marks a company invoice and "0" a personal one.
        map.put("ownerType",isCompanyInvoice ? "1" : "0");
        map.put("invoiceTittle",billSettingEtCompanyName.getText().toString());
        // Personal invoices send an empty tax number even if the hidden field still holds text.
        map.put("taxNumber",isCompanyInvoice ? billSettingEtCode.getText().toString() : "");
        map.put("invoiceContent","商品明细");
        map.put("customerAnnotation",TextUtils.isEmpty(billSettingEtMoreinfo.getText()) ? "" : billSettingEtMoreinfo.getText().toString());
        // Joined with no separator, e.g. region "A" and address "B" give "AB".
        map.put("receiveAddress",cityName+billSettingEtAddress.getText().toString());
        map.put("consigneeName",billSettingEtTaker.getText().toString());
        map.put("consigneePhone",billSettingEtPhone.getText().toString());
        map.put("invoice_type","2");
        createInvoice(map);
    }

    /**
     * Icon selected states follow the flag; in personal mode the tax-number row and the divider
     * are GONE so they take no space, while their text is kept.
     */
    private void refreshInvoiceType(){
        if(isCompanyInvoice){
            billSettingIvCompany.setSelected(true);
            billSettingIvPersonal.setSelected(false);
            billSettingLlCode.setVisibility(View.VISIBLE);
            billSettingLine.setVisibility(View.VISIBLE);
        }else{
            billSettingIvCompany.setSelected(false);
            billSettingIvPersonal.setSelected(true);
            billSettingLlCode.setVisibility(View.GONE);
            billSettingLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddressSelected(String cityName,String cityCode) {
        billSettingTvCity.setText(cityName);
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    private void createInvoice(Map<String, String> map){
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<CommonModel> callback = new LoadingCallback<CommonModel>(this,false) {
            @Override
            public void handleData(CommonModel data) {
                handleCommonResponse(data);
            }

            public void handleCommonResponse(CommonModel data) {
                if(data.isSuccess()){
                    // RESULT_OK is set before finish so the calling activity receives it; a
                    // non-success response keeps the form open for another try.
                    BillSettingActivity.this.setResult(RESULT_OK);
                    BillSettingActivity.this.finish();
                    ToastUtil.showText("发票已生成!");
                }else{
                    ToastUtil.showText("发票生成失败,请重试!");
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
        requestDisposable = helper.requestOptional(helper.getApiService().drawInvoice(map), callback, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false when the focused view is null or not an EditText, so nothing is hidden; the
     * bounds use strict comparisons, so with left 100 and width 500 only x from 101 to 599 counts
     * as inside.
     */
    private boolean isOutsideEditText(View editText, MotionEvent event) {
        if (editText != null && (editText instanceof EditText)) {
            int[] coords = {0, 0};
            editText.getLocationInWindow(coords);
            int left = coords[0];
            int top = coords[1];
            int bottom = top + editText.getHeight();
            int right = left + editText.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        } else {
            return false;
        }
    }

    private void hideKeyboard(IBinder token) {
        // A view detached from any window has no token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onKeyboardOffset(int offset) {
        rootLayout.scrollTo(0, offset);
    }

    @Override
    public void onKeyboardHidden() {
        rootLayout.scrollTo(0,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener and disposing the request stop later layout passes and responses
        // from reaching a destroyed activity.
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if(requestDisposable != null && !requestDisposable.isDisposed()) requestDisposable.dispose();
    }
}
