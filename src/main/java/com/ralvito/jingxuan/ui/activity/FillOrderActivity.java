/*
 * Runs the order confirmation screen: a RecyclerView whose header shows the delivery address and
 * whose footer holds delivery, coupon, installation-time, fee and payment-method rows, with one
 * list row per SKU being ordered. On start, the goods selected in the intent go to a
 * default-address lookup, which leads to an order-preview request; the preview fills the rows, and
 * binding each row rebuilds the order items and asks the server to recalculate fees. The address,
 * coupon and transport screens report back through onActivityResult and trigger recalculation. The
 * pay button checks the address and installation time, submits the order, and passes the server's
 * payment data to the Alipay or WeChat flow of the base class. Shared fields (addressId, cityCode,
 * couponId, prepareJson, cartItems, orderItems) are written by these callbacks and read by later
 * requests, so whichever request finishes last decides what is shown.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CouponListBean;
import com.ralvito.jingxuan.model.CreateOrderBean;
import com.ralvito.jingxuan.model.CreateOrderFillBean;
import com.ralvito.jingxuan.model.FindDefaultAddressBean;
import com.ralvito.jingxuan.model.GoToOrderBean;
import com.ralvito.jingxuan.model.PrepareBean;
import com.ralvito.jingxuan.model.SelectCalculateBean;
import com.ralvito.jingxuan.model.ShopCartBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.adapter.wrapper.HeaderAndFooterWrapper;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.ClickThrottle;
import com.ralvito.jingxuan.utils.DateOptions;
import com.ralvito.jingxuan.utils.DateTimeFormats;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.RegionIdLookup;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 填写核对订单
 */

public class FillOrderActivity extends BasePayActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_order;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.fill_order);
    }

    /**
     * Views in the activity layout, bound by ButterKnife in onCreate: the list, plus the fixed
     * bottom bar with the total and the pay button.
     */
    @BindView(R.id.fill_order_rv)
    RecyclerView fillOrderRv;
    @BindView(R.id.fill_order_foot_total)
    TextView fillOrderFootTotal;
    @BindView(R.id.fill_order_foot_tv)
    TextView fillOrderFootTv;
    @BindView(R.id.fill_order_foot_next)
    TextView fillOrderFootNext;
    @BindView(R.id.fill_order_rl)
    RelativeLayout fillOrderRl;
    /**
     * Replaced on every refreshCartList call, so the install listeners set in convert belong to
     * whichever adapter was built most recently.
     */
    private CommonAdapter<ShopCartBean> adapter;
    /**
     * Inflated once in initData and added to each new wrapper, so the same header and footer
     * instances survive every adapter rebuild.
     */
    private View headView;
    private View footView;
    /**
     * Header and footer widgets, looked up once in initData; network callbacks and
     * onActivityResult write into them and depend on initData having run first.
     */
    private TextView takePeopleText;
    private TextView takeTelText;
    private TextView takeAddressText;
    private RelativeLayout designRl;
    private TextView transportMethodText;
    private TextView transportTimeText;
    private TextView goodPriceText;
    private TextView translateMoneyText;
    private TextView couponText;
    private TextView couponTipText;
    private TextView couponNumText;
    private ImageView aliPayCheck;
    private ImageView wechatCheck;
    private LinearLayout yesAddressLayout;
    private TextView noAddressText;
    private EditText remarkEdit;
    private TextView installTimeText;
    private TextView designMoneyText;
    private TextView accessoriesMoneyText;
    private RelativeLayout installRl;
    private RelativeLayout accessoriesRl;
    private RelativeLayout reservationsRl;
    private TextView reservationsText;
    private TextView installMoneyText;
    /**
     * Request codes for startActivityForResult. onActivityResult pairs each one with the result
     * code the called screen returns: 2 for coupon, 3 or 4 for transport, 5, 6 or 0 for address.
     */
    private int couponRequestCode = 0;
    private int addressRequestCode = 1;
    private int transportRequestCode = 2;
    private ConstraintLayout installLayout;
    /**
     * Display rows, one per preview product, built in handleOrderPreview and null until the first
     * preview arrives; the install checkbox and the plus and minus buttons change these objects in
     * place.
     */
    private ArrayList<ShopCartBean> cartItems = null;
    /**
     * SKU selection taken from the launching intent; it is sent to the preview, coupon and
     * address-driven requests and to the coupon screen.
     */
    private ArrayList<CreateOrderBean> shopChooseItems = new ArrayList<>();
    /**
     * An empty string means no address; the pay button refuses to submit while it is empty.
     */
    private String addressId = "";
    /**
     * Must be non-empty before onActivityResult and the default-address handler start a
     * recalculation.
     */
    private String cityCode = "";
    /**
     * Empty until a coupon is returned from the coupon screen; sent with every calculation and
     * with order creation.
     */
    private String couponId = "";
    /**
     * Set while rows bind, true when any row has a non-zero install count; when true, the pay
     * button requires an installation date.
     */
    private boolean hasInstallItems = false;
    /**
     * Rebuilt from cartItems in every convert call as (SKU id, goods count, install count); this
     * list is what gets calculated and submitted.
     */
    private ArrayList<CreateOrderBean> orderItems = null;
    /**
     * Disposed in onDestroy. loadCouponStatus also stores its request in this field, so it holds
     * whichever of the two requests started last.
     */
    private Disposable addressRequest;
    private Disposable orderPreviewRequest;
    private Disposable createOrderRequest;
    private Disposable calculateRequest;
    /**
     * Filled when paying, from the chosen install date with noon appended; reset to 0 when no row
     * has installation, and sent to createOrder as a string.
     */
    private long installTimestamp = 0;
    /**
     * Empty string for ordinary orders. For service orders it holds the JSON of PrepareBean
     * (install count and service code). Whether it is empty also decides if the calculation shows
     * the accessories, design and deposit rows.
     */
    private String prepareJson;
    /**
     * Non-empty only for service orders; it switches on the install-count rewrite in the preview
     * and locks the install controls on each row.
     */
    private String serviceCode = "";
    /**
     * Install count from the intent for service orders; used only to build the first PrepareBean.
     */
    private int installNum;//数量
    /**
     * Created when a preview arrives, from the largest supply period; it stays null until then,
     * and tapping the install-time row is ignored while it is null.
     */
    private DateOptions installTimeHelper;
    /**
     * Largest supply period among the preview products, plus one; periods 3, 7 and 5 give 8.
     */
    private Integer maxSupplyDays;

    /**
     * Binds the annotated views to this activity after the base class setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //选择优惠券、地址的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coupon chosen: show its label and deducted amount, then compute a total locally before
        // the server's recalculation replaces it.
        if (requestCode == couponRequestCode && resultCode == 2) {
            couponNumText.setText(data.getStringExtra("couponPrice"));
            couponText.setText(getResources().getString(R.string.del_rmb) + AppTextUtils.formatMoney(Double.parseDouble(data.getStringExtra("couponPay"))));
            // Strips fixed-length prefixes from the displayed amounts (two characters from the
            // goods price, three from the transport, install and coupon texts) and sums the rest
            // with calculateTotal. This depends on those texts keeping exactly the prefixes
            // written by the setters elsewhere in this class.
            String total = AppTextUtils.calculateTotal(goodPriceText.getText().toString().substring(2, goodPriceText.getText().toString().length()), translateMoneyText.getText().toString().substring(3, translateMoneyText.getText().toString().length()),
                    installMoneyText.getText().toString().substring(3, installMoneyText.getText().toString().length()), couponText.getText().toString().substring(3, couponText.getText().toString().length()));
            fillOrderFootTotal.setText(getResources().getString(R.string.rmb) + total);
            couponId = data.getStringExtra("couponId");
            // Recalculates only once a city code is known and the list has produced order items;
            // otherwise the local total stays.
            if (!TextUtils.isEmpty(cityCode) && orderItems != null && orderItems.size() != 0) {
                loadCalculation(new Gson().toJson(orderItems), couponId, addressId, prepareJson);
            }
        }
        // Result codes 3 and 4 are handled the same way: only the displayed method and time
        // change, and neither value feeds a later request here.
        if (requestCode == transportRequestCode && resultCode == 3) {
            transportMethodText.setText(data.getStringExtra("transport"));
            transportTimeText.setText(data.getStringExtra("transportTime"));
        }
        if (requestCode == transportRequestCode && resultCode == 4) {
            transportMethodText.setText(data.getStringExtra("transport"));
            transportTimeText.setText(data.getStringExtra("transportTime"));
        }
        // Address chosen with result 5: fill the header, store id and city (extra key "cityCode"),
        // then recalculate and re-preview using the order items built by the list.
        if (requestCode == addressRequestCode && resultCode == 5) {
            yesAddressLayout.setVisibility(View.VISIBLE);
            noAddressText.setVisibility(View.GONE);
            takePeopleText.setText(data.getStringExtra("person"));
            takeTelText.setText(data.getStringExtra("tel"));
            takeAddressText.setText(data.getStringExtra("addr"));
            addressId = data.getStringExtra("addressId");
            cityCode = data.getStringExtra("cityCode");
            if (!TextUtils.isEmpty(cityCode) && orderItems != null && orderItems.size() != 0) {
                loadCalculation(new Gson().toJson(orderItems), couponId, addressId, prepareJson);
                // The preview replaces cartItems and rebuilds the list, and each row bind then
                // fires another calculation.
                loadOrderPreview(orderItems, addressId, prepareJson);
            }
        }
        // Result 6 reads the city under the key "city_code" and re-runs with the intent's
        // selection (shopChooseItems) instead of the orderItems built by the list.
        if (requestCode == addressRequestCode && resultCode == 6) {
            yesAddressLayout.setVisibility(View.VISIBLE);
            noAddressText.setVisibility(View.GONE);
            takePeopleText.setText(data.getStringExtra("person"));
            takeTelText.setText(data.getStringExtra("tel"));
            takeAddressText.setText(data.getStringExtra("addr"));
            addressId = data.getStringExtra("addressId");
            cityCode = data.getStringExtra("city_code");
            if (!TextUtils.isEmpty(cityCode) && shopChooseItems != null && shopChooseItems.size() != 0) {
                loadCalculation(new Gson().toJson(shopChooseItems), couponId, addressId, prepareJson);
                loadOrderPreview(shopChooseItems, addressId, prepareJson);
            }
        }
        //地址列表删除地址
        if (requestCode == addressRequestCode && resultCode == 0 && PrefUtils.getBoolean(this, "ISDELADDRESS", false)) {
            // initData sets this flag to true and this class never clears it, so any result 0 from
            // the address screen reloads the default address.
            loadDefaultAddress(1, shopChooseItems, prepareJson);
        }
    }

    /**
     * Inflates header and footer and finds their widgets, attaches the list, then starts the
     * address and coupon requests from the intent's selection and wires the click handlers.
     */
    @Override
    protected void initData() {
        // With this flag true, returning from the address screen with result 0 makes
        // onActivityResult reload the default address.
        PrefUtils.putBoolean(this, "ISDELADDRESS", true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fillOrderRv.setLayoutManager(layoutManager);
        headView = View.inflate(this, R.layout.fill_order_head, null);
        takePeopleText = headView.findViewById(R.id.fill_order_take_people);
        takeTelText = headView.findViewById(R.id.fill_order_take_tel);
        takeAddressText = headView.findViewById(R.id.fill_order_take_address);
        yesAddressLayout = headView.findViewById(R.id.fill_head_yesAdrr_ll);
        noAddressText = headView.findViewById(R.id.fill_head_noAdrr_ll);
        footView = View.inflate(this, R.layout.fill_order_foot, null);
        RelativeLayout transportLayout = footView.findViewById(R.id.fill_foot_coupon_send);
        reservationsRl = footView.findViewById(R.id.fill_order_reservations);
        accessoriesRl = footView.findViewById(R.id.fill_order_accessories_rl);
        designRl = footView.findViewById(R.id.fill_order_design_rl);
        transportMethodText = footView.findViewById(R.id.fill_foot_method);
        designMoneyText = footView.findViewById(R.id.fill_foot_design_money);
        installTimeText = footView.findViewById(R.id.installTimeTv);
        accessoriesMoneyText = footView.findViewById(R.id.fill_foot_accessories_money);
        remarkEdit = (EditText) footView.findViewById(R.id.fill_foot_add_remak);
        transportTimeText = footView.findViewById(R.id.fill_foot_time);
        installLayout = footView.findViewById(R.id.installCl);
        couponNumText = footView.findViewById(R.id.fill_foot_coupon_num);
        goodPriceText = footView.findViewById(R.id.fill_foot_good_price);
        installMoneyText = footView.findViewById(R.id.fill_foot_intall_money);
        couponText = footView.findViewById(R.id.fill_foot_coupon);
        translateMoneyText = footView.findViewById(R.id.fill_foot_translate_money);
        reservationsText = footView.findViewById(R.id.fill_foot_reservations);
        RelativeLayout couponLayout = footView.findViewById(R.id.fill_foot_coupon_rl);
        installRl = footView.findViewById(R.id.fill_order_intall_rl);
        LinearLayout wechatLayout = footView.findViewById(R.id.pay_ll_wechat);
        LinearLayout alipayLayout = footView.findViewById(R.id.pay_ll_alipay);
        couponTipText = footView.findViewById(R.id.fill_foot_coupon_tv);
        aliPayCheck = footView.findViewById(R.id.pay_cb_alipay);
        wechatCheck = footView.findViewById(R.id.pay_cb_wechat);
        // Alipay is selected by default; the pay button reads this selected state to send payment
        // type 0 (Alipay) or 1 (WeChat).
        aliPayCheck.setSelected(true);
        // Builds the adapter and wraps it with the header and footer before any rows exist, so the
        // header and footer widgets are attached before the requests below fill them.
        refreshCartList();
        // Service order: prepareJson carries the install count and service code to every later
        // request. The address header is disabled, so taps on it don't open the address chooser
        // even though a listener is set below.
        if (getIntent().getBooleanExtra("isServiceOrder", false)) {
            shopChooseItems = (ArrayList<CreateOrderBean>) getIntent().getSerializableExtra("selectGoods");
            serviceCode = getIntent().getStringExtra("serviceCode");
            installNum = getIntent().getIntExtra("installNum", 0);
            //创建订单预处理bean
            PrepareBean prepareBean = new PrepareBean(installNum, serviceCode);
            prepareJson = new Gson().toJson(prepareBean);
            loadDefaultAddress(1, shopChooseItems, prepareJson);
            yesAddressLayout.setEnabled(false);
        } else {
            // Ordinary order: an empty prepareJson keeps the accessories, design and deposit rows
            // hidden after calculation.
            prepareJson = "";
            shopChooseItems = (ArrayList<CreateOrderBean>) getIntent().getSerializableExtra("selectGoods");
            loadDefaultAddress(1, shopChooseItems, prepareJson);//加载默认收货地址
        }
        // Runs alongside the address request and only changes the coupon hint text.
        loadCouponStatus(shopChooseItems);//加载优惠券状态
        ClickThrottle.throttleClick(fillOrderFootNext, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                // addressId is empty when there is no default address or the preview returned no
                // address.
                if ("".equals(addressId)) {
                    ToastUtil.showText(getString(R.string.please_choose_address));
                    return;
                }
                // Any row with installation needs a date. The picker writes year, month and day
                // joined by the dash string, and " 12:00:00" is appended before parsing. If
                // parsing fails, the trace is printed, installTimestamp keeps its previous value
                // and submission continues.
                if (hasInstallItems) {
                    if (TextUtils.isEmpty(installTimeText.getText().toString())) {
                        ToastUtil.showText("请选择安装时间");
                        return;
                    }
                    try {
                        installTimestamp = DateTimeFormats.parseDateTime(installTimeText.getText().toString() + " 12:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Submits orderItems, the list's current SKU and install counts, not the intent
                // selection. The order origin and take time are passed as the fixed values "1" and
                // "12".
                if (aliPayCheck.isSelected()) {
                    submitOrder(orderItems, couponId, addressId, "0", "1", "12", remarkEdit.getText().toString(), installTimestamp + "", prepareJson);
                } else {
                    submitOrder(orderItems, couponId, addressId, "1", "1", "12", remarkEdit.getText().toString(), installTimestamp + "", prepareJson);
                }
                // Logged right after submitOrder starts its request, before the server answers.
                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickPayBtn, FillOrderActivity.this);
            }
        });
        noAddressText.setOnClickListener(this);
        yesAddressLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        transportLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        installLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Opens the address, coupon and transport screens for a result, switches the payment
        // method, or opens the install-date picker.
        switch (view.getId()) {
            // No address yet: open the new-address screen; its result returns under
            // addressRequestCode.
            case R.id.fill_head_noAdrr_ll:
                Intent intent = new Intent(this, NewAddAddressActivity.class);
                intent.putExtra("title", getString(R.string.new_add_address));
                startActivityForResult(intent, addressRequestCode);
                break;
            // Existing address: open the address list in selectable mode and pass the current
            // addressId.
            case R.id.fill_head_yesAdrr_ll:
                Intent chooseAddress = new Intent(this, MyAddressActivity.class);
                chooseAddress.putExtra("address_can_select", true);
                chooseAddress.putExtra("addressId", addressId);
                startActivityForResult(chooseAddress, addressRequestCode);
                break;
            // The coupon screen receives the intent's selection as JSON plus a tag naming this
            // screen as the caller.
            case R.id.fill_foot_coupon_rl:
                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickCouponBtnInOrder, FillOrderActivity.this);
                Intent couponIntent = new Intent(this, CouponActivity.class);
                couponIntent.putExtra("goodsApps", new Gson().toJson(shopChooseItems));
                couponIntent.putExtra("formWhere", "fillOrderActivity");
                startActivityForResult(couponIntent, couponRequestCode);
                break;
            case R.id.fill_foot_coupon_send:
                Intent methodIntent = new Intent(this, ShoppingMethodActivity.class);
                startActivityForResult(methodIntent, transportRequestCode);
                break;
            // The two payment options behave like radio buttons through their selected state;
            // exactly one stays selected.
            case R.id.pay_ll_alipay:
                aliPayCheck.setSelected(true);
                wechatCheck.setSelected(false);
                break;
            case R.id.pay_ll_wechat:
                aliPayCheck.setSelected(false);
                wechatCheck.setSelected(true);
                break;
            // The date list depends on supply periods from the preview, so taps before any preview
            // arrives are ignored.
            case R.id.installCl:
                if (null == installTimeHelper) {
                    return;
                }
                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickInstallTimeBtn, FillOrderActivity.this);
                showInstallTimePicker();
                break;
        }
    }

    //选择安装时间
    private void showInstallTimePicker() {
        OptionsPickerView installTimePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Options are read as two-digit month at 0–2 and day at 3–5. The options run
                // forward in time from today, so a month smaller than this month means the chosen
                // day is in the next year. For example, in December picked "01?02" gives next
                // year's year with 01 and 02.
                if (Integer.parseInt(DateOptions.dateAfterDays(0).substring(5, 7)) > Integer.parseInt(installTimeHelper.getDateOptions().get(options1).substring(0, 2))) {
                    installTimeText.setText(installTimeHelper.nextYear() + getString(R.string.dash) + installTimeHelper.getDateOptions().get(options1).substring(0, 2) + getString(R.string.dash) + installTimeHelper.getDateOptions().get(options1).substring(3, 5));
                } else {
                    // Same month or later stays in the current year; with today in month 06, an
                    // option starting "06" gives the current year.
                    installTimeText.setText(installTimeHelper.currentYear() + getString(R.string.dash) + installTimeHelper.getDateOptions().get(options1).substring(0, 2) + getString(R.string.dash) + installTimeHelper.getDateOptions().get(options1).substring(3, 5));
                }
            }
        }).setSubmitColor(getResources().getColor(R.color.black_333333))
                .setCancelColor(getResources().getColor(R.color.black_999999))
                .setTitleText(getResources().getString(R.string.choose_instal_time))
                .setSubCalSize(15)
                .setTitleSize(18)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.gray_dedede))
                .setTitleColor(getResources().getColor(R.color.black_333333))
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2f)
                .build();
        // Only the first column is filled, so only options1 matters in the listener above.
        installTimePicker.setPicker(installTimeHelper.getDateOptions());
        installTimePicker.show();
    }

    //加载默认收货地址
    private void loadDefaultAddress(int flag, List<CreateOrderBean> mshopChooseItems, String prepareJson) {
        final HttpHelper helper = HttpHelper.Companion.getInstance();
        addressRequest = helper.requestOptional(helper.getApiService().findDefaultAddress(
                PrefUtils.getUserModel(FillOrderActivity.this).getUserId()), new LoadingCallback<FindDefaultAddressBean>(this, false) {
            @Override
            public void handleData(FindDefaultAddressBean findDefaultAddressBean) {
                handleDefaultAddress(findDefaultAddressBean);
            }

            @Override
            public void handleError(String error, int resultCode) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            // If an address came back, fill the header, store id and city, recalculate if order
            // items already exist, and preview with that address. Otherwise, clear the address and
            // preview with an empty id.
            private void handleDefaultAddress(FindDefaultAddressBean findDefaultAddressBean) {
                if (null != findDefaultAddressBean.getData()) {
                    yesAddressLayout.setVisibility(View.VISIBLE);
                    noAddressText.setVisibility(View.GONE);
                    takePeopleText.setText(findDefaultAddressBean.getData().getConsigneeName());
                    takeTelText.setText(findDefaultAddressBean.getData().getConsigneePhone());
                    takeAddressText.setText(findDefaultAddressBean.getData().getArea() + findDefaultAddressBean.getData().getAddress());
                    addressId = findDefaultAddressBean.getData().getId() + "";
                    cityCode = findDefaultAddressBean.getData().getCityCode() + "";
                    if (1 == flag) {
                        if (!TextUtils.isEmpty(cityCode) && orderItems != null && orderItems.size() != 0) {
                            // Uses the activity field, which an earlier preview may have
                            // rewritten, while the preview below uses the value passed into
                            // loadDefaultAddress.
                            loadCalculation(new Gson().toJson(orderItems), couponId, addressId, FillOrderActivity.this.prepareJson);
                        }
                    }
                    loadOrderPreview(mshopChooseItems, addressId, prepareJson);
                } else {
                    addressId = "";
                    yesAddressLayout.setVisibility(View.GONE);
                    noAddressText.setVisibility(View.VISIBLE);
                    // The preview still runs without an address, so the goods rows appear even
                    // when the user has none.
                    loadOrderPreview(mshopChooseItems, "", prepareJson);
                }
            }
        }, false);
    }

    //加载创建预览订单
    private void loadOrderPreview(List<CreateOrderBean> mshopChooseItems, String mAddressId, String prepareJson) {
        //特惠定制服务订单预处理
        final HttpHelper helper = HttpHelper.Companion.getInstance();
        // The city sent here comes from preferences under "CITYCODE", with RegionIdLookup.cityCode
        // as the default argument, not from the address's cityCode field.
        orderPreviewRequest = helper.requestOptional(helper.getApiService().goToOrder(PrefUtils.getString(FillOrderActivity.this, "CITYCODE", RegionIdLookup.cityCode),
                new Gson().toJson(mshopChooseItems), mAddressId, prepareJson), new LoadingCallback<GoToOrderBean>(this, false) {
            @Override
            public void handleData(GoToOrderBean goToOrderBean) {
                handleOrderPreview(goToOrderBean);
            }

            @Override
            public void handleError(String error, int resultCode) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            private void handleOrderPreview(GoToOrderBean mGoToOrderBean) {
                // Service orders rebuild prepareJson from the first product's install number, so
                // later calculations and submissions use the server's count instead of the
                // intent's.
                if (!FillOrderActivity.this.serviceCode.isEmpty()) {//定制服务根据数量计算定制费用
                    if (null != mGoToOrderBean) {
                        if (null != mGoToOrderBean.getData() && null != mGoToOrderBean.getData().getProducts() && mGoToOrderBean.getData().getProducts().size() != 0) {
                            List<GoToOrderBean.DataBean.ProductsBean> productsBeans = mGoToOrderBean.getData().getProducts();
                            PrepareBean prepareBean1 = new PrepareBean(productsBeans.get(0).getInstallNumber(), serviceCode);
                            FillOrderActivity.this.prepareJson = new Gson().toJson(prepareBean1);
                        }
                    }
                }
                // Rows are rebuilt from scratch on each preview, one per returned product, in the
                // server's order.
                cartItems = new ArrayList<>();
                if (null != mGoToOrderBean) {
                    if (null != mGoToOrderBean.getData() && null != mGoToOrderBean.getData().getProducts()) {
                        List<Integer> proList = new ArrayList<>();
                        for (int j = 0; j < mGoToOrderBean.getData().getProducts().size(); j++) {
                            GoToOrderBean.DataBean.ProductsBean itemsBean = mGoToOrderBean.getData().getProducts().get(j);
                            String attributes = "";
                            // Attribute text is each value followed by its unit, with every pair
                            // followed by two spaces.
                            if (null != itemsBean.getAttrs()) {
                                for (int i = 0; i < itemsBean.getAttrs().size(); i++) {
                                    attributes = attributes + itemsBean.getAttrs().get(i).getValue() + itemsBean.getAttrs().get(i).getUnit() + "  ";
                                }
                            }
                            // installFlag 0 means the row offers installation. The install-time
                            // row is shown or hidden for each product in turn, so the last product
                            // decides here until convert sets it again from the install counts.
                            boolean b;
                            if (itemsBean.getInstallFlag() == 0) {
                                b = true;
                                installLayout.setVisibility(View.VISIBLE);
                            } else {
                                installLayout.setVisibility(View.GONE);
                                b = false;
                            }
                            ShopCartBean shopCartBean = null;
                            // The inner loop rewrites shopCartBean on each pass and always reads
                            // selection entry j. The row therefore takes its chosen-install state
                            // from the selection entry at the product's index: the install count
                            // becomes the full SKU count when that entry's install number is
                            // non-zero, and 0 otherwise.
                            for (int i = 0; i < mshopChooseItems.size(); i++) {
                                if (0 != mshopChooseItems.get(j).getInstallNumber()) {
                                    shopCartBean = new ShopCartBean(itemsBean.getShowName(), itemsBean.getPic(), itemsBean.getCurrentPrice(),
                                            itemsBean.getSkuNumber(), attributes, itemsBean.getSkuId() + "", b, true,
                                            itemsBean.getSkuNumber(), itemsBean.getInstallMoney(), itemsBean.getUnit());
                                } else {
                                    shopCartBean = new ShopCartBean(itemsBean.getShowName(), itemsBean.getPic(), itemsBean.getCurrentPrice(),
                                            itemsBean.getSkuNumber(), attributes, itemsBean.getSkuId() + "", b, false, 0,
                                            itemsBean.getInstallMoney(), itemsBean.getUnit());
                                }
                            }
                            cartItems.add(shopCartBean);
                            proList.add(itemsBean.getSupplyPeriodDay());
                        }
                        // Example: supply periods 2 and 5 give maxSupplyDays 6, which is passed
                        // with 2 to DateOptions to build the selectable dates.
                        maxSupplyDays = Collections.max(proList) + 1;
                        installTimeHelper = new DateOptions(2, maxSupplyDays);
                        adapter.setData(cartItems);
                        // Rebuilds the adapter so convert runs for each row; each run rebuilds
                        // orderItems and requests a fee calculation.
                        refreshCartList();
                        //获取配置地址
                        GoToOrderBean.DataBean.UserAddressBean userAddressBean = mGoToOrderBean.getData().getUserAddress();
                        if (null != userAddressBean) {
                            yesAddressLayout.setVisibility(View.VISIBLE);
                            noAddressText.setVisibility(View.GONE);
                            takePeopleText.setText(userAddressBean.getConsigneeName());
                            takeTelText.setText(userAddressBean.getConsigneePhone());
                            takeAddressText.setText(userAddressBean.getArea() + userAddressBean.getAddress());
                            addressId = userAddressBean.getAddressId() + "";
                            cityCode = userAddressBean.getCityCode() + "";
                        } else {
                            addressId = "";
                            yesAddressLayout.setVisibility(View.GONE);
                            noAddressText.setVisibility(View.VISIBLE);
                        }
                        //获取价格
                        GoToOrderBean.DataBean.PriceBean priceBean = mGoToOrderBean.getData().getPrice();
                        // The total first shows the goods payment; the calculation response later
                        // replaces it with the actual payment.
                        if (null != priceBean) {
                            goodPriceText.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(priceBean.getGoodPayment()));
                            couponText.setText(FillOrderActivity.this.getString(R.string.rmb) + AppTextUtils.formatMoney(priceBean.getCouponMoney()));
                            fillOrderFootTotal.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(priceBean.getGoodPayment()));
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * paymentType "0" leads to Alipay and anything else to WeChat once the server returns order
     * data; the remaining values are passed to createOrder unchanged.
     */
    private void submitOrder(List<CreateOrderBean> orderItems, String couponId, String addressId, String paymentType, String orderOriginType, String takeTime, String buyerMemo, String issueTime, String prepareJson) {
        final HttpHelper helper = HttpHelper.Companion.getInstance();
        createOrderRequest = helper.requestOptional(helper.getApiService().createOrder(new Gson().toJson(orderItems), couponId, addressId, paymentType, orderOriginType, takeTime, buyerMemo, issueTime, prepareJson),
                new LoadingCallback<CreateOrderFillBean>(this, false) {
                    @Override
                    public void handleData(CreateOrderFillBean createOrderFillBean) {
                        handleCreateOrder(createOrderFillBean);
                    }

                    @Override
                    public void handleError(String error, int resultCode) {
                        ToastUtil.showText(error);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        ToastUtil.showText(msg);
                    }

                    private void handleCreateOrder(CreateOrderFillBean createOrderFillBean) {
                        CreateOrderFillBean.DataBean dataBean = createOrderFillBean.getData();
                        if (null != createOrderFillBean && null != dataBean) {
                            // Clears the shared AppTextUtils.pendingFlag as soon as order data
                            // arrives, before payment starts.
                            AppTextUtils.pendingFlag = false;
                            //判断支付宝，还是微信支付
                            if ("0".equals(paymentType)) {
                                // Passes the server's Alipay data, with the creation time, order
                                // code and formatted actual payment, to the base class payment
                                // flow.
                                payWithAlipay(dataBean.getAliPayData(), true, dataBean.getCreateTime() + "",
                                        String.valueOf(dataBean.getOrderCode()), AppTextUtils.formatMoney(dataBean.getActualPayment()));
                            } else {
                                CreateOrderFillBean.DataBean.WxPayDataBean wxPayData = dataBean.getWxPayData();
                                // If the WeChat payment data is missing, nothing further happens
                                // and no message is shown.
                                if (null != wxPayData) {
                                    payWithWechat(wxPayData.getAppId(), wxPayData.getPartnerId(), wxPayData.getPrepayId(),
                                            wxPayData.getNonceStr(), wxPayData.getTimeStamp(), wxPayData.getPackageValue(),
                                            wxPayData.getSign(), wxPayData.getExtData(), true, dataBean.getCreateTime() + "",
                                            String.valueOf(dataBean.getOrderCode()), AppTextUtils.formatMoney(dataBean.getActualPayment()));
                                }
                            }
                        } else {
                            ToastUtil.showText("订单创建失败");
                        }
                    }
                }, false);
    }

    //计算订单费用
    private void loadCalculation(String items, String couponId, String addressId, String prepareJson) {
        final HttpHelper helper = HttpHelper.Companion.getInstance();
        calculateRequest = helper.requestOptional(helper.getApiService().calculateOrder(items, couponId, addressId,
                PrefUtils.getString(this, "CITYCODE", RegionIdLookup.cityCode), prepareJson), new LoadingCallback<SelectCalculateBean>(this, false) {
            @Override
            public void handleData(SelectCalculateBean selectCalculateBean) {
                handleCalculation(selectCalculateBean);
            }

            // Transport, install, accessory and design fees are shown with the add prefix, and
            // coupon and deposit with the deduct prefix. These prefixes match the lengths
            // onActivityResult strips off.
            private void handleCalculation(SelectCalculateBean selectCalculateBean) {
                SelectCalculateBean.DataBean dataBean = selectCalculateBean.getData();
                //运送费用
                translateMoneyText.setText(getString(R.string.add_rmb) + AppTextUtils.formatMoney(dataBean.getTransportMoney()));
                couponText.setText(FillOrderActivity.this.getString(R.string.del_rmb) + AppTextUtils.formatMoney(dataBean.getCouponMoney()));
                fillOrderFootTotal.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(dataBean.getActualPayment()));
                installMoneyText.setText(FillOrderActivity.this.getString(R.string.add_rmb) + AppTextUtils.formatMoney(dataBean.getTotalFitMoney()));
                // Tests the prepareJson passed in, not the field. Non-empty shows the
                // service-order rows; nothing in this method hides them again.
                if (!"".equals(prepareJson)) {
                    accessoriesRl.setVisibility(View.VISIBLE);
                    accessoriesMoneyText.setText(FillOrderActivity.this.getString(R.string.add_rmb) + AppTextUtils.formatMoney(dataBean.getTotalAssistMoney()));
                    designRl.setVisibility(View.VISIBLE);
                    designMoneyText.setText(FillOrderActivity.this.getString(R.string.add_rmb) + AppTextUtils.formatMoney(dataBean.getDesignMoney()));
                    reservationsRl.setVisibility(View.VISIBLE);
                    reservationsText.setText(FillOrderActivity.this.getString(R.string.del_rmb) + AppTextUtils.formatMoney(dataBean.getDeposit()));
                }
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleError(String error, int resultCode) {
                ToastUtil.showText(error);
            }
        }, false);
    }

    //加载优惠券状态
    private void loadCouponStatus(List<CreateOrderBean> items) {
        final HttpHelper helper = HttpHelper.Companion.getInstance();
        addressRequest = helper.requestOptional(helper.getApiService().getOrderUseCoupons(
                new Gson().toJson(items)), new LoadingCallback<CouponListBean>(this, false) {
            @Override
            public void handleData(CouponListBean couponListBean) {
                handleCoupons(couponListBean);
            }

            private void handleCoupons(CouponListBean couponListBean) {
                if (null != couponListBean.getData() && null != couponListBean.getData().getAllCategories() &&
                        0 != couponListBean.getData().getAllCategories().size()) {
                    couponTipText.setText(getResources().getString(R.string.have_coupon));
                    couponTipText.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }

            @Override
            public void handleFailure(String msg) {
            }

            @Override
            public void handleError(String error, int resultCode) {
            }
        }, false);
    }

    //刷新购物数据显示
    private void refreshCartList() {
        if (null != adapter) {
            adapter = null;
        }
        adapter = new CommonAdapter<ShopCartBean>(this, R.layout.fill_order_adapter) {
            // Reassigned on every convert call, so these fields hold the most recently bound row's
            // views; each row's listeners are attached right after assignment, so they act on that
            // row.
            private ImageView addButton;
            private ImageView delButton;
            private TextView installNumText;
            private TextView installPriceText;

            @Override
            protected void convert(ViewHolder holder, ShopCartBean data, int position) {
                //对控件进行布局控制
                //获取父控件
                LinearLayout itemParent = holder.getView(R.id.item_allorderbody_ll_parent);
                ImageView picImage = holder.getView(R.id.item_allorderbody_iv_pic);
                TextView nameText = holder.getView(R.id.item_allorderbody_tv_name);
                TextView attrText = holder.getView(R.id.item_allorderbody_tv_propety);
                TextView priceText = holder.getView(R.id.item_allorderbody_tv_price);
                TextView numText = holder.getView(R.id.item_allorderbody_tv_num);
                ConstraintLayout installClLayout = (ConstraintLayout) holder.getView(R.id.item_allorderbody_instal_cl);
                installPriceText = holder.getView(R.id.item_allorderbody_instal_menoy);
                // Rows that support installation show the install block with the chosen-service
                // price per unit; the text is swapped further down when installation isn't chosen.
                if (data.isSupportInstall()) {
                    installClLayout.setVisibility(View.VISIBLE);
                    installPriceText.setText(getResources().getString(R.string.choosed_install_service) + AppTextUtils.formatMoney(data.getIntallMoney()) + "元/" + data.getUnit());
                } else {
                    installClLayout.setVisibility(View.GONE);
                }
                nameText.setText(data.getGoodName());
                attrText.setText(data.getGoodAttr());
                priceText.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(data.getGoodPrice()));
                numText.setText(getString(R.string.ride) + data.getGoodNum());
                ImageLoaders.load(data.getImgPath(), picImage, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
                itemParent.setBackground(getResources().getDrawable(R.drawable.circle_rectangle_white_5dp));
                View view = holder.getView(R.id.item_allorderbody_view);
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Layout params height is in raw pixels, so the divider is 30 px tall whatever the
                // screen density.
                layout.height = 30;
                view.setBackgroundColor(getResources().getColor(R.color.gray_f5f3f2));
                view.setLayoutParams(layout);

                CheckBox installCb = holder.getView(R.id.item_allorderbody_instal_cb);
                installPriceText = holder.getView(R.id.item_allorderbody_instal_menoy);
                installNumText = holder.getView(R.id.item_allorderbody_instal_num);
                addButton = holder.getView(R.id.item_allorderbody_instal_add);
                delButton = holder.getView(R.id.item_allorderbody_instal_del);
                boolean goodInstall = data.getIsChooseInstall();
                installCb.setChecked(goodInstall);
                if (!goodInstall) {
                    // If installation isn't chosen, the row's install count in cartItems (indexed
                    // by position minus one) is forced to 0, so orderItems below carries 0 for it.
                    cartItems.get(position - 1).setInstallNum(0);
                    installPriceText.setText(getResources().getString(R.string.unchoosed_install_service) + AppTextUtils.formatMoney(data.getIntallMoney()) + "元/" + data.getUnit());
                }
                installNumText.setText(data.getInstallNum() + "");
                // Only the icons change here; the buttons stay enabled. Example: goods 3 with
                // install 3 shows plus inactive and minus active, while goods 3 with install 1
                // shows minus inactive and plus active.
                if (data.getInstallNum() == 0) {
                    delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_del_goods));
                    addButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_add_goods));
                } else if (data.getInstallNum() == 1) {
                    if (data.getGoodNum() == 1) {
                        delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_del_goods));
                        addButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_add_goods));
                    } else {
                        delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_del_goods));
                        addButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_yes_add_goods));
                    }
                } else {
                    if (data.getInstallNum() == data.getGoodNum()) {
                        addButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_add_goods));
                        if (data.getGoodNum() == 1) {
                            delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_del_goods));
                        } else {
                            delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_yes_del_goods));
                        }
                    } else {
                        delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_yes_del_goods));
                        addButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_yes_add_goods));
                    }
                }
                // Service orders take their install count from the server, so the checkbox is
                // hidden and both buttons are disabled.
                if (!FillOrderActivity.this.serviceCode.isEmpty()) {
                    //定制服务，安装数量不可修改
                    installCb.setVisibility(View.GONE);
                    delButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_del_goods));
                    addButton.setImageDrawable(getResources().getDrawable(R.drawable.fill_order_no_add_goods));
                    delButton.setEnabled(false);
                    addButton.setEnabled(false);
                }
                installCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking sets the install count to the full goods count (4 goods gives
                        // 4), unchecking sets it to 0, and then the whole list is rebuilt.
                        cartItems.get(position - 1).setIsChooseInstall(b);
                        if (b) {
                            cartItems.get(position - 1).setInstallNum(cartItems.get(position - 1).getGoodNum());
                        } else {
                            cartItems.get(position - 1).setInstallNum(0);
                        }
                        refreshCartList();
                    }
                });
                delButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At 1 the count is left unchanged; any other value is decremented. The
                        // list is then rebuilt, which recalculates the fees.
                        int installNumber = cartItems.get(position - 1).getInstallNum();
                        if (1 == installNumber) {
                        } else {
                            --installNumber;
                        }
                        cartItems.get(position - 1).setInstallNum(installNumber);
                        refreshCartList();
                    }
                });
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Capped at the goods count: with 3 goods, install 2 becomes 3 and further
                        // taps leave it at 3.
                        int installNumber = cartItems.get(position - 1).getInstallNum();
                        if (installNumber == cartItems.get(position - 1).getGoodNum()) {
                        } else {
                            ++installNumber;
                        }
                        cartItems.get(position - 1).setInstallNum(installNumber);
                        refreshCartList();
                    }
                });
                //生成订单的item
                orderItems = new ArrayList<>();
                // Any row with a non-zero install count shows the install-fee row and the
                // install-time row.
                for (int i = 0; i < cartItems.size(); i++) {
                    CreateOrderBean createOrderBean = new CreateOrderBean(cartItems.get(i).getGoodSkuId(),
                            cartItems.get(i).getGoodNum(), cartItems.get(i).getInstallNum());
                    orderItems.add(createOrderBean);
                    if (0 != cartItems.get(i).getInstallNum()) {
                        installRl.setVisibility(View.VISIBLE);
                        installLayout.setVisibility(View.VISIBLE);
                    }
                }
                // If every row has install count 0, the timestamp is reset, the time row is hidden
                // and no date is required. With counts 0 and 2, zeroNum is 1, not 2, so a date is
                // required.
                int size = orderItems.size();
                int zeroNum = 0;
                for (int i = 0; i < orderItems.size(); i++) {
                    if (0 == cartItems.get(i).getInstallNum()) {
                        zeroNum++;
                    }
                }
                if (size == zeroNum) {
                    installTimestamp = 0;
                    installLayout.setVisibility(View.GONE);
                    hasInstallItems = false;
                } else {
                    hasInstallItems = true;
                }
                // Uses the current values of the couponId, addressId and prepareJson fields, so
                // each calculation reflects the latest selection.
                loadCalculation(new Gson().toJson(orderItems), couponId, addressId, prepareJson);
            }
        };
        // Each rebuild wraps the new adapter with the same header and footer views.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(headView);
        wrapper.addFooterView(footView);
        adapter.setData(cartItems);
        fillOrderRv.setAdapter(wrapper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timed screen event; onStop ends it, so each visible period is measured once.
        StatEventUtil.trackBeginEvent(StatEventUtil.fillOrderTime, "", this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatEventUtil.trackEndEvent(StatEventUtil.fillOrderTime, "", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored selection position when this screen is destroyed.
        PrefUtils.putString(FillOrderActivity.this, PrefUtils.keySelectPosition, "");
        // Disposing stops any outstanding request from calling back into this destroyed screen's
        // views.
        if (null != addressRequest && !addressRequest.isDisposed()) {
            addressRequest.dispose();
        }
        if (null != orderPreviewRequest && !orderPreviewRequest.isDisposed()) {
            orderPreviewRequest.dispose();
        }
        if (null != createOrderRequest && !createOrderRequest.isDisposed()) {
            createOrderRequest.dispose();
        }
        if (null != calculateRequest && !calculateRequest.isDisposed()) {
            calculateRequest.dispose();
        }
    }
}
