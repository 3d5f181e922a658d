/*
 * Lets a user book a service for one goods item received through the Intent. It shows the item and
 * the deposit, loads the user's default address, lets the user pick a day and a payment channel,
 * then creates an order and passes the server's payment data to the inherited payWithAlipay or
 * payWithWechat. Each time an address arrives, from loadDefaultAddress or from the address page's
 * result, updateGoodsAddress checks the item's sku against that city and stores the answer in
 * hasGoods. submitOrder reads cityCode, hasGoods, the login prefs and the time label, so it only
 * proceeds after those earlier steps have filled them. Request handles are kept in two Disposable
 * fields that onDestroy disposes.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.AliPayDataModel;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.FindDefaultAddressBean;
import com.ralvito.jingxuan.model.GoodsInfoModel;
import com.ralvito.jingxuan.model.WeChatPayDataModel;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.ClickThrottle;
import com.ralvito.jingxuan.utils.DateOptions;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.KeyboardScroller;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also listens to KeyboardScroller so the root layout scrolls up while the soft keyboard is shown
 * and back down when it hides.
 */
public class AppointmentServiceActivity extends BasePayActivity implements KeyboardScroller.KeyboardListener {

    @BindView(R.id.appointment_service_tv_num)
    TextView appointmentServiceTvNum;
    @BindView(R.id.appointment_service_tv_typename)
    TextView appointmentServiceTvTypename;
    @BindView(R.id.appointment_service_tv_typecontent)
    TextView appointmentServiceTvTypecontent;
    @BindView(R.id.appointment_service_tv_testfee)
    TextView appointmentServiceTvTestfee;
    @BindView(R.id.item_allorderbody_iv_pic)
    ImageView itemAllorderbodyIvPic;
    @BindView(R.id.item_allorderbody_tv_name)
    TextView itemAllorderbodyTvName;
    @BindView(R.id.item_allorderbody_tv_propety)
    TextView itemAllorderbodyTvPropety;
    @BindView(R.id.item_allorderbody_tv_price)
    TextView itemAllorderbodyTvPrice;
    @BindView(R.id.item_allorderbody_tv_num)
    TextView itemAllorderbodyTvNum;
    @BindView(R.id.item_allorderbody_view)
    View itemAllorderbodyView;
    @BindView(R.id.item_allorderbody_ll_parent)
    LinearLayout itemAllorderbodyLlParent;
    @BindView(R.id.appointment_service_iv_right)
    ImageView ivRight;
    @BindView(R.id.appointment_service_tv_time)
    TextView appointmentServiceTvTime;
    @BindView(R.id.appointment_service_btn_next)
    TextView tvNext;
    @BindView(R.id.appointment_service_ll_time)
    LinearLayout appointmentServiceLlTime;
    @BindView(R.id.appointment_service_tv_nogoods)
    TextView appointmentServiceTvNogoods;
    @BindView(R.id.appointment_service_et)
    EditText appointmentServiceEt;
    @BindView(R.id.item_allorderbody_cb)
    CheckBox itemAllorderbodyCb;
    @BindView(R.id.pay_cb_alipay)
    ImageView payCbAlipay;
    @BindView(R.id.pay_cb_wechat)
    ImageView payCbWechat;

    /**
     * Root layout that onKeyboardShown and onKeyboardHidden scroll; it is assigned in initView
     * before KeyboardScroller is created on it.
     */
    View rootView;
    @BindView(R.id.pay_tv_total)
    TextView payTvTotal;
    @BindView(R.id.appointment_service_tv_takename)
    TextView appointmentServiceTvTakename;
    @BindView(R.id.appointment_service_tv_phone)
    TextView appointmentServiceTvPhone;
    @BindView(R.id.appointment_service_tv_address)
    TextView appointmentServiceTvAddress;
    @BindView(R.id.appointment_service_ll_address)
    RelativeLayout appointmentServiceLlAddress;
    @BindView(R.id.appointment_service_tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.appointment_service_ll_have)
    LinearLayout appointmentServiceLlHave;
    @BindView(R.id.appointment_service_tv_none)
    TextView appointmentServiceTvNone;
    /**
     * Supplies the day list shown in the picker and the current and next year that formatTime uses
     * to rebuild a date.
     */
    private DateOptions timeData;
    /**
     * Date part of the appointment, written by formatTime on every pick before the label text is
     * built from it.
     */
    private String selectedTime;
    private String consigneeName;
    private String consigneePhone;
    /**
     * Null or empty until an address is known; submitOrder refuses to continue without it, and it
     * is the city sent to the sku check.
     */
    private String cityCode;
    private String area;
    private String address;
    /**
     * Text form of the chosen address id, sent with the order and passed to the address page under
     * the extra addressId.
     */
    private String addressId;
    /**
     * Deposit parsed from the frontMoney extra; it stays 0 when the extra is missing or not a
     * number, and it is both displayed and sent as totalMoney.
     */
    private double frontMoney;
    private GoodsInfoModel goodsInfo;
    private Disposable skuDisposable;
    /**
     * Rebuilt on every submission, so values from an earlier attempt are never carried into a new
     * order.
     */
    private Map<String, String> orderParams;
    /**
     * Set only through showPayingDialog from the sku check; it starts false, so an order cannot be
     * placed before a check has succeeded.
     */
    private boolean hasGoods;
    private KeyboardScroller keyboardScroller;
    /**
     * Holds the latest request from loadDefaultAddress, createAliPayOrder or createWeChatOrder;
     * each new request replaces the previous handle in this field.
     */
    private Disposable addressDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_service;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.mine_appointment);
    }


    /**
     * initView is called only after super.onCreate has run the base activity's setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
    }

    /**
     * Reads the goodInfo and frontMoney extras, fills the item card and price labels, wires the
     * remark counter, the picker data and the keyboard listener, and finally starts loading the
     * default address. The next button goes through ClickThrottle, so rapid repeated taps are
     * throttled before submitOrder runs.
     */
    protected void initView() {
        ClickThrottle.throttleClick(tvNext, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                submitOrder();
            }
        });
        // Alipay is the default channel; submitOrder reads this selected state to choose both
        // payType and which order request to send.
        payCbAlipay.setSelected(true);
        goodsInfo = (GoodsInfoModel) getIntent().getSerializableExtra("goodInfo");
        String frontMoneyStr = getIntent().getStringExtra("frontMoney");
        // Example: "99.5" gives 99.5, "abc" throws and falls back to 0, and a null or empty extra
        // skips parsing, leaving the field at 0.
        if (!TextUtils.isEmpty(frontMoneyStr)) {
            try {
                frontMoney = Double.valueOf(frontMoneyStr);
            } catch (Exception e) {
                frontMoney = 0;
            }
        }
        appointmentServiceTvTestfee.setText(getString(R.string.mine_order_price, AppTextUtils.formatMoney(frontMoney)));
        // The total line highlights characters 0 to 3 of the formatted text, passing the
        // black_333333 colour and 14 to highlightRange.
        SpannableString sp = AppTextUtils.highlightRange(getString(R.string.mine_order_all_price,
                AppTextUtils.formatMoney(frontMoney)), 0, 3, ContextCompat.getColor(this, R.color.black_333333), 14);
        payTvTotal.setText(sp);
        // The counter shows the remark length out of 50; for example 12 typed characters give
        // "12/50", and an empty field gives "0/50".
        appointmentServiceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                appointmentServiceTvNum.setText(TextUtils.isEmpty(appointmentServiceEt.getText()) ? "0/50" :
                        appointmentServiceEt.getText().length() + "/50");
            }
        });
        if (goodsInfo != null) {
            if (TextUtils.isEmpty(goodsInfo.getShowName())) {
                setToolbarTitle(goodsInfo.getShowName());
            }
        }
        itemAllorderbodyLlParent.setBackground(ContextCompat.getDrawable(this, R.color.white));
        ImageLoaders.load(goodsInfo.getPic(), itemAllorderbodyIvPic);
        itemAllorderbodyTvName.setText(goodsInfo.getShowName());
        itemAllorderbodyTvPropety.setText(goodsInfo.getInfo());
        itemAllorderbodyTvPrice.setText(getString(R.string.mine_order_price, goodsInfo.getInitMoney()));
        itemAllorderbodyTvNum.setText(getString(R.string.mine_goods_number, goodsInfo.getNum()));
        appointmentServiceTvTypecontent.setText(goodsInfo.getServiceInfo());
        appointmentServiceTvTypename.setText(goodsInfo.getGoodsType());
        appointmentServiceTvTypecontent.setText(goodsInfo.getServiceDetailsName());

        // 加载选择时间控件默认值数据
        timeData = new DateOptions(2, 1);

        //软键盘处理
        rootView = findViewById(R.id.appointment_service_ll_root);
        // KeyboardScroller reports keyboard shown and hidden events for rootView to this activity;
        // the listener is removed again in onDestroy.
        keyboardScroller = new KeyboardScroller(rootView);
        keyboardScroller.addKeyboardListener(this);
        itemAllorderbodyView.setVisibility(View.GONE);
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Loaded last, after all views are filled; its success callback chains into
        // updateGoodsAddress, which sets hasGoods.
        loadDefaultAddress();
    }

    /**
     * Stores the sku check result in hasGoods and shows the no-goods notice only when it is false;
     * while it is false submitOrder blocks ordering.
     */
    private void showPayingDialog(boolean hasGoods) {
        this.hasGoods = hasGoods;
        if (hasGoods) {
            appointmentServiceTvNogoods.setVisibility(View.GONE);

        } else {
            appointmentServiceTvNogoods.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Switches between the filled address block and the empty-address hint, so exactly one of the
     * two is visible after each call.
     */
    private void setAddressVisible(boolean hasAddress) {
        if (hasAddress) {
            appointmentServiceLlHave.setVisibility(View.VISIBLE);
            appointmentServiceTvNone.setVisibility(View.GONE);
        } else {
            appointmentServiceLlHave.setVisibility(View.GONE);
            appointmentServiceTvNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches clicks by view id. Choosing an address opens MyAddressActivity in select mode
     * with request code 1, and its result is handled in onActivityResult. The two pay rows keep
     * the channel choice exclusive by selecting one icon and clearing the other. Ids without a
     * case reach default and do nothing.
     */
    @OnClick({R.id.appointment_service_ll_time, R.id.appointment_service_ll_address, 2131296848,
            R.id.pay_ll_alipay, R.id.pay_ll_wechat, R.id.appointment_service_tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointment_service_ll_time:
                showTimePicker();
                break;
            case R.id.appointment_service_ll_address:
                Intent addressIntent = new Intent(this, MyAddressActivity.class);
                addressIntent.putExtra("address_can_select", true);
                addressIntent.putExtra("addressId", addressId);
                startActivityForResult(addressIntent, 1);
                break;
            case R.id.appointment_service_tv_protocol:
                CommonWebTextActivity.start(this, 1);
                break;
            case R.id.pay_ll_alipay:
                payCbAlipay.setSelected(true);
                payCbWechat.setSelected(false);
                break;
            case R.id.pay_ll_wechat:
                payCbAlipay.setSelected(false);
                payCbWechat.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order, and each failure shows a toast and returns: an address (cityCode),
     * sku availability (hasGoods), login state, then a chosen time. Only when all pass does it
     * build orderParams and start exactly one of the two payment requests.
     */
    private void submitOrder() {
        // 判断参数
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtil.showText("请添加地址!");
            return;
        }
        if (!hasGoods) {
            ToastUtil.showText(getString(R.string.mine_no_goods));
            return;
        }
        // Login needs all three: the isLogin flag true and non-empty authorization and userId; any
        // missing one sends the user to the login page.
        boolean isLogin = PrefUtils.getBoolean(getApplicationContext(), "isLogin", false);
        String authorization = PrefUtils.getAuthorization(getApplicationContext());
        String userId = PrefUtils.getUserId(getApplicationContext());
        if (!isLogin || TextUtils.isEmpty(authorization) || TextUtils.isEmpty(userId)) {
            ToastUtil.showText("您还未登录，请重新登录!");
            LoginActivity.startIfNotLoggedIn(this);
            return;
        }
        if (TextUtils.isEmpty(appointmentServiceTvTime.getText())) {
            ToastUtil.showText("请选择预约时间");
            return;
        }

        List<GoodsInfoModel> goodsList = new ArrayList<>();
        // serviceInfo is overwritten with goodsType and serviceDetailsName joined by a comma, so
        // "A" and "B" give "A,B". This changes the goodsInfo field itself before it is serialized.
        goodsInfo.setServiceInfo(goodsInfo.getGoodsType() + "," + goodsInfo.getServiceDetailsName());
        goodsList.add(goodsInfo);
        // goodsInfo is sent as a JSON array that holds this single item.
        String jsonStr = new Gson().toJson(goodsList);

        orderParams = new HashMap<>();

        orderParams.put("remark", TextUtils.isEmpty(appointmentServiceEt.getText()) ? "" : appointmentServiceEt.getText().toString());
        orderParams.put("type", "0");
        orderParams.put("from", "0");
        // totalMoney is the deposit frontMoney, formatted the same way as on screen, not the
        // item's price.
        orderParams.put("totalMoney", AppTextUtils.formatMoney(frontMoney));
        orderParams.put("goodsInfo", jsonStr);
        orderParams.put("userId", App.Companion.getUserId());
        orderParams.put("source", "2");
        orderParams.put("orderSrc", "2");
        orderParams.put("payMode", "1");
        orderParams.put("payType", payCbAlipay.isSelected() ? "0" : "1"); //支付渠道，0——支付宝；1——微信

        orderParams.put("area", area);
        orderParams.put("address", address);
        orderParams.put("consigneeName", consigneeName);
        orderParams.put("consigneePhone", consigneePhone);
        // appointmentTime is sent exactly as formatTime wrote it into the time label.
        orderParams.put("appointmentTime", appointmentServiceTvTime.getText().toString());
        orderParams.put("cityId", cityCode);
        orderParams.put("addressId", addressId);

        //生成订单
        if (payCbAlipay.isSelected()) {
            createAliPayOrder(orderParams);
        } else {
            createWeChatOrder(orderParams, "");
        }
    }

    /**
     * Request code 1 is the address page. Result code 6 with data carries the chosen address in
     * the extras person, tel, city_code, area, address and addressId; these replace the current
     * address and start a new sku check for the new city. Result code 0, which equals
     * RESULT_CANCELED, reloads the default address only when the ISDELADDRESS pref is true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 6 && requestCode == 1 && data != null) {
            setAddressVisible(true);
            consigneeName = data.getStringExtra("person");
            consigneePhone = data.getStringExtra("tel");
            cityCode = data.getStringExtra("city_code");
            area = data.getStringExtra("area");
            address = data.getStringExtra("address");
            addressId = data.getStringExtra("addressId");

            appointmentServiceTvTakename.setText(consigneeName);
            appointmentServiceTvPhone.setText(consigneePhone);
            // Area and street are joined with no separator; for example "Haidian" and "No. 1 Road"
            // show as "HaidianNo. 1 Road".
            appointmentServiceTvAddress.setText(area + address);

            // 更新商品信息
            if (goodsInfo != null) {
                updateGoodsAddress(goodsInfo.getSkuId(), cityCode);
            }
        }
        if (resultCode == 0 && requestCode == 1) {
            if (PrefUtils.getBoolean(this, "ISDELADDRESS", false)) {
                loadDefaultAddress();
            }

        }
    }

    /**
     * On each touch down, if the focused view is an EditText and the touch lies outside it, the
     * keyboard is hidden. The event is still passed to super, so normal touch handling goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Bounds come from the view's window location plus its width and height, and the comparisons
     * are strict, so a touch exactly on an edge counts as outside. Example: an EditText at
     * (10,100) sized 200x50 treats (50,120) as inside and (50,160) as outside. A null or
     * non-EditText view returns false, so nothing is hidden.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null window token skips the call, so no input method request is made for it.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Scrolls the root up by a fixed 300 pixels whatever keyboardHeight is; onKeyboardHidden
     * scrolls back to the origin.
     */
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        rootView.scrollTo(0, 300);
    }

    @Override
    public void onKeyboardHidden() {
        rootView.scrollTo(0, 0);
    }

    /**
     * Builds a new picker on each call and fills it only with timeData's day list. On confirm,
     * formatTime's result goes into the time label, which is the text submitOrder checks and
     * sends.
     */
    private void showTimePicker() {
        OptionsPickerView o = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String selectTime = formatTime(options1, options2, options3);
                appointmentServiceTvTime.setText(selectTime);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.black_333333))
                .setCancelColor(getResources().getColor(R.color.black_999999))
                .setTitleText(getResources().getString(R.string.choose_time))
                .setSubCalSize(15)
                .setTitleSize(18)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.gray_dedede))
                .setTitleColor(getResources().getColor(R.color.black_333333))
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2.0F)
                .build();
        o.setPicker(timeData.getDateOptions());
        o.show();
    }

    /**
     * Turns the chosen day index into a date stored in selectedTime. Today and tomorrow come from
     * DateOptions.dateAfterDays; any other entry is rebuilt from its month and day characters plus
     * a year, joined by the dash string resource. The returned label is that date followed by a
     * fixed 9:00 to 21:00 window.
     */
    private String formatTime(int options1, int options2, int options3) {
        // options1 indexes the day list; only the literal entries 今天 and 明天 map to offsets 0 and 1
        // days.
        if ("今天".equals(timeData.getDateOptions().get(options1))) {
            selectedTime = DateOptions.dateAfterDays(0);
        } else if ("明天".equals(timeData.getDateOptions().get(options1))) {
            selectedTime = DateOptions.dateAfterDays(1);
        } else {
            // Entries other than 今天 and 明天 start with a two-digit month, which is compared against
            // this month. A smaller month means the chosen day is in the next year. For example, in
            // month 12 a chosen entry in month 01 gives nextYear()-01-dd.
            if (Integer.parseInt(DateOptions.dateAfterDays(0).substring(5, 7))
                    > Integer.parseInt(timeData.getDateOptions().get(options1).substring(0, 2))) {
                selectedTime = timeData.nextYear()
                        + getString(R.string.dash)
                        + timeData.getDateOptions().get(options1).substring(0, 2)
                        + getString(R.string.dash)
                        + timeData.getDateOptions().get(options1).substring(3, 5);
            } else {
                // A same or later month keeps the current year; for example in month 03 an entry
                // starting "05-20" gives currentYear, dash, 05, dash, 20.
                selectedTime = timeData.currentYear()
                        + getString(R.string.dash)
                        + timeData.getDateOptions().get(options1).substring(0, 2)
                        + getString(R.string.dash)
                        + timeData.getDateOptions().get(options1).substring(3, 5);
            }
        }
        String hour = timeData.buildHourOptions().get(options1).get(options2).substring(0,
                timeData.buildHourOptions().get(options1).get(options2).length() - 1)
                + getString(R.string.time_defult);
        String minute = timeData.buildHourGroups().get(options1).get(options2).get(options3).substring(0,
                timeData.buildHourGroups().get(options1).get(options2).get(options3).length() - 1)
                + getString(R.string.time_defult);

        //格式化预约时间
        return selectedTime + "  9:00" + getString(R.string.dash) + "21:00";
    }

    /**
     * Sends the order through saveAliPayServiceInfo. A response without pay data shows a failure
     * toast and stops; otherwise pendingFlag is cleared and the pay data, creation time, order id
     * and formatted deposit go to payWithAlipay. Failures and errors only show their message.
     */
    private void createAliPayOrder(Map<String, String> params) {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();

        LoadingCallback<AliPayDataModel> callback = new LoadingCallback<AliPayDataModel>(AppointmentServiceActivity.this, false) {
            @Override
            public void handleData(AliPayDataModel data) {
                if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getPayData())) {
                    ToastUtil.showText("创建订单失败，请稍候再试");
                    return;
                }
                AppTextUtils.pendingFlag = false;
                payWithAlipay(data.getData().getPayData(), false,
                        data.getData().getCreateTime(), String.valueOf(data.getData().getId()),
                        AppTextUtils.formatMoney(frontMoney));
            }

            @Override
            public void handleFailure(String info) {
                ToastUtil.showText(info);
            }

            @Override
            public void handleError(String info, int code) {
                ToastUtil.showText(info);
            }
        };
        addressDisposable = httpHelper.requestOptional(httpHelper.getApiService().saveAliPayServiceInfo(params), callback, false);
    }

    /**
     * Same flow for WeChat: totalTicket is passed to saveWeChatServiceInfo as its own argument
     * (submitOrder passes an empty string), and the fields of payData are passed one by one to
     * payWithWechat.
     */
    private void createWeChatOrder(Map<String, String> params, String totalTicket) {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<WeChatPayDataModel> callback = new LoadingCallback<WeChatPayDataModel>(AppointmentServiceActivity.this, false) {
            @Override
            public void handleData(WeChatPayDataModel weChatData) {
                // Here only a null payData object stops the flow; the fields inside it are passed
                // on as they are.
                if (weChatData == null || weChatData.getData() == null || weChatData.getData().getPayData() == null) {
                    ToastUtil.showText("创建订单失败，请稍候再试");
                    return;
                }
                AppTextUtils.pendingFlag = false;
                WeChatPayDataModel.DataBean.PayDataBean payInfoBean = weChatData.getData().getPayData();

                payWithWechat(payInfoBean.getAppId(), payInfoBean.getPartnerId(), payInfoBean.getPrepayId(),
                        payInfoBean.getNonceStr(), payInfoBean.getTimeStamp(), payInfoBean.getPackageValue(),
                        payInfoBean.getSign(), payInfoBean.getExtData(), false, weChatData.getData().getCreateTime(),
                        String.valueOf(weChatData.getData().getId()), AppTextUtils.formatMoney(frontMoney));
            }

            @Override
            public void handleFailure(String info) {
                ToastUtil.showText(info);
            }

            @Override
            public void handleError(String info, int code) {
                ToastUtil.showText(info);
            }
        };
        addressDisposable = httpHelper.requestOptional(httpHelper.getApiService().saveWeChatServiceInfo(params, totalTicket), callback, false);
    }

    /**
     * Calls markGoodsSold with the item's skuId and the address's cityCode. hasGoods follows the
     * response's isSuccess, while failure or error clear it and also show the message. The handle
     * goes to skuDisposable so onDestroy can dispose it.
     */
    private void updateGoodsAddress(String skuId, String cityCode) {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();

        LoadingCallback<CommonModel> callback = new LoadingCallback<CommonModel>(AppointmentServiceActivity.this, false) {
            @Override
            public void handleData(CommonModel data) {
                if (data.isSuccess()) {
                    showPayingDialog(true);
                } else {
                    showPayingDialog(false);
                }
            }

            @Override
            public void handleFailure(String info) {
                ToastUtil.showText(info);
                showPayingDialog(false);
            }

            @Override
            public void handleError(String info, int code) {
                ToastUtil.showText(info);
                showPayingDialog(false);
            }
        };
        skuDisposable = httpHelper.requestOptional(httpHelper.getApiService().markGoodsSold(skuId, cityCode), callback, false);
    }

    /**
     * Fetches the default address for the current user id. A null response or null data hides the
     * address block and clears hasGoods; otherwise each field is passed through toStringOrEmpty,
     * shown, and used for a new sku check. Failure and error only show a toast and leave the
     * current address state unchanged.
     */
    private void loadDefaultAddress() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();

        LoadingCallback<FindDefaultAddressBean> callback = new LoadingCallback<FindDefaultAddressBean>(AppointmentServiceActivity.this, false) {
            @Override
            public void handleData(FindDefaultAddressBean data) {
                // The address block is shown first and is hidden again just below when there is no
                // data.
                setAddressVisible(true);
                if (data == null || data.getData() == null) {
                    showPayingDialog(false);
                    setAddressVisible(false);
                    return;
                }
                consigneeName = AppTextUtils.toStringOrEmpty(data.getData().getConsigneeName());
                consigneePhone = AppTextUtils.toStringOrEmpty(data.getData().getConsigneePhone());
                cityCode = AppTextUtils.toStringOrEmpty(data.getData().getCityCode());
                area = AppTextUtils.toStringOrEmpty(data.getData().getArea());
                address = AppTextUtils.toStringOrEmpty(data.getData().getAddress());
                // String.valueOf turns the id into text; addressId is later sent with the order
                // and to the address page.
                addressId = String.valueOf(data.getData().getId());

                appointmentServiceTvTakename.setText(consigneeName);
                appointmentServiceTvPhone.setText(consigneePhone);
                appointmentServiceTvAddress.setText(area + address);
                //更新商品地址
                if (goodsInfo != null) {
                    updateGoodsAddress(goodsInfo.getSkuId(), cityCode);
                }
            }

            @Override
            public void handleFailure(String info) {
                ToastUtil.showText(info);
            }

            @Override
            public void handleError(String info, int code) {
                ToastUtil.showText(info);
            }
        };
        addressDisposable = httpHelper.requestOptional(httpHelper.getApiService().findDefaultAddress(App.Companion.getUserId()), callback, false);
    }

    /**
     * Removes the keyboard listener and disposes any request still active, so its callbacks no
     * longer reach this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardScroller.removeKeyboardListener(this);
        if (addressDisposable != null && !addressDisposable.isDisposed()) {
            addressDisposable.dispose();
        }
        if (skuDisposable != null && !skuDisposable.isDisposed()) {
            skuDisposable.dispose();
        }
    }
}
