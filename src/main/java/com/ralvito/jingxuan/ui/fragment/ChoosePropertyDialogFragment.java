/*
 * Shows a bottom sheet where the shopper picks a product specification, a quantity and, for some
 * product types, an installation service, then hands the choice to the host activity. The
 * arguments bundle supplies the specification data, SKU id, product type, install price and unit,
 * image and service list. onCreateView sizes the window and shows the panels for the product type.
 * onActivityCreated then wires the quantity field and builds the spec list through
 * bindSpecification, whose AttrsRecyclerAdapter updates the header views and the static
 * AttrsRecyclerAdapter.goodsInfo shared with the quantity code here. Each dismissal while the
 * views are bound reads the header texts and reports them to PropertyChooseListener; add-to-cart
 * first posts a request. The EventBus registration in onCreateView is paired with the unregister
 * call in onDestroy.
 */
package com.ralvito.jingxuan.ui.fragment;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.c.AttrsSelectListener;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.FindSpecificationBean;
import com.ralvito.jingxuan.model.GoodsAttrsBean;
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean;
import com.ralvito.jingxuan.ui.activity.CommonWebActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.activity.ServiceDescActivity;
import com.ralvito.jingxuan.ui.adapter.wrapper.AttrsRecyclerAdapter;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.BundleKeys;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.KeyboardUtil;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ScreenUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.CircleImageView;
import com.ralvito.jingxuan.view.EditTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择商品规格弹窗
 */

public class ChoosePropertyDialogFragment extends DialogFragment implements AttrsSelectListener {

    /**
     * The bound views hold values only between ButterKnife.bind in onCreateView and
     * unbinder.unbind in onDestroyView, so handlers that can run outside that span null-check
     * them.
     */
    @BindView(R.id.choose_property_good_add)
    ImageView choosePropertyGoodAdd;
    @BindView(R.id.choose_property_good_img)
    CircleImageView choosePropertyGoodImg;
    @BindView(R.id.choose_property_good_attrs)
    TextView choosePropertyGoodAttrs;
    @BindView(R.id.choose_property_good_price)
    TextView choosePropertyGoodPrice;
    @BindView(R.id.choose_property_good_rv)
    RecyclerView choosePropertyGoodRv;
    @BindView(R.id.choose_property_good_name)
    TextView choosePropertyGoodName;
    @BindView(R.id.choose_property_good_num)
    EditTextView choosePropertyGoodNum;
    @BindView(R.id.choose_property_good_sure)
    TextView choosePropertyGoodSure;
    @BindView(R.id.choose_property_good_service_tv_choose)
    TextView choosePropertyGoodServiceTvChoose;
    @BindView(R.id.choose_property_good_service_tv_unChoose)
    TextView choosePropertyGoodServiceTvUnChoose;
    @BindView(R.id.choose_property_good_add_cart)
    TextView choosePropertyGoodAddCart;
    @BindView(R.id.choose_property_good_del)
    ImageView choosePropertyGoodDel;
    @BindView(R.id.choose_property_good_cl)
    ConstraintLayout choosePropertyGoodCl;
    @BindView(R.id.choose_property_good_ll)
    RelativeLayout choosePropertyGoodLl;
    @BindView(R.id.measure_good_desc)
    TextView measureGoodDesc;
    @BindView(R.id.ordering_products_desc)
    TextView orderingroductsDesc;
    @BindView(R.id.ordering_products_cl)
    ConstraintLayout orderingProductsCl;
    /**
     * Read from the arguments; initListeners passes it to bindSpecification and checkGoodNum reads
     * its mapping stock, so it must be present by the time onActivityCreated runs.
     */
    private FindSpecificationBean specificationBean;
    /**
     * Built by bindSpecification; onAttrsSelected reads its attribute tab names by position.
     */
    private GoodsAttrsBean goodsAttrs;
    Unbinder unbinder;

    /**
     * Implemented by the host activity, as checked in onAttach, and called from onDismiss with the
     * header texts, the SKU id from the shared goodsInfo, and the type, service and next-screen
     * values held in this fragment.
     */
    public interface PropertyChooseListener {
        void onPropertyConfirmed(String attrs, String skuId, String name, String price, String goodsType, String serviceChoice, String nextActivity);
    }

    private PropertyChooseListener listener;
    /**
     * Holds "1" once the install service is chosen; the two service views toggle it, and it is
     * sent with add-to-cart and to the listener.
     */
    private String serviceChoice = "0";// 是否选择安装服务,默认不选择
    /**
     * Decides which panel onCreateView shows and which screen name the confirm button stores: "0"
     * and "3" give the appointment screen, other values the order form.
     */
    private String goodsType = "0";// 商品类型
    private String skuId;
    private String installPrice = "";
    private String installUnit = "";
    /**
     * Stays empty unless the confirm button ran; onDismiss reads it, so close and add-to-cart
     * report an empty string.
     */
    private String nextActivity = "";
    private String formattedPrice = "";
    private String goodImage = "";
    /**
     * Handle of the add-to-cart request, disposed in onDestroy if it is still running.
     */
    private Disposable disposable;
    private ArrayList<HpGoodsInfoSpuBean.ServiceBean> serviceList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Paired with the unregister call in onDestroy; getEventBus receives Integer events in
        // between.
        EventBus.getDefault().register(this);
        Window window = getDialog().getWindow();
        View view = inflater.inflate(
                R.layout.choose_property_dialog_fragment,
                (ViewGroup) window.findViewById(android.R.id.content),
                false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division runs first: a 1920-pixel screen gives 1920 / 5 = 384, times 3 = 1152,
        // about three fifths of the height.
        params.height = ScreenUtils.getScreenHeight() / 5 * 3;
        window.setAttributes(params);
        unbinder = ButterKnife.bind(this, view);
        // Each key read here overwrites its field, and a missing key sets it to null, so the field
        // initializers only hold when there are no arguments at all.
        Bundle bundle = getArguments();
        if (bundle != null) {
            specificationBean = (FindSpecificationBean) bundle.get(BundleKeys.SPECIFICATION);
            skuId = (String) bundle.get(BundleKeys.SKU_ID);// 商品规格ID
            serviceChoice = (String) bundle.get(BundleKeys.INSTALL_SERVICE);// 是否选择安装服务,默认不选择
            goodsType = (String) bundle.get(BundleKeys.GOODS_TYPE);// 商品类型
            installPrice = (String) bundle.get(BundleKeys.INSTALL_PRICE);
            installUnit = (String) bundle.get(BundleKeys.INSTALL_UNIT);
            String money = (String) bundle.get(BundleKeys.PRICE);
            // The price text is parsed as a double only when it is non-empty, and the formatted
            // result is kept in formattedPrice.
            if (money != null && !money.isEmpty()) {
                formattedPrice = AppTextUtils.formatMoney(Double.parseDouble(money));
            }
            goodImage = (String) bundle.get(BundleKeys.GOOD_IMAGE);
            serviceList = (ArrayList<HpGoodsInfoSpuBean.ServiceBean>) bundle.get(BundleKeys.SERVICE_LIST);
        }
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        // The quantity is read from the static AttrsRecyclerAdapter.goodsInfo, so it is shared
        // beyond this dialog instance. It is reset to 1 only when no SKU id has been chosen yet.
        if (AttrsRecyclerAdapter.goodsInfo != null && AttrsRecyclerAdapter.goodsInfo.getSkuId() != null) {
            choosePropertyGoodNum.setText(AttrsRecyclerAdapter.goodsInfo.getNum());
        } else {
            String one = String.valueOf(1);
            choosePropertyGoodNum.setText(one);
            AttrsRecyclerAdapter.goodsInfo.setNum(one);
        }
        // The plus icon is red in both branches; only the minus icon changes, turning grey at a
        // count of 1 because the count cannot go lower.
        if (choosePropertyGoodNum.getText().toString().equals("1")) {
            choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
            choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));// 减号设置为灰色
        } else {
            choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
            choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));// 减号设置为红色
        }
        // Type "0" shows only a measurement label and no add-to-cart button, "1" offers the
        // install-service toggle, and "2" hides choosePropertyGoodCl. Any other value, "3"
        // included, shows the combined measurement and install panel.
        if ("0".equals(goodsType)) {
            choosePropertyGoodAddCart.setVisibility(View.GONE);
            measureGoodDesc.setVisibility(View.VISIBLE);
            measureGoodDesc.setText("测量服务 ");
        } else if("1".equals(goodsType)) {
            choosePropertyGoodAddCart.setVisibility(View.VISIBLE);
            choosePropertyGoodServiceTvUnChoose.setVisibility(View.VISIBLE);
            // Start 5 skips the four-character service label and the space, so the spans cover
            // exactly the price. With installPrice "80", positions 5 to 7 hold "80", which is
            // bolded and enlarged 1.2 times.
            int start = 5;
            int end = start + installPrice.length();
            String temp = "安装服务" + " " + installPrice + "元" + "/" + installUnit;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(temp);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 加粗
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            builder.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 字号
            choosePropertyGoodServiceTvChoose.setText(builder);
            // Both toggle views carry the same text; only their visibility shows which state is
            // chosen.
            choosePropertyGoodServiceTvUnChoose.setText(builder);
            if ("1".equals(serviceChoice)) {
                choosePropertyGoodServiceTvChoose.setVisibility(View.VISIBLE);
                choosePropertyGoodServiceTvUnChoose.setVisibility(View.GONE);
            } else if("0".equals(serviceChoice)){
                choosePropertyGoodServiceTvChoose.setVisibility(View.GONE);
                choosePropertyGoodServiceTvUnChoose.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(goodsType)){
            choosePropertyGoodAddCart.setVisibility(View.VISIBLE);
            choosePropertyGoodCl.setVisibility(View.GONE);
        } else {
            choosePropertyGoodAddCart.setVisibility(View.GONE);
            orderingProductsCl.setVisibility(View.VISIBLE);
            String temp = "测量服务；" + "安装服务" + installPrice + "元" + "/" + installUnit;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(temp);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FB8019"));
            // The offsets count back from the end, past the unit and the two characters "元/". For
            // example, installPrice "80" with a one-character unit gives a 14-character text,
            // start 14-2-2-1 = 9 and end 14-2-1 = 11, which covers "80" just after the
            // nine-character prefix.
            int start = temp.length() - installPrice.length() - 2 - installUnit.length();
            int end = temp.length() - 2 - installUnit.length();
            builder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 加粗
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 颜色
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            builder.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 字号
            orderingroductsDesc.setText(builder);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners and the spec list are wired here, after onCreateView has bound the views and
        // read the arguments.
        initListeners();
    }

    private void initListeners() {
        choosePropertyGoodNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Done action is consumed; returning false for other actions lets the
                // field handle them normally.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) choosePropertyGoodNum.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.isActive();
                    imm.hideSoftInputFromWindow(choosePropertyGoodNum.getWindowToken(), 0);
                    checkGoodNum();
                    return true;
                }
                return false;
            }
        });
        // Each time the field gains focus, a one-shot layout listener is attached so the count is
        // checked once the keyboard closes.
        choosePropertyGoodNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    addLayoutListener();
                }
            }
        });

        bindSpecification(specificationBean);
    }

    private void addLayoutListener() {
        // getView() is null before onCreateView returns and after the view is destroyed; in that
        // case nothing is attached.
        View decorView = getView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Detaches itself on its first callback on API 16 and up, so each focus gain leads to at most
     * one check. If the keyboard is still up on that layout pass, no check runs until focus
     * returns or Done is pressed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            final View rootView = getView();
            if (rootView == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // The root height minus the visible frame's bottom approximates the keyboard height.
            // With no keyboard it is 1920 - 1920 = 0; with a keyboard up it is, for example, 1920
            // - 1100 = 820. Up to 200 pixels counts as hidden.
            int heightDiff = rootView.getRootView().getHeight() - r.bottom;

            if (heightDiff <= 200) { // keyboard hidden
                checkGoodNum();
            }
        }
    };

    /**
     * Checks the typed count against the stock of the selected SKU and writes the result to both
     * the field and the shared goodsInfo. It does nothing while the views are unbound, no SKU is
     * chosen yet, or the dialog is not showing.
     */
    private void checkGoodNum() {
        if (choosePropertyGoodNum == null || TextUtils.isEmpty(AttrsRecyclerAdapter.goodsInfo.getSkuId()) || !getDialog().isShowing()) {
            return;
        }
        String num = choosePropertyGoodNum.getText().toString();
        // Re-parsing drops leading zeros, so "007" becomes "7" and "00" becomes "0"; a lone "0" is
        // kept as it is and then rejected below.
        if (num.length() > 1) {
            num = "" + Integer.parseInt(num);// 去掉开头的0
        }
        if (!TextUtils.isEmpty(num) && Integer.parseInt(num) >= 1) {
            // Only the mapping whose id equals the selected SKU id is applied; if none matches,
            // the field and goodsInfo stay unchanged.
            for (int i = 0; i < specificationBean.getData().getMapping().size(); i++) {
                if (AttrsRecyclerAdapter.goodsInfo.getSkuId().equals(specificationBean.getData().getMapping().get(i).getId())) {
                    // Branch order matters. Over-stock is clamped first: with stock 5 and input 8
                    // a toast appears, the count resets to "5" and plus turns grey. Reaching the
                    // stock exactly also greys plus, and only below stock does a count of 1 grey
                    // the minus icon instead.
                    if (Integer.parseInt(num) > specificationBean.getData().getMapping().get(i).getStock()) {
                        ToastUtil.showResString(R.string.num_is_to_more);
                        choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));// 加设置为灰色
                        choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));// 减号设置为红色
                        AttrsRecyclerAdapter.goodsInfo.setNum(specificationBean.getData().getMapping().get(i).getStock() + "");
                        choosePropertyGoodNum.setText(specificationBean.getData().getMapping().get(i).getStock() + "");
                    } else if (Integer.parseInt(num) == specificationBean.getData().getMapping().get(i).getStock()) {
                        choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));// 加设置为灰色
                        choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));// 减号设置为红色
                        AttrsRecyclerAdapter.goodsInfo.setNum(num);
                        choosePropertyGoodNum.setText(num);
                    } else if (Integer.parseInt(num) == 1) {
                        choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
                        choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));// 减号设置为灰色
                        AttrsRecyclerAdapter.goodsInfo.setNum(num);
                        choosePropertyGoodNum.setText(num);
                    } else {
                        choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
                        choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));// 减号设置为红色
                        AttrsRecyclerAdapter.goodsInfo.setNum(num);
                        choosePropertyGoodNum.setText(num);
                    }
                }
            }
        } else {
            // Empty input and counts below 1 reset both the field and goodsInfo to "1", show a
            // toast and hide the cursor.
            ToastUtil.showResString(R.string.input_good_num_point);
            choosePropertyGoodNum.setText("1");
            AttrsRecyclerAdapter.goodsInfo.setNum("1");
            choosePropertyGoodNum.setCursorVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, which the null checks in checkGoodNum,
        // the quantity buttons and onDismiss guard against.
        unbinder.unbind();
    }

    @Override
    public void onAttrsSelected(String[] attributeSet) {
        // Pairs each selected value with the tab name at the same position in goodsAttrs, putting
        // a placeholder where a value is empty; attributeSet must not be longer than the attribute
        // group list.
        String attrs = "";
        for (int i = 0; i < attributeSet.length; i++) {
            attrs += " " + goodsAttrs.getAttributes().get(i).getTabName() + "：";
            attrs += (TextUtils.isEmpty(attributeSet[i]) ? "无" : attributeSet[i]) + " ";
        }
    }

    @OnClick(R.id.choose_property_good_close)
    public void setChoosePropertyGoodClose() {
        dismiss();
    }

    @OnClick(R.id.choose_property_good_num)
    public void setChoosePropertyGoodNum() {
        // Tapping the field shows the cursor and moves it to the end of the current text.
        choosePropertyGoodNum.setCursorVisible(true);
        int position = choosePropertyGoodNum.getText().toString().length();
        choosePropertyGoodNum.setSelection(position);
    }

    @OnClick(R.id.choose_property_good_add)
    public void setChoosePropertyGoodAdd() {
        KeyboardUtil.hideKeyboard(getActivity(), choosePropertyGoodAdd);
        if (choosePropertyGoodNum == null) {
            return;
        }
        choosePropertyGoodNum.setCursorVisible(false);
        // The field is assumed to hold an integer. Empty text counts as 0.
        int i = TextUtils.isEmpty(choosePropertyGoodNum.getText()) ? 0 : Integer.parseInt(choosePropertyGoodNum.getText().toString());
        i++;
        // There is no upper bound here; the stock ceiling is applied only by checkGoodNum. Once
        // the count is above 1, the minus icon turns red.
        if (i == 1) {
            choosePropertyGoodNum.setText("1");
            choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
            choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));// 减号设置为灰色
            AttrsRecyclerAdapter.goodsInfo.setNum(i + "");
        } else {
            String download = i + "";
            choosePropertyGoodNum.setText(download);
            choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
            choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));// 减号设置为红色
            AttrsRecyclerAdapter.goodsInfo.setNum(i + "");
        }
    }

    @OnClick(R.id.choose_property_good_custom_service)
    public void setChoosePropertyGoodCustomService() {
        // Opens the customer-service chat page in CommonWebActivity under the given title.
        CommonWebActivity.start(getActivity(), "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "联系客服");
    }

    @OnClick(R.id.choose_property_good_service_desc)
    public void setChoosePropertyGoodServiceDesc(){
        Intent intent = new Intent(getActivity(),ServiceDescActivity.class);
        // The service list from the arguments is passed to ServiceDescActivity under the
        // "serviceDesc" extra.
        intent.putExtra("serviceDesc",serviceList);
        startActivity(intent);
    }

    @OnClick(R.id.choose_property_good_del)
    public void setChoosePropertyGoodDel() {
        KeyboardUtil.hideKeyboard(getActivity(), choosePropertyGoodDel);
        if (choosePropertyGoodNum == null) {
            return;
        }
        choosePropertyGoodNum.setCursorVisible(false);
        // Empty text counts as 1, so decrementing lands on 0, which, like decrementing from 1,
        // resets the field and goodsInfo to "1"; this button never takes the count below 1.
        int i = TextUtils.isEmpty(choosePropertyGoodNum.getText()) ? 1 : Integer.parseInt(choosePropertyGoodNum.getText().toString());
        i--;
        if (i == 0) {
            choosePropertyGoodNum.setText("1");
            choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
            choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));// 减号设置为灰色
            AttrsRecyclerAdapter.goodsInfo.setNum("1");
        } else {
            String download = i + "";
            choosePropertyGoodNum.setText(download);
            choosePropertyGoodAdd.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));// 加设置为红色
            choosePropertyGoodDel.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));// 减号设置为红色
            AttrsRecyclerAdapter.goodsInfo.setNum(i + "");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // toString() never returns null, so this condition holds while the views are bound. The
        // listener is told about the current selection on every such dismissal, whether it comes
        // from close, confirm or add-to-cart.
        if (choosePropertyGoodAttrs != null && choosePropertyGoodAttrs.getText().toString() != null
                && choosePropertyGoodName.getText().toString() != null
                && choosePropertyGoodPrice.getText().toString() != null) {
            String price = choosePropertyGoodPrice.getText().toString();
            // The price text is cut at the first "/" and its first two characters are dropped, so
            // "ab12.00/unit" yields "12.00"; the text must hold at least two characters before any
            // "/".
            String[] priceTemp = price.split( "/" );
            price =  priceTemp[0];
            price =  price.substring(2, price.length());
            // A "、" separator is appended to the attribute text, and the SKU id comes from the
            // shared goodsInfo rather than from the skuId argument.
            listener.onPropertyConfirmed(choosePropertyGoodAttrs.getText().toString() + "、",
                    AttrsRecyclerAdapter.goodsInfo.getSkuId(), choosePropertyGoodName.getText().toString(),
                    price, goodsType, serviceChoice, nextActivity);
        }
    }

    @OnClick(R.id.choose_property_good_add_cart)
    public void setChoosePropertyGoodAddCart() {
        // Someone not logged in gets the login screen instead of the cart request.
        if (!App.Companion.readIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        KeyboardUtil.hideKeyboard(getActivity(), choosePropertyGoodSure);
        choosePropertyGoodNum.setCursorVisible(false);
        // The user id comes from the stored user model; the SKU id, count and initial price come
        // from the shared goodsInfo.
        addToCart(PrefUtils.getUserModel(getActivity()).getUserId(), AttrsRecyclerAdapter.goodsInfo.getSkuId(), AttrsRecyclerAdapter.goodsInfo.getNum(), AttrsRecyclerAdapter.goodsInfo.getInitMoney(), serviceChoice);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement PropertyChooseListener; if it does not, attaching
            // fails with a ClassCastException.
            listener = (PropertyChooseListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementon VersionUpdateDialogFragment_Listener");
        }
    }

    @OnClick(R.id.choose_property_good_ll)
    public void setChoosePropertyGoodLl() {
        KeyboardUtil.hideKeyboard(getActivity(), choosePropertyGoodLl);
        // Tapping the background hides the keyboard and the cursor without checking the count.
        choosePropertyGoodNum.setCursorVisible(false);
    }

    @OnClick(R.id.choose_property_good_service_tv_choose)
    public void setChoosePropertyGoodServiceTvChoose() {
        // The two service views swap visibility; the visible one shows the state, and
        // serviceChoice follows it.
        choosePropertyGoodServiceTvUnChoose.setVisibility(View.VISIBLE);
        choosePropertyGoodServiceTvChoose.setVisibility(View.GONE);
        serviceChoice = "0";
    }

    @OnClick(R.id.choose_property_good_service_tv_unChoose)
    public void setChoosePropertyGoodServiceTvUnChoose() {
        choosePropertyGoodServiceTvUnChoose.setVisibility(View.GONE);
        choosePropertyGoodServiceTvChoose.setVisibility(View.VISIBLE);
        serviceChoice = "1";
    }

    @OnClick(R.id.choose_property_good_sure)
    public void setChoosePropertyGoodSure() {
        if (!App.Companion.readIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        KeyboardUtil.hideKeyboard(getActivity(), choosePropertyGoodSure);
        choosePropertyGoodNum.setCursorVisible(false);
        // The screen name is set after dismiss() and still reaches onDismiss, because Dialog
        // delivers its dismiss callback as a posted message after this method returns.
        if ("0".equals(goodsType)  || "3".equals(goodsType)) {
            dismiss();
            nextActivity = "AppointmentServiceActivity";
        } else {
            dismiss();
            nextActivity = "FillOrderActivity";
        }
    }

    private void addToCart(String uid, String sukId, String sukNums, String price, String addAnInstallationService) {
        final HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // On success a toast is shown and the dialog is dismissed, which runs onDismiss and
        // reports the selection; errors and failures only show a toast and keep the dialog open.
        LoadingCallback<CommonModel> callback = new LoadingCallback<CommonModel>(getActivity(), false) {
            @Override
            public void handleData(CommonModel data) {
                ToastUtil.showResString(R.string.addSuccess);
                dismiss();
            }

            @Override
            public void handleError(String error, int status) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String failure) {
                ToastUtil.showText(failure);
            }
        };
        // The city code comes from preferences with a fixed default; the handle is stored so
        // onDestroy can dispose of it.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().addCartItem(
                uid, sukId, sukNums, price, addAnInstallationService, PrefUtils.getString(getActivity(), "CITYCODE", "610100")
        ), callback, false);
    }

    /**
     * Turns the specification into a GoodsAttrsBean of attribute groups and sellable combinations,
     * then hands it, with the header views, to AttrsRecyclerAdapter, which updates those views and
     * the shared goodsInfo as values are picked.
     */
    private void bindSpecification(FindSpecificationBean specificationBean) {
        ArrayList<GoodsAttrsBean.AttributesBean> attributesBeen = new ArrayList<>();
        ArrayList<GoodsAttrsBean.StockGoodsBean> stockGoodsBeen = new ArrayList<>();
        GoodsAttrsBean.StockGoodsBean.GoodsInfoBean goodsInfoBean = null;
        for (int i = 0; i < specificationBean.getData().getMapping().size(); i++) {
            // The "goodAtrrTag" preference is written only while it is empty, using the key of the
            // mapping whose id equals the SKU argument; a stored tag is never overwritten here.
            if ("".equals(PrefUtils.getString(getActivity(), "goodAtrrTag", ""))) {
                if (specificationBean.getData().getMapping().get(i).getId().equals(skuId)) {
                    PrefUtils.putString(getActivity(), "goodAtrrTag", specificationBean.getData().getMapping().get(i).getKey());
                }
            }
            // Only sellable mappings become stock entries, each keeping its mapping position i as
            // its index, so the indexes skip unsellable mappings.
            if (specificationBean.getData().getMapping().get(i).isSell()) {
                ArrayList<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> infoBeen = new ArrayList<>();
                // A key is a comma-separated list of index pairs, so "0:1,1:0" picks value 1 of
                // the group with index 0 and value 0 of the group with index 1. Both halves are
                // matched against getIndex() values, not list positions.
                String[] concerns = specificationBean.getData().getMapping().get(i).getKey().split(",");
                for (int j = 0; j < concerns.length; j++) {
                    String[] lables = concerns[j].split( ":" );
                    for (int r = 0; r < specificationBean.getData().getAttributes().size(); r++) {
                        if (lables[0].equals(String.valueOf(specificationBean.getData().getAttributes().get(r).getIndex()))) {
                            String attrsTab = specificationBean.getData().getAttributes().get(r).getName();
                            for (int k = 0; k < specificationBean.getData().getAttributes().get(r).getAttributes().size(); k++) {
                                if (lables[1].equals(String.valueOf(specificationBean.getData().getAttributes().get(r).getAttributes().get(k).getIndex()))) {
                                    String attrs = specificationBean.getData().getAttributes().get(r).getAttributes().get(k).getValue();
                                    // The bean stores the group's list position r, not its
                                    // getIndex(), together with the group name and the value text.
                                    goodsInfoBean = new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean(
                                            r, attrsTab, attrs
                                    );
                                }
                            }
                        }
                    }
                    infoBeen.add(goodsInfoBean);
                }
                stockGoodsBeen.add(new GoodsAttrsBean.StockGoodsBean(i, infoBeen));
            }
        }
        // Groups are listed in specification order, each with its position as index, its name and
        // all of its value texts.
        for (int i = 0; i < specificationBean.getData().getAttributes().size(); i++) {
            ArrayList<String> attrsVal = new ArrayList<>();
            for (int j = 0; j < specificationBean.getData().getAttributes().get(i).getAttributes().size(); j++) {
                attrsVal.add(specificationBean.getData().getAttributes().get(i).getAttributes().get(j).getValue());
            }
            String keys = specificationBean.getData().getAttributes().get(i).getName();
            attributesBeen.add(new GoodsAttrsBean.AttributesBean(i, keys, attrsVal));
        }
        goodsAttrs = new GoodsAttrsBean(attributesBeen, stockGoodsBeen);
        AttrsRecyclerAdapter attrsRecyclerAdapter = new AttrsRecyclerAdapter(getActivity(),
                goodsAttrs.getAttributes(),
                goodsAttrs.getStockGoods(),
                specificationBean.getData().getMapping(),
                specificationBean.getData().getAttributes().size(),
                choosePropertyGoodImg, choosePropertyGoodAttrs, choosePropertyGoodPrice,
                choosePropertyGoodName, choosePropertyGoodNum, goodImage
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        choosePropertyGoodRv.setLayoutManager(layoutManager);
        choosePropertyGoodRv.setFocusable(false);
        // The adapter reports attribute picks back to this fragment through onAttrsSelected.
        attrsRecyclerAdapter.setSelectionListener(this);
        choosePropertyGoodRv.setAdapter(attrsRecyclerAdapter);
    }

    @Subscribe
    public void getEventBus(Integer price) {
        if (price != null) {
            choosePropertyGoodNum.setText(choosePropertyGoodNum.getText());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending add-to-cart request is disposed of so its callback does not run after the
        // fragment is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }
}
