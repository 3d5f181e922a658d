/*
 * Shows one product: it loads the product's details and its stock for the current city, fills a
 * square image carousel, the price, the name and a spec summary, and enables the add-to-cart, buy
 * and appointment buttons only when stock allows. initView starts the details request and the
 * stock request; both responses write canBuy and the button colours. Add-to-cart and the spec row
 * fetch the specifications and open ChoosePropertyDialogFragment, passing it the service state
 * gathered from the details response. onPropertyConfirmed takes the choice back, refreshes the
 * page and then opens the order screen, opens the appointment screen or reloads the cart count.
 * The chosen SKU and quantity live in the static AttrsRecyclerAdapter.goodsInfo, which onDestroy
 * resets; scrolling moves the banner at half speed and swaps the overlay header for the solid one.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.BuyAddrIdSecletGoodStoreBean;
import com.ralvito.jingxuan.model.CreateOrderNewBean;
import com.ralvito.jingxuan.model.FindSpecificationBean;
import com.ralvito.jingxuan.model.GoodDetailsBean;
import com.ralvito.jingxuan.model.GoodsInfoModel;
import com.ralvito.jingxuan.model.HpGoodInfoDataBean;
import com.ralvito.jingxuan.model.HpGoodsInfoSpuBean;
import com.ralvito.jingxuan.model.SelectShoppingCartBean;
import com.ralvito.jingxuan.ui.adapter.wrapper.AttrsRecyclerAdapter;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.ui.fragment.ChoosePropertyDialogFragment;
import com.ralvito.jingxuan.ui.fragment.GoodDetailsAafterSaleInstructionsFragment;
import com.ralvito.jingxuan.ui.fragment.GoodDetailsPicAndTextFragment;
import com.ralvito.jingxuan.ui.fragment.GoodDetailsSpecificationsFragment;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.ClickThrottle;
import com.ralvito.jingxuan.utils.BundleKeys;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ScreenUtils;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.ObserveScrollView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * Implements the property dialog's listener through onPropertyConfirmed, and the scroll view's
 * listener through onScrollChanged2, which drives the header swap and the banner parallax.
 */
public class GoodDetailsActivity extends BaseActivity implements ChoosePropertyDialogFragment.PropertyChooseListener, ObserveScrollView.OnScrollChangedListener {
    @BindView(R.id.good_details_name)
    TextView goodDetailsName;
    @BindView(R.id.good_detail_top_cl)
    ConstraintLayout goodDetailTopCl;
    @BindView(R.id.goods_details_cart_num)
    TextView goodDetailsCartNum;
    @BindView(R.id.base_head)
    LinearLayout baseHead;
    @BindView(R.id.good_details_price)
    TextView goodDetailsPrice;
    @BindView(R.id.good_details_price_two)
    TextView goodDetailsPriceTwo;
    @BindView(R.id.quantity_and_specification_tv)
    TextView quantityAndSpecificationTv;
    @BindView(R.id.good_details_banner)
    Banner goodDetailsBanner;
    @BindView(R.id.goods_details_pic_and_text)
    TextView goodsDetailsPicAndText;
    @BindView(R.id.goods_details_specifications)
    TextView goodDetailsSpecifications;
    @BindView(R.id.goods_details_after_sale_instructions)
    TextView goodDetailsAafterSaleInstructions;
    @BindView(R.id.goods_details_fragments_ll)
    LinearLayout goodDetailsFragmentsLl;
    @BindView(R.id.goods_details_fragments_lls)
    LinearLayout goodDetailsFragmentsLls;
    @BindView(R.id.goods_details_rl)
    RelativeLayout goodDetailsRl;
    @BindView(R.id.good_details_add_cart)
    TextView goodDetailsAddCart;
    @BindView(R.id.good_details_pay)
    TextView goodDetailsPay;
    @BindView(R.id.good_details_appointment)
    TextView goodDetailsAppointment;
    @BindView(R.id.good_details_sv)
    ObserveScrollView goodDetailsSv;
    @BindView(R.id.can_choose_service)
    TextView canChooseService;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.quantity_and_specification)
    TextView quantityAndSpecification;
    @BindView(R.id.goods_details_custom_service)
    TextView goodsDetailsCustomService;
    @BindView(R.id.goods_details_cart)
    TextView goodsetailsCart;


    /**
     * Height of the banner in pixels, recorded once after the first layout. It stays 0 until then,
     * and because scroll offsets are never below 0, no parallax shift is applied before layout.
     */
    private int bannerHeight;
    //banner图片
    private ArrayList<String> bannerImages = new ArrayList<>();
    private ImmersionBar immersionBar;
    private GoodDetailsPicAndTextFragment picAndTextFragment;
    private GoodDetailsSpecificationsFragment specificationsFragment;
    private GoodDetailsAafterSaleInstructionsFragment afterSaleFragment;
    private Disposable loadDetailsDisposable;
    private Disposable loadSpecDisposable;
    /**
     * The SPU in the details response whose id equals goodId. It stays null until that response
     * matches one, and while it is null goToAppointment does nothing.
     */
    private HpGoodsInfoSpuBean selectedSpu;
    private HpGoodInfoDataBean goodInfo;
    private String goodId;
    private String unit;
    /**
     * Services offered in the choice dialog. They are picked from selectedSpu's services by type
     * code ("32", "33") in the details response.
     */
    private ArrayList<HpGoodsInfoSpuBean.ServiceBean> serviceList = new ArrayList<>();

    private ArrayList<HpGoodsInfoSpuBean.AttributesBean> attributes;
    private ArrayList<HpGoodsInfoSpuBean.PackingsBean> packings;
    private ArrayList<HpGoodsInfoSpuBean.PartsBean> parts;
    private String goodsType = "";
    /**
     * Attribute text with each comma turned into a space, for example "120cm 80kg ".
     * goToAppointment drops its last character before using it.
     */
    private String specInfo = "";
    /**
     * Sent to the dialog as SERVICE_FLAG. It is replaced by the dialog's answer when that answer
     * carries serviceTypeFlag "1".
     */
    private String serviceFlag = "0";
    private String goodsDetailsHtml = "";
    /**
     * Mode code sent to the dialog. The details response sets it to "0", "3", "1" or "2" from the
     * server's measure and install flags, and uses "2" when the response has no server block.
     */
    private String serviceType = "2";
    private String installUnit = "";
    private String installPrice = "";
    private String earnestPrice = "";
    private String buyInstructions = "";

    //是否可以点击
    private boolean canBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_details);
        ButterKnife.bind(this);
        //透明状态栏 不写默认透明色
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Offsets both headers for the transparent status bar. The solid header starts invisible
        // and the overlay header visible, which matches scroll position 0.
        ImmersionBar.setTitleBar(this, baseHead);
        ImmersionBar.setTitleBar(this, goodDetailTopCl);
        baseHead.setAlpha(0);
        goodDetailTopCl.setAlpha(1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a logged-in user triggers the cart count and the start of browse timing; onStop
        // ends the timing event whether or not it was started.
        if (!App.Companion.readIsLogin()) {
            return;
        }
        loadCartCount();
        StatEventUtil.trackBeginEvent(StatEventUtil.browseGoodsInfoTime, "", GoodDetailsActivity.this);
    }

    private void initView() {
        // The intent id is the SPU id sent to every request here, and also the id matched against
        // the SPU list the details response returns.
        goodId = getIntent().getStringExtra(BundleKeys.GOOD_ID);
        loadGoodDetails(goodId);

        //banner宽高都为屏幕宽度
        goodDetailsBanner.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth())));
        // The banner's real height is known only after layout, so a one-shot global-layout
        // listener records it and then removes itself. The pre-Jelly-Bean branch calls the older
        // name of the removal method.
        goodDetailsBanner.getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bannerHeight = goodDetailsBanner.getHeight();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            goodDetailsBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            goodDetailsBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });


        goodDetailsSv.setScrollViewListener(this);


        // Each purchase button is wrapped by ClickThrottle. Pay checks the App token, while cart
        // and appointment check the stored user id; each opens LoginActivity when its value is
        // empty, and otherwise returns silently while canBuy is false.
        ClickThrottle.throttleClick(goodDetailsPay, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                String token = App.Companion.getToken();
                if ("".equals(token)) {
                    startActivity(new Intent(GoodDetailsActivity.this, LoginActivity.class));
                    return;
                }
                if (!canBuy) {
                    return;
                }

                goToCreateOrder();
            }
        });

        ClickThrottle.throttleClick(goodDetailsAddCart, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                if ("".equals(PrefUtils.getUserId(GoodDetailsActivity.this))) {
                    startActivity(new Intent(GoodDetailsActivity.this, LoginActivity.class));
                    return;
                }

                if (!canBuy) {
                    return;
                }

                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickAddCartBtn, GoodDetailsActivity.this);

                // Adding to the cart posts nothing here. It opens the spec dialog, and the
                // dialog's answer arrives in onPropertyConfirmed.
                loadSpecification(goodId);
            }
        });

        ClickThrottle.throttleClick(goodDetailsAppointment, new ClickThrottle.ClickCallback() {
            @Override
            public void onClick() {
                if ("".equals(PrefUtils.getUserId(GoodDetailsActivity.this))) {
                    startActivity(new Intent(GoodDetailsActivity.this, LoginActivity.class));
                    return;
                }

                if (!canBuy) {
                    return;
                }

                goToAppointment();
            }
        });

        //按城市编码查询商品库存状态，默认610100
        String cityCode = PrefUtils.getString(GoodDetailsActivity.this, "CITYCODE", "610100");
        // Runs alongside the details request, using the same default city code as every other
        // request in this class.
        loadBuyAddrStock(cityCode, goodId);

    }

    @Override
    public void onScrollChanged2(ObserveScrollView scrollView, int x, int y, int oldx, int oldy) {
        // A top margin of y/2 and a bottom margin of -y/2 push the banner down by half the scroll
        // distance, so it appears to move at half speed; for example, y = 200 gives margins 100
        // and -100. Once y reaches bannerHeight, the last margins set stay in place.
        if (y < bannerHeight) {
            //banner设置负外边距实现 视差滚动
            setViewMargins(goodDetailsBanner, 0, y / 2, 0, -y / 2);
        }
        //顶部折叠 部分
        //设置透明度，当控件高度超过banner一半的时候，头部布局显示
        float scrollY = scrollView.getScrollY();
        // Integer division is done before the float conversion. For a 1080 px banner and a 150 px
        // header, headerHeight = 540 - 150 = 390. At scrollY 0 the ratio is 1 and alphas is 0; at
        // 300 the ratio is about 0.23 and alphas about 0.77; from 390 on the ratio is clamped to 0
        // and alphas is 1.
        final float headerHeight = goodDetailsBanner.getHeight() / 2 - baseHead.getHeight();
        float ratio = Math.max((headerHeight - scrollY) / headerHeight, 0f);
        float alphas = 1 - ratio;

        // Values outside 0..1 are ignored. At 0.5 or below the overlay header shows; above 0.5 the
        // solid header replaces it outright, with no fading in between.
        if (alphas >= 0 && alphas <= 1) {
            if (alphas <= 0.5) {
                baseHead.setAlpha(0);
                goodDetailTopCl.setAlpha(1 );
            } else {
                baseHead.setAlpha(1);
                goodDetailTopCl.setAlpha(0);
            }
        }

        // The status bar is re-initialised only at the exact ends: alphas 0 means scrollY 0, and
        // alphas 1 means scrolled past headerHeight. Positions in between keep the previous
        // setting.
        if (alphas == 0) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.0f)
                    .init();
        } else if (alphas == 1) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }

    @OnClick(R.id.base_head_back)
    public void setGoodDetailBack() {
        finish();
    }

    @OnClick(R.id.base_head_home)
    public void setGoodDetailHome() {
        // Stores page index 3 in the MAINSHOWPAGE preference before starting MainActivity; onStop
        // later writes 0 to the same key.
        PrefUtils.putInt(this, "MAINSHOWPAGE", 3);
        startActivity(new Intent(GoodDetailsActivity.this, MainActivity.class));
        finish();
    }


    /**
     * Tapping the cart badge uses page 3, the same as the home button, while the cart button below
     * uses page 2.
     */
    @OnClick(R.id.goods_details_cart_num)
    public void setHome() {
        StatEventUtil.trackKvEvent("", "", StatEventUtil.directlyToHomePage, GoodDetailsActivity.this);
        PrefUtils.putInt(this, "MAINSHOWPAGE", 3);
        startActivity(new Intent(GoodDetailsActivity.this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.goods_details_cart)
    public void setGoodDetailsCart() {

        StatEventUtil.trackKvEvent("", "", StatEventUtil.clickCartBtnInGoodsInfo, GoodDetailsActivity.this);

        PrefUtils.putInt(this, "MAINSHOWPAGE", 2);
        startActivity(new Intent(GoodDetailsActivity.this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.quantity_and_specification)
    public void setQuantityAndSpecification() {
        // Unlike the throttled buttons, the spec row shows a stock toast when canBuy is false
        // instead of returning silently.
        if (!canBuy) {
            ToastUtil.showText("该商品库存不足");
            return;
        }
        loadSpecification(goodId);
    }

    @OnClick(R.id.goods_details_custom_service)
    public void setGoodsDetailsCustomService() {
        // Reads the isLogin preference, a third login check that differs from the token and user
        // id checks used by the buy buttons.
        boolean isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (!isLogin) {
            startActivity(new Intent(GoodDetailsActivity.this, LoginActivity.class));
            return;
        }

        StatEventUtil.trackKvEvent("", "", StatEventUtil.clickServiceBtnInGoodsInfo, GoodDetailsActivity.this);
        // Opens a web chat page in CommonWebActivity, titled as customer service.
        CommonWebActivity.start(GoodDetailsActivity.this, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "联系客服");
    }

    @OnClick(R.id.goods_details_pic_and_text)
    public void setGoodsDetailsPicAndText() {
        // Each of the three tab handlers marks its own label bold orange, greys the other two
        // labels, and in one transaction shows its fragment and hides the other two.
        goodsDetailsPicAndText.setTextColor(getResources().getColor(R.color.color_fb8019));
        goodsDetailsPicAndText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        goodDetailsSpecifications.setTextColor(getResources().getColor(R.color.gray_666666));
        goodDetailsSpecifications.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        goodDetailsAafterSaleInstructions.setTextColor(getResources().getColor(R.color.gray_666666));
        goodDetailsAafterSaleInstructions.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        getSupportFragmentManager().

                beginTransaction().

                show(picAndTextFragment).

                hide(specificationsFragment).

                hide(afterSaleFragment).

                commit();
    }


    @OnClick(R.id.goods_details_specifications)
    public void setGoodDetailsSpecifications() {
        goodsDetailsPicAndText.setTextColor(getResources().getColor(R.color.gray_666666));
        goodsDetailsPicAndText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        goodDetailsSpecifications.setTextColor(getResources().getColor(R.color.color_fb8019));
        goodDetailsSpecifications.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        goodDetailsAafterSaleInstructions.setTextColor(getResources().getColor(R.color.gray_666666));
        goodDetailsAafterSaleInstructions.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        getSupportFragmentManager().

                beginTransaction().

                hide(picAndTextFragment).

                show(specificationsFragment).

                hide(afterSaleFragment).

                commit();
    }


    @OnClick(R.id.goods_details_after_sale_instructions)
    public void setGoodDetailsAafterSaleInstructions() {
        goodsDetailsPicAndText.setTextColor(getResources().getColor(R.color.gray_666666));
        goodsDetailsPicAndText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        goodDetailsSpecifications.setTextColor(getResources().getColor(R.color.gray_666666));
        goodDetailsSpecifications.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        goodDetailsAafterSaleInstructions.setTextColor(getResources().getColor(R.color.color_fb8019));
        goodDetailsAafterSaleInstructions.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getSupportFragmentManager().

                beginTransaction().

                hide(picAndTextFragment).

                hide(specificationsFragment).

                show(afterSaleFragment).

                commit();
    }


    /**
     * Re-run each time bannerImages is refilled, so the carousel rebuilds from the current list;
     * it switches images every 3000 ms.
     */
    private void initBanner() {
        //设置banner样式
        goodDetailsBanner.setBannerStyle(2);
        //设置图片加载器
        goodDetailsBanner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        goodDetailsBanner.setImages(bannerImages);
        //设置轮播时间
        goodDetailsBanner.setDelayTime(3000);


        //banner设置方法全部调用完毕时最后调用
        goodDetailsBanner.start();
    }

    /**
     * Changes the margins only when the view's params are MarginLayoutParams, and does nothing
     * otherwise. The banner's LinearLayout.LayoutParams extends that class, so the parallax
     * margins take effect.
     */
    public static void setViewMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Adapter for the Banner library's loader callback. It assumes each item view is an ImageView
     * and loads the path with an empty ImageConfig.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object o, ImageView imageView) {
            ImageLoaders.load(o, imageView, ImageConfig.newEmptyBuilder().build());

        }
    }


    /**
     * Requests the product details for the current city. The response decides the selected SPU,
     * the page text, the banner images, canBuy and every piece of service state later passed to
     * the spec dialog.
     */
    private void loadGoodDetails(String spuId) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<GoodDetailsBean> selectGoodDetailsCallback = new LoadingCallback<GoodDetailsBean>(this, false) {
            @Override
            public void handleData(GoodDetailsBean data) {
                onSuccess(data);
            }

            @Override
            public void handleError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }


            public void onSuccess(GoodDetailsBean data) {
                goodInfo = data.getData();
                // With no data or no SPU list, canBuy is only set false and nothing else on the
                // page is filled in.
                if (goodInfo == null || goodInfo.getSpu() == null) {
                    canBuy = false;
                    return;
                }
                // Scans the returned SPUs for the one whose id, compared as a string, equals
                // goodId. That entry supplies the attributes, the price, the name, the pictures,
                // the HTML details, the buy notes and the earnest price.
                for (int i = 0; i < data.getData().getSpu().size(); i++) {
                    if (goodId.equals(String.valueOf(data.getData().getSpu().get(i).getId()))) {
                        //参数
                        attributes = (ArrayList<HpGoodsInfoSpuBean.AttributesBean>) data.getData().getSpu().get(i).getAttributes();
                        packings = (ArrayList<HpGoodsInfoSpuBean.PackingsBean>) data.getData().getSpu().get(i).getPackings();
                        parts = (ArrayList<HpGoodsInfoSpuBean.PartsBean>) data.getData().getSpu().get(i).getParts();
                        selectedSpu = data.getData().getSpu().get(i);


                        goodDetailsPrice.setText(data.getData().getSpu().get(i).getPrice());
                        goodDetailsName.setText(selectedSpu.getShowName());

                        //打点
                        StatEventUtil.trackKvEvent("goodNameAndSku", goodId + "," + selectedSpu.getShowName(), StatEventUtil.browseGoodsInfo, GoodDetailsActivity.this);


                        // Attributes of type 0 and type 1 each produce "value+unit,". For example,
                        // "120"+"cm" and "80"+"kg" give "120cm," and "80kg,", so the spec row
                        // reads "120cm,80kg,x1".
                        String specificationstext = "";
                        String specificationsText = "";
                        for (int ii = 0; ii < data.getData().getSpu().get(i).getAttributes().size(); ii++) {
                            HpGoodsInfoSpuBean.AttributesBean attributesBean = data.getData().getSpu().get(i).getAttributes().get(ii);
                            if (attributesBean.getType() == 0) {
                                specificationsText = attributesBean.getValue() + attributesBean.getUnit() + ",";
                            } else if (1 == attributesBean.getType()) {
                                specificationstext = attributesBean.getValue() + attributesBean.getUnit() + ",";
                            }
                        }
                        specInfo = specificationsText + specificationstext;
                        // specInfo swaps the commas for spaces, giving "120cm 80kg ", which is the
                        // form goToAppointment trims.
                        specInfo = specInfo.replace(",", " ");
                        if (selectedSpu.getUnit() != null) {
                            unit = selectedSpu.getUnit();
                            goodDetailsPriceTwo.setText(" /" + unit);
                        }
                        quantityAndSpecificationTv.setText(specificationsText + specificationstext + "x1");

                        // Pictures are added to the existing bannerImages list before initBanner
                        // rebuilds the carousel.
                        for (int ii = 0; ii < data.getData().getSpu().get(i).getPics().size(); ii++) {
                            bannerImages.add(data.getData().getSpu().get(i).getPics().get(ii).getPic());
                        }
                        initBanner();
                        goodsDetailsHtml = data.getData().getSpu().get(i).getGoodsDetails();
                        buyInstructions = data.getData().getSpu().get(i).getBuyInstructions();
                        if (selectedSpu.getEarnestPrice() != null) {
                            earnestPrice = selectedSpu.getEarnestPrice();
                        }
                    }
                }

                // A stock of 0 greys the three buttons and blocks purchase. Any other value
                // colours them and allows purchase, until the stock response possibly overrides
                // this.
                if (goodInfo.getStock() == 0) {
                    goodDetailsAddCart.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
                    goodDetailsPay.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
                    goodDetailsAppointment.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
                    canBuy = false;
                } else {
                    goodDetailsAddCart.setBackgroundColor(getResources().getColor(R.color.color_ff9d00));
                    goodDetailsPay.setBackgroundColor(getResources().getColor(R.color.color_fb8019));
                    goodDetailsAppointment.setBackgroundColor(getResources().getColor(R.color.color_fb8019));
                    canBuy = true;
                }


                // A measureService value of 0 takes priority over installService: it shows only
                // the appointment button, hiding cart and pay. An installService value of 0 alone
                // keeps all the buttons and marks service mode "1".
                if (data.getData().getServer() != null) {
                    if (data.getData().getServer().getMeasureService() == 0) {
                        serviceType = "0";

                        goodDetailsAppointment.setVisibility(View.VISIBLE);
                        goodDetailsAddCart.setVisibility(View.GONE);
                        goodDetailsPay.setVisibility(View.GONE);

                        goodsType = data.getData().getServer().getGoodsType();

                        canChooseService.setVisibility(View.VISIBLE);
                        // SPU type 34 uses mode "3" and offers both type-"32" and type-"33"
                        // services; any other type offers only type "32".
                        if (34 == selectedSpu.getType()) {
                            serviceType = "3";
                            canChooseService.setText("安装服务、测量服务");
                            canChooseService.setTextColor(getResources().getColor(R.color.color_fb8019));
                            for (int ii = 0; ii < selectedSpu.getService().size(); ii++) {
                                if ("32".equals(selectedSpu.getService().get(ii).getType()) ||
                                        "33".equals(selectedSpu.getService().get(ii).getType())) {
                                    serviceList.add(selectedSpu.getService().get(ii));
                                }
                            }
                        } else {
                            canChooseService.setText("测量服务");
                            canChooseService.setTextColor(getResources().getColor(R.color.color_fb8019));
                            for (int ii = 0; ii < selectedSpu.getService().size(); ii++) {
                                if ("32".equals(selectedSpu.getService().get(ii).getType())) {
                                    serviceList.add(selectedSpu.getService().get(ii));
                                }
                            }
                        }
                    } else if (data.getData().getServer().getInstallService() == 0) {
                        // Install mode offers only services of type "33".
                        serviceType = "1";

                        canChooseService.setVisibility(View.VISIBLE);

                        for (int ii = 0; ii < selectedSpu.getService().size(); ii++) {
                            if ("33".equals(selectedSpu.getService().get(ii).getType())) {
                                serviceList.add(selectedSpu.getService().get(ii));
                            }
                        }
                    } else {
                        serviceType = "2";
                        canChooseService.setVisibility(View.GONE);
                    }
                } else {
                    serviceType = "2";
                    canChooseService.setVisibility(View.GONE);
                }

                // The install price and unit are kept as strings for the dialog; they stay empty
                // when the response has no install block.
                if (goodInfo.getInstall() != null) {

                    installPrice = goodInfo.getInstall().getPrice() + "";
                    installUnit = goodInfo.getInstall().getUnit();

                }
            }


        };
        // Sends the city code from preferences with the same default; the disposable is kept so
        // onDestroy can cancel the request.
        loadDetailsDisposable = helper.requestOptional(helper.getApiService().getGoodDetails(spuId, PrefUtils.getString(this, "CITYCODE", "610100")), selectGoodDetailsCallback, false);
    }


    /**
     * Fetches the spec options for spuId and, on success, opens the choice dialog. Both the cart
     * button and the spec row route through here.
     */
    private void loadSpecification(String spuId) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<FindSpecificationBean> selectFindSpecificationCallback = new LoadingCallback<FindSpecificationBean>(this, false) {
            @Override
            public void handleData(FindSpecificationBean data) {
                onSuccess(data);
            }

            @Override
            public void handleError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }

            public void onSuccess(FindSpecificationBean data) {
                // A response without data opens no dialog and shows no message.
                if (data.getData() == null) {
                    return;
                }
                ChoosePropertyDialogFragment mChoosePropertyDialogFragment = new ChoosePropertyDialogFragment();
                Bundle bundle = new Bundle();
                // The bundle captures the current service mode, flag, prices, unit and service
                // list at the moment the response arrives. Before the details response lands,
                // these still hold their defaults (for example mode "2" and a null unit).
                bundle.putSerializable(BundleKeys.SPEC_BEAN, data);
                bundle.putSerializable(BundleKeys.SPU_ID, spuId);
                bundle.putSerializable(BundleKeys.SERVICE_TYPE, serviceType);
                bundle.putSerializable(BundleKeys.SERVICE_FLAG, serviceFlag);
                bundle.putSerializable(BundleKeys.INSTALL_PRICE, installPrice);
                bundle.putSerializable(BundleKeys.INSTALL_UNIT, installUnit);
                bundle.putSerializable(BundleKeys.EARNEST_PRICE, earnestPrice);

                bundle.putSerializable(BundleKeys.UNIT, unit);
                bundle.putSerializable(BundleKeys.SERVICE_LIST, serviceList);
                mChoosePropertyDialogFragment.setArguments(bundle);
                // The dialog goes through the platform fragment manager, while the tab fragments
                // use the support fragment manager.
                mChoosePropertyDialogFragment.show(getFragmentManager(), "parameter");

            }
        };

        loadSpecDisposable = helper.requestOptional(helper.getApiService().findSpecifications(spuId, PrefUtils.getString(this, "CITYCODE", "610100")), selectFindSpecificationCallback, false);
    }

    @Override
    public void onPropertyConfirmed(String model, String skuId, String goodsName, String price, String serviceTypeFlag, String serviceFlag, String fromActivity) {
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        // The model separator "、" becomes ",", and the quantity comes from the shared goodsInfo;
        // for example, "A、B" with quantity "2" displays as "A,Bx2".
        model = model.replace("、", ",");
        quantityAndSpecificationTv.setText(model + "x" + AttrsRecyclerAdapter.goodsInfo.getNum());
        goodDetailsName.setText(goodsName);
        goodDetailsPrice.setText(price);
        // The images are cleared before the details check below, so when details are missing the
        // list stays empty and the method returns before the service label and routing steps.
        if (bannerImages != null && bannerImages.size() != 0) {
            bannerImages.clear();
        }
        if (goodInfo == null || goodInfo.getSpu() == null || goodInfo.getSpu().size() == 0) {
            return;
        }
        // Only the SPU whose id equals skuId contributes pictures; if none matches, the banner
        // keeps its previous state built from the now-empty list.
        for (int ii = 0; ii < goodInfo.getSpu().size(); ii++) {
            if (skuId.equals(String.valueOf(goodInfo.getSpu().get(ii).getId()))) {
                for (int i = 0; i < goodInfo.getSpu().get(ii).getPics().size(); i++) {
                    bannerImages.add(goodInfo.getSpu().get(ii).getPics().get(i).getPic());
                }
                initBanner();
            }
        }
        // Only answers with serviceTypeFlag "1" touch the service label. A flag of "1" shows
        // install service in orange; "0" shows the optional-services prompt in red.
        if ("1".equals(serviceTypeFlag)) {
            this.serviceFlag = serviceFlag;
            if ("1".equals(serviceFlag)) {
                canChooseService.setText("安装服务");
                canChooseService.setTextColor(getResources().getColor(R.color.color_fb8019));
            } else if ("0".equals(this.serviceFlag)) {
                canChooseService.setText("可选服务");
                canChooseService.setTextColor(getResources().getColor(R.color.color_ff0000));
            }
        }

        // "AppointmentServiceActivity" opens the appointment screen, "FillOrderActivity" creates
        // the order directly, and any other value just refreshes the cart badge.
        if ("AppointmentServiceActivity".equals(fromActivity)) {
            goToAppointment();
        } else if ("FillOrderActivity".equals(fromActivity)) {
            //直接购买
            goToCreateOrder();
            return;
        } else {
            loadCartCount();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, so it uses the heights measured at that moment. The content
        // area is given a minimum height so that it fills the screen below the header and both tab
        // bars.
        super.onWindowFocusChanged(hasFocus);

        int screenHeight = ScreenUtils.getScreenHeight();
        int headHeight = baseHead.getHeight();
        int tabBarHeight = goodDetailsFragmentsLl.getHeight();
        int stickyTabBarHeight = goodDetailsFragmentsLls.getHeight();
        // For example, a 1920 px screen with two 120 px tab bars and a 150 px header gives a
        // minimum of 1920 - 120 - 120 - 150 = 1530 px.
        int minContentHeight = screenHeight - tabBarHeight - stickyTabBarHeight - headHeight;
        goodDetailsRl.setMinimumHeight(minContentHeight);
    }

    /**
     * Fetches the cart for the current token and city, and shows the number of cart entries (list
     * size, not summed quantities) on the badge.
     */
    private void loadCartCount() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<SelectShoppingCartBean> selectCartLoadingCallback = new LoadingCallback<SelectShoppingCartBean>(this, false) {
            @Override
            public void handleData(SelectShoppingCartBean data) {
                onSuccess(data);
            }

            @Override
            public void handleError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }

            public void onSuccess(SelectShoppingCartBean bean) {
                // An empty or missing cart leaves the badge as it was, hidden or showing an
                // earlier count.
                if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                    return;
                }
                goodDetailsCartNum.setVisibility(View.VISIBLE);
                goodDetailsCartNum.setText(bean.getData().size() + "");
            }
        };

        loadDetailsDisposable = helper.requestOptional(helper.getApiService().selectShoppingCart(App.Companion.getToken(), PrefUtils.getString(this, "CITYCODE", "610100")), selectCartLoadingCallback, false);
    }

    /**
     * Asks for the stock of spuId in cityCode. Its answer overwrites canBuy and the button colours
     * set by the details response if it arrives later.
     */
    private void loadBuyAddrStock(String cityCode, String spuId) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<BuyAddrIdSecletGoodStoreBean> selectGoodStoreCallback = new LoadingCallback<BuyAddrIdSecletGoodStoreBean>(this, false) {
            @Override
            public void handleData(BuyAddrIdSecletGoodStoreBean data) {
                onSuccess(data);
            }

            @Override
            public void handleError(String error, int code) {
                ToastUtil.showText(error);
            }

            @Override
            public void handleFailure(String message) {
                ToastUtil.showText(message);
            }

            public void onSuccess(BuyAddrIdSecletGoodStoreBean bean) {
                if (bean == null || bean.getData() == null) {
                    return;
                }
                // A data string of "0" greys the buttons and blocks purchase; any other non-null
                // value enables them.
                if ("0".equals(bean.getData())) {
                    goodDetailsAddCart.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
                    goodDetailsPay.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
                    goodDetailsAppointment.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
                    canBuy = false;
                } else {
                    goodDetailsAddCart.setBackgroundColor(getResources().getColor(R.color.color_ff9d00));
                    goodDetailsPay.setBackgroundColor(getResources().getColor(R.color.color_fb8019));
                    goodDetailsAppointment.setBackgroundColor(getResources().getColor(R.color.color_fb8019));
                    canBuy = true;
                }

            }
        };

        loadDetailsDisposable = helper.requestOptional(helper.getApiService().findSkuCountByCity(cityCode, spuId), selectGoodStoreCallback, false);
    }

    /**
     * Orders the SKU and quantity last chosen in AttrsRecyclerAdapter.goodsInfo, a static
     * shared across screens.
     */
    private void goToCreateOrder() {
        ArrayList<CreateOrderNewBean> list = new ArrayList<>();
        CreateOrderNewBean bean = new CreateOrderNewBean(AttrsRecyclerAdapter.goodsInfo.getSkuId(), AttrsRecyclerAdapter.goodsInfo.getNum(), "0", "0.02");
        list.add(bean);
        CreateOrderActivity.ActivityLauncher.start(this, list, 1, false);
    }

    /**
     * Opens AppointmentServiceActivity with a GoodsInfoModel and the earnest price as
     * "frontMoney". Without a confirmed SKU it builds a default model from the details data;
     * otherwise it fills in and sends the shared goodsInfo.
     */
    private void goToAppointment() {
        if (selectedSpu == null) {
            return;
        }

        Intent intent = new Intent(GoodDetailsActivity.this, AppointmentServiceActivity.class);

        //无选择的购物车选项默认值
        if (AttrsRecyclerAdapter.goodsInfo.getSkuId() == null) {
            // Default for when the dialog was never confirmed: quantity "1" and the page's own id
            // as the SKU.
            GoodsInfoModel goodsInfo = new GoodsInfoModel();
            goodsInfo.setNum("1");
            goodsInfo.setSkuId(goodId);
            // Drops the trailing space left in specInfo, so "120cm 80kg " becomes "120cm 80kg".
            if (!TextUtils.isEmpty(specInfo)) {
                goodsInfo.setInfo(specInfo.substring(0, specInfo.length() - 1));
            }
            goodsInfo.setServiceInfo(goodsType);
            if (selectedSpu.getPics() != null && !selectedSpu.getPics().isEmpty()) {
                goodsInfo.setPic(selectedSpu.getPics().get(0).getPic());
            }
            goodsInfo.setShowName(selectedSpu.getShowName());
            goodsInfo.setInitMoney(selectedSpu.getPrice() + "");
            if (goodInfo != null && goodInfo.getService() != null) {
                // Scans every service and keeps the name of the last one whose type is 0.
                for (int ii = 0; ii < goodInfo.getService().size(); ii++) {
                    if (goodInfo.getService().get(ii).getType() == 0) {
                        goodsInfo.setServiceDetailsName(goodInfo.getService().get(ii).getServiceDetailsName());
                    }
                }
            }


            if (goodInfo != null && goodInfo.getServer() != null) {
                if (goodInfo.getServer().getGoodsType() != null) {
                    goodsInfo.setGoodsType(goodInfo.getServer().getGoodsType());
                }
            }
            // Both branches send the SPU's earnest price under "frontMoney" and the model under
            // "goodInfo"; the empty Bundle adds no extras.
            intent.putExtra("frontMoney", selectedSpu.getEarnestPrice());
            intent.putExtra("goodInfo", goodsInfo);


            Bundle args = new Bundle();
            intent.putExtras(args);

        } else {

            // This branch writes service data straight into the shared static model before passing
            // it on, so the values persist in AttrsRecyclerAdapter.goodsInfo.
            AttrsRecyclerAdapter.goodsInfo.setServiceInfo(goodsType);
            if (goodInfo != null && goodInfo.getService() != null) {
                for (int ii = 0; ii < goodInfo.getService().size(); ii++) {
                    if (goodInfo.getService().get(ii).getType() == 0) {
                        AttrsRecyclerAdapter.goodsInfo.setServiceDetailsName(goodInfo.getService().get(ii).getServiceDetailsName());
                    }
                }
            }
            if (goodInfo != null && goodInfo.getServer() != null) {
                if (goodInfo.getServer().getGoodsType() != null) {
                    AttrsRecyclerAdapter.goodsInfo.setGoodsType(goodInfo.getServer().getGoodsType());
                }
            }
            intent.putExtra("frontMoney", selectedSpu.getEarnestPrice());
            intent.putExtra("goodInfo", AttrsRecyclerAdapter.goodsInfo);
            Bundle args = new Bundle();
            intent.putExtras(args);

        }
        startActivity(intent);

    }

    /**
     * Ends the browse-time event started in onResume, clears the goodAtrrTag preference, and
     * resets MAINSHOWPAGE to 0.
     */
    @Override protected void onStop() {
        super.onStop();
        StatEventUtil.trackEndEvent(StatEventUtil.browseGoodsInfoTime, "", GoodDetailsActivity.this);
        // 商品参数的标签置空
        PrefUtils.putString(this, "goodAtrrTag", "");
        PrefUtils.putInt(this, "MAINSHOWPAGE", 0);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared skuId means the next detail screen's goToAppointment starts from
        // the default model rather than this screen's choice.
        AttrsRecyclerAdapter.goodsInfo.setSkuId(null);
        // Cancels the stored requests still in flight, so their callbacks do not run after the
        // activity is gone.
        if (loadDetailsDisposable != null && !loadDetailsDisposable.isDisposed()) {
            loadDetailsDisposable.dispose();
        }
        if (loadSpecDisposable != null && !loadSpecDisposable.isDisposed()) {
            loadSpecDisposable.dispose();
        }
    }
}
