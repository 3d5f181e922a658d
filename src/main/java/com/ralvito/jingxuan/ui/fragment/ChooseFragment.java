/*
 * Runs the home tab of a shopping app: a two-column goods grid under a header that holds a banner
 * carousel and a two-image topic block, with a top bar for city choice, search, messages and
 * scanning. On first show it either reuses the saved city or asks for fine location, turns the
 * located area code into a city id through loadCityByArea, and then fires loadGoods, loadBanners
 * and loadTopicBusiness together. The same three loads rerun on pull-to-refresh, on the retry
 * button and after a new city is picked. Goods are paged through pageIndex and a server-supplied
 * currentScroll cursor, while shared preferences keep the chosen city name and code between runs.
 * Push messages and a message-count query light a red dot, and the banner result also decides
 * whether the top bar floats transparent over the list or sits above it.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.c.EventBusHelper;
import com.ralvito.jingxuan.c.PushMessageListener;
import com.ralvito.jingxuan.model.GetCityIdByAreaIdBean;
import com.ralvito.jingxuan.model.GoodsListBean;
import com.ralvito.jingxuan.model.HomeBannerBean;
import com.ralvito.jingxuan.model.HomeBusinessBean;
import com.ralvito.jingxuan.model.JPushMessageBean;
import com.ralvito.jingxuan.model.PushMessageListBean;
import com.ralvito.jingxuan.ui.activity.ChooseAddressActivity;
import com.ralvito.jingxuan.ui.activity.CommonWebActivity;
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.activity.MessageActivity;
import com.ralvito.jingxuan.ui.activity.ScanActivity;
import com.ralvito.jingxuan.ui.activity.SearchGoodsActivity;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.adapter.wrapper.HeaderAndFooterWrapper;
import com.ralvito.jingxuan.utils.ActivityStack;
import com.ralvito.jingxuan.utils.ApiUrls;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.BundleKeys;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.MeituanHeader2;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.RefreshFrames;
import com.ralvito.jingxuan.utils.RegionIdLookup;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.CircleImageView;
import com.ralvito.jingxuan.view.LoadMoreFooter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the AMap listener for its own one-shot location request and as a PushMessageListener;
 * it registers itself with EventBusHelper in onCreateView and unregisters in onDestroy.
 */
public class ChooseFragment extends BaseFragment implements AMapLocationListener, PushMessageListener {
    @BindView(R.id.choose_fragment_sv)
    SpringView chooseFragmentSv;
    @BindView(R.id.choose_fragment_rv)
    RecyclerView chooseFragmentRv;
    @BindView(R.id.choose_fragment_tv)
    TextView chooseFragmentTv;
    @BindView(R.id.choose_fragment_rl)
    RelativeLayout chooseFragmentRl;
    @BindView(R.id.choiceness_addr)
    TextView choicenessAddr;
    @BindView(R.id.choiceness_message)
    ImageView choicenessMessage;
    @BindView(R.id.choiceness_scan)
    ImageView choicenessScan;
    @BindView(R.id.choiceness_red_view)
    TextView choicenessRedView;
    @BindView(R.id.choiceness_rl)
    RelativeLayout choicenessRl;
    @BindView(R.id.choose_fragment_relative)
    RelativeLayout chooseFragmentRelative;

    /**
     * Request code for ChooseAddressActivity; onActivityResult checks the literal 0, so the two
     * values must stay equal.
     */
    private int requestCodeAddress = 0;
    private AMapLocationClient locationClient = null;
    //声明定位参数
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds only the most recent page returned by the server, not the whole list; onLoadmore reads
     * its size to decide whether another page exists.
     */
    private List<GoodsListBean.DataBeanX.DataBean> goodsList;
    private CommonAdapter<GoodsListBean.DataBeanX.DataBean> goodsAdapter;
    private HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * Created with the fragment, so posted runnables run on that thread's looper; it is used to
     * show the red dot from callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Cursor string returned with each goods page and sent back on load-more; requests that reset
     * the grid pass an empty string instead.
     */
    private String currentScroll = "";
    /**
     * One-based page number: 1 means the next goods result replaces the grid, and higher values
     * mean it is appended.
     */
    private int pageIndex = 1;
    private Banner homeBanner;
    private CircleImageView businessOneImage, businessTwoImage;
    private TextView businessTitle;
    private HomeBannerBean homeBannerBean;
    private ConstraintLayout businessLayout, bannerLayout;//专题运营
    /**
     * Filled in step with bannerUrls from the same entries, so index i in both lists refers to the
     * same slide.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();//banner数据
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private Unbinder unbinder;
    private View headerAreaError;
    /**
     * Height of the top bar, measured once after the first layout and used as the list's top
     * margin when no banner is shown; it is still 0 if that happens before layout.
     */
    private int headerHeight;
    /**
     * Request handles kept so onDestroy can dispose in-flight calls; each field holds only the
     * latest handle assigned to it.
     */
    private Disposable goodsDisposable;
    private Disposable cityDisposable;
    private Disposable bannerDisposable;
    private Disposable topicDisposable;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (1 == resultCode) {
                choicenessAddr.setText(PrefUtils.getString(getActivity(), PrefUtils.keySelectCity, ""));
                loadGoods("", PrefUtils.getString(getActivity(), "CITYCODE", "610100"), true);
                loadBanners();
                loadTopicBusiness();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_choose, container, false);
        // Makes the status bar transparent with dark icons so the top bar shows through underneath
        // it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
        unbinder = ButterKnife.bind(this, contentView);
        View headerView = View.inflate(getActivity(), R.layout.choose_fragment_head, null);
        homeBanner = headerView.findViewById(R.id.choose_banner);
        businessTitle = headerView.findViewById(R.id.choose_fragment_business);
        businessLayout = headerView.findViewById(R.id.choose_fragment_cl);
        businessOneImage = headerView.findViewById(R.id.business_one);
        businessTwoImage = headerView.findViewById(R.id.business_two);
        bannerLayout = headerView.findViewById(R.id.choose_cl);
        headerAreaError = headerView.findViewById(R.id.headerAreaError);
        // The top bar's height is unknown until layout, so a one-shot global layout listener
        // records it and then removes itself so it does not run on every later layout pass.
        ViewTreeObserver viewTreeObserver = chooseFragmentRelative.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = chooseFragmentRelative.getHeight();
                chooseFragmentRelative.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        chooseFragmentRv.setLayoutManager(gridLayoutManager);
        // Binds one goods cell. Even and odd positions show opposite members of the left/right
        // view pairs, so the two cells in a grid row get mirrored layouts; for example, position 3
        // hides left_view and right_views and shows right_view and left_views.
        goodsAdapter = new CommonAdapter<GoodsListBean.DataBeanX.DataBean>(getContext(), R.layout.second_type_adapter) {
            @Override
            protected void convert(ViewHolder holder, final GoodsListBean.DataBeanX.DataBean item, int position) {
                View leftView = holder.getView(R.id.left_view);
                View rightView = holder.getView(R.id.right_view);
                View leftViews = holder.getView(R.id.left_views);
                View rightViews = holder.getView(R.id.right_views);
                ImageView goodsImg = holder.getView(R.id.goodsImg);
                TextView title = holder.getView(R.id.title);
                TextView newPrice = holder.getView(R.id.newPrice);
                TextView propleNum = holder.getView(R.id.propleNum);
                if (position % 2 == 1) {
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.VISIBLE);
                    leftViews.setVisibility(View.VISIBLE);
                    rightViews.setVisibility(View.GONE);
                } else {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.GONE);
                    leftViews.setVisibility(View.GONE);
                    rightViews.setVisibility(View.VISIBLE);
                }
                // The listener captures this item, so each rebind replaces it and a recycled cell
                // opens the product it currently shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HpGoodsDetailActivity.Companion.start(getActivity(), item.getId());
                    }
                });
                // The first picture is used only when the list, its first entry and that entry's
                // path are all non-null; otherwise an empty path is passed to the loader with the
                // home placeholder configured.
                String pic = "";
                if (item.getPics() != null && item.getPics().size() >= 1 && item.getPics().get(0) != null && item.getPics().get(0).getPic() != null) {
                    pic = item.getPics().get(0).getPic();
                }
                ImageLoaders.load(pic, goodsImg, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
                title.setText(item.getshowName());
                // Shows the currency prefix string followed by the price formatted by
                // AppTextUtils.
                newPrice.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(item.getPrice()));
                propleNum.setText(item.getSize() + getString(R.string.people_sale));
            }
        };
        // The wrapper places headerView in front of the goods, so the banner and topic block
        // scroll with the grid; the RecyclerView is always given this wrapper, never goodsAdapter
        // directly.
        headerFooterWrapper = new HeaderAndFooterWrapper(goodsAdapter);
        headerFooterWrapper.addHeaderView(headerView);
        chooseFragmentSv.setHeader(new MeituanHeader2(getActivity(), RefreshFrames.pullFrames, RefreshFrames.loadFrames));
        chooseFragmentSv.setFooter(new LoadMoreFooter(getActivity()));
        chooseFragmentSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1 with an empty cursor, so the result replaces the
                // grid instead of being appended.
                pageIndex = 1;
                loadGoods("", PrefUtils.getString(getActivity(), "CITYCODE", "610100"), false);
                loadBanners();
                loadTopicBusiness();
            }

            @Override
            public void onLoadmore() {
                // goodsList holds only the last page, so fewer than 20 items there, or no load
                // yet, means no further page is requested. For example, pages of 20 and then 13
                // items stop after the second page. The spring view is still told to finish so the
                // footer animation ends.
                if (goodsList == null || goodsList.size() < 20) {
                    chooseFragmentSv.onFinishFreshAndLoad();
                    return;
                }
                // Incremented before the request so that onSuccess sees the new value and appends.
                pageIndex++;
                loadGoods(currentScroll, PrefUtils.getString(getActivity(), "CITYCODE", "610100"), false);
            }
        });
        // An empty saved city name means no city was ever chosen or located, so the permission and
        // location path runs; otherwise the saved name and code are used without asking for
        // permission.
        if ("".equals(PrefUtils.getString(getActivity(), PrefUtils.keySelectCity, ""))) {
            requestLocationPermission();
        } else {
            choicenessAddr.setText(PrefUtils.getString(getActivity(), PrefUtils.keySelectCity, ""));
            loadGoods("", PrefUtils.getString(getActivity(), "CITYCODE", "610100"), true);
            loadBanners();
            loadTopicBusiness();
        }
        // Registration is paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        return contentView;

    }

    @OnClick(R.id.choiceness_message)
    public void onClick() {
        // Without a stored user id the login screen opens instead of the message list.
        if (TextUtils.isEmpty(PrefUtils.getUserId(getActivity()))) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            StatEventUtil.trackKvEvent("", "", StatEventUtil.clockSystemMsg, getActivity());
            MessageActivity.Companion.start(getContext());
        }
    }

    @OnClick(R.id.choiceness_scan)
    public void scan() {
        openScanner();
    }

    @OnClick(R.id.choiceness_rl)
    public void search() {
        startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
    }

    @OnClick(R.id.choose_fragment_btn)
    public void refreshData() {
        pageIndex = 1;
        loadGoods("", PrefUtils.getString(getActivity(), "CITYCODE", "610100"), false);
        loadBanners();
        loadTopicBusiness();
    }

    @OnClick(R.id.choiceness_addr)
    public void setChoicenessAddr() {
        Intent intent = new Intent(getActivity(), ChooseAddressActivity.class);
        if (choicenessAddr.getText().toString().equals(getString(R.string.chengDu))) {
            intent.putExtra(BundleKeys.ADDRESS, "");
        } else {
            intent.putExtra(BundleKeys.ADDRESS, choicenessAddr.getText().toString());
        }
        startActivityForResult(intent, requestCodeAddress);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatEventUtil.trackBeginEvent(StatEventUtil.enterHomePageTime, "onHomePageTime", getActivity());
        if (!TextUtils.isEmpty(PrefUtils.getUserId(getActivity()))) {
            //消息红点
            loadPushMessages(1, 1, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                choicenessAddr.setText(aMapLocation.getCity());
                PrefUtils.putString(getActivity(), PrefUtils.keySelectProvince, aMapLocation.getProvince());
                PrefUtils.putString(getActivity(), PrefUtils.keySelectCity, aMapLocation.getCity());
                loadCityByArea(aMapLocation.getAdCode());
            } else {
                // Only the names are saved here; CITYCODE is left untouched, and this first goods
                // load passes RegionIdLookup.cityCode directly.
                PrefUtils.putString(getActivity(), PrefUtils.keySelectProvince, getString(R.string.sichuan));
                PrefUtils.putString(getActivity(), PrefUtils.keySelectCity, getString(R.string.chengDu));
                loadGoods("", RegionIdLookup.cityCode, true);
                loadBanners();
                loadTopicBusiness();
                choicenessAddr.setText(RegionIdLookup.cityName);
            }
        }
    }

    /**
     * Creates a new client on each call, set for high accuracy, address lookup and a single fix
     * with mock locations refused; results arrive in onLocationChanged on this fragment.
     */
    private void startLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    private void requestLocationPermission() {
        // Request code 5 routes the user's answer to the location branch of
        // onRequestPermissionsResult; if permission is already granted, locating starts at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
        } else {
            startLocation();
        }
    }


    private void openScanner() {
        // Request code 4 routes the answer to the camera branch of onRequestPermissionsResult; if
        // permission is already granted, the scanner opens directly.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
        } else {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            // grantResults[0] is read once results are present, since each request asks for one
            // permission. A denial of the camera permission simply does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                // A location denial takes the same fallback as a failed fix, so the screen still
                // loads content for the fallback city.
                PrefUtils.putString(getActivity(), PrefUtils.keySelectProvince, getString(R.string.sichuan));
                PrefUtils.putString(getActivity(), PrefUtils.keySelectCity, getString(R.string.chengDu));
                loadGoods("", RegionIdLookup.cityCode, true);
                loadBanners();
                loadTopicBusiness();
                choicenessAddr.setText(RegionIdLookup.cityName);
            }
        }
    }

    /**
     * 获取商品列表
     */
    private void loadGoods(String currentScroll, String cityCode, boolean showLoading) {
        // Fetches one goods page for cityCode, passing the cursor and fixed list parameters from
        // ApiUrls. Whether the result replaces or appends depends on pageIndex when the response
        // arrives, not when the request was made.
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<GoodsListBean>(getActivity(), false, showLoading) {
            @Override
            public void handleData(GoodsListBean data) {
                onSuccess((GoodsListBean) data);
            }

            @Override
            public void handleError(String msg, int code) {

                // Code 4001 means the area is not served: the grid stays visible with only the
                // header and its area notice, instead of the full-screen error panel used for
                // every other code.
                if (4001 == code) {
                    ToastUtil.showResString(R.string.no_service_is_area);
                    chooseFragmentRl.setVisibility(View.GONE);
                    chooseFragmentSv.setVisibility(View.VISIBLE);
                    goodsAdapter.setData(null);
                    chooseFragmentRv.setAdapter(headerFooterWrapper);
                    headerAreaError.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showResString(R.string.data_error);
                    chooseFragmentRl.setVisibility(View.VISIBLE);
                    chooseFragmentSv.setVisibility(View.GONE);
                    chooseFragmentTv.setText(R.string.data_error);
                }
                if (chooseFragmentSv != null) {
                    chooseFragmentSv.onFinishFreshAndLoad();
                }
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showResString(R.string.data_error);
                chooseFragmentTv.setText(R.string.data_error);
                chooseFragmentRl.setVisibility(View.VISIBLE);
                chooseFragmentSv.setVisibility(View.GONE);
                if (chooseFragmentSv != null) {
                    chooseFragmentSv.onFinishFreshAndLoad();
                }
            }

            // Checks run in order. A first page with no data shows the no-service panel and
            // empties the grid. Otherwise the cursor is saved, and the page either replaces the
            // grid (page 1) or is appended (later pages).
            public void onSuccess(final GoodsListBean goodsListBean) {
                headerAreaError.setVisibility(View.GONE);
                if (pageIndex == 1 && goodsListBean.getData() == null) {
                    chooseFragmentRl.setVisibility(View.VISIBLE);
                    chooseFragmentSv.setVisibility(View.GONE);
                    chooseFragmentTv.setText(R.string.no_service_is_provided_for_the_time_being);
                    if (chooseFragmentSv != null) {
                        chooseFragmentSv.onFinishFreshAndLoad();
                    }
                    // Empties the last page list and hands it to the adapter so no rows remain
                    // behind the panel.
                    if (goodsList != null && goodsList.size() != 0) {
                        goodsList.clear();
                    }
                    goodsAdapter.setData(goodsList);
                    return;
                }
                if (goodsListBean.getData() != null && goodsListBean.getData().getCurrentScroll() != null) {
                    // The qualified name is needed because the loadGoods parameter of the same
                    // name shadows the field.
                    ChooseFragment.this.currentScroll = goodsListBean.getData().getCurrentScroll();
                }
                if (goodsListBean.getData() != null && goodsListBean.getData().getData() != null) {
                    // Overwrites goodsList with just this page, which is what onLoadmore's size
                    // check relies on.
                    goodsList = goodsListBean.getData().getData();
                    if (1 == pageIndex) {
                        // A first page with zero items shows the not-found message in place of the
                        // grid.
                        if (goodsList.size() == 0) {
                            chooseFragmentRl.setVisibility(View.VISIBLE);
                            chooseFragmentSv.setVisibility(View.GONE);
                            chooseFragmentTv.setText(R.string.sorry_not_find_goods);
                            return;
                        } else {
                            chooseFragmentRl.setVisibility(View.GONE);
                            chooseFragmentSv.setVisibility(View.VISIBLE);
                            goodsAdapter.setData(goodsList);
                            // Setting the wrapper again after setData makes the RecyclerView
                            // rebuild its rows, including the header.
                            chooseFragmentRv.setAdapter(headerFooterWrapper);
                        }
                    } else {
                        if (goodsAdapter != null) {
                            goodsAdapter.addData(goodsList);
                            chooseFragmentRv.setAdapter(headerFooterWrapper);
                            // Scroll target after appending, assuming 20 items per page: for
                            // pageIndex 3 it is 2*20-5 = 35, shortly before the end of the 40
                            // items from earlier pages. This is needed because re-setting the
                            // adapter above discards the old scroll position.
                            int height = (pageIndex - 1) * 20 - 5;
                            chooseFragmentRv.scrollToPosition(height);
                        }
                    }
                    if (chooseFragmentSv != null) {
                        chooseFragmentSv.onFinishFreshAndLoad();
                    }
                }
            }
        };
        cityDisposable = helper.requestOptional(helper.getApiService().searchGoodsHome(currentScroll, ApiUrls.GOODS_LIST, "", "", ApiUrls.GOODS_LIST_BY_CITY, cityCode, ""), callback, false);
    }

    /**
     * Kept as a single shared instance so that onDestroy can cancel any pending red-dot post by
     * reference.
     */
    private final Runnable showRedDotRunnable = new Runnable() {
        @Override
        public void run() {
            choicenessRedView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 获取个人消息列表
     */
    private void loadPushMessages(int maxResultCount, int skipCount, boolean showLoading) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        // Requests the message list with maxResultCount and skipCount sent as strings, and reads
        // only totalCount; errors and failures leave the red dot unchanged.
        LoadingCallback callback = new LoadingCallback<PushMessageListBean>(getActivity(), false, showLoading) {
            @Override
            public void handleData(PushMessageListBean data) {
                onSuccess((PushMessageListBean) data);
            }

            @Override
            public void handleError(String msg, int code) {

            }

            @Override
            public void handleFailure(String msg) {

            }

            public void onSuccess(final PushMessageListBean pushMessageListBean) {
                if (pushMessageListBean.getData() != null && pushMessageListBean.getData().getItems() != null) {
                    // A total of zero hides the dot, and any other total shows it through the
                    // handler; null data or items change nothing.
                    if (pushMessageListBean.getData().getTotalCount() == 0) {
                        choicenessRedView.setVisibility(View.GONE);
                    } else {
                        handler.post(showRedDotRunnable);
                    }
                }
            }
        };
        goodsDisposable = helper.requestOptional(helper.getApiService().queryPushMessages(PrefUtils.getUserId(getActivity()), maxResultCount + "", skipCount + ""), callback, false);
    }

    /**
     * 获取轮播图
     */
    private void loadBanners() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<HomeBannerBean>(getActivity(), false) {
            @Override
            public void handleData(HomeBannerBean data) {
                onSuccess((HomeBannerBean) data);
            }

            @Override
            public void handleError(String msg, int code) {
                // Without banners the transparent top bar would sit over the list, so the spring
                // view gets a top margin of headerHeight and the bar switches to its solid style.
                bannerLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chooseFragmentSv.getLayoutParams());
                params.setMargins(0, headerHeight, 0, 0);
                chooseFragmentSv.setLayoutParams(params);
                resetHeaderStyle();
            }

            @Override
            public void handleFailure(String msg) {
                bannerLayout.setVisibility(View.GONE);
                resetHeaderStyle();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chooseFragmentSv.getLayoutParams());
                params.setMargins(0, headerHeight, 0, 0);
                chooseFragmentSv.setLayoutParams(params);
            }

            // The bean is kept so that banner clicks can read slide names by position.
            public void onSuccess(final HomeBannerBean homeBannerBean) {
                ChooseFragment.this.homeBannerBean = homeBannerBean;
                List<HomeBannerBean.DataBean> data = homeBannerBean.getData();
                if (data == null || homeBannerBean.getData().size() == 0) {
                    bannerLayout.setVisibility(View.GONE);
                    resetHeaderStyle();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chooseFragmentSv.getLayoutParams());
                    params.setMargins(0, headerHeight, 0, 0);
                    chooseFragmentSv.setLayoutParams(params);
                    return;
                }
                // Switches the top bar style while scrolling: past a vertical scroll offset of 100
                // pixels it turns solid through resetHeaderStyle; otherwise it is transparent with
                // white text and icons so it reads over the banner.
                chooseFragmentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    private int scrollOffset = 0;//滚动的偏移量

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        this.scrollOffset = this.scrollOffset - dy;
                        if (recyclerView.computeVerticalScrollOffset() > 100) {
                            resetHeaderStyle();
                        } else {
                            chooseFragmentRelative.setBackgroundColor(getResources().getColor(R.color.transparent));
                            choicenessAddr.setTextColor(getResources().getColor(R.color.white));
                            Drawable drawableAddr = getResources().getDrawable(R.drawable.down_arrow_white);
                            drawableAddr.setBounds(0, 0, drawableAddr.getMinimumWidth(), drawableAddr.getMinimumHeight());
                            choicenessAddr.setCompoundDrawables(null, null, drawableAddr, null);
                            choicenessRl.setBackground(getResources().getDrawable(R.drawable.circle_rectangle_white_50dp));
                            choicenessMessage.setImageDrawable(getResources().getDrawable(R.drawable.message_white));
                            choicenessScan.setImageDrawable(getResources().getDrawable(R.drawable.scan_white));
                        }
                    }
                });
                bannerLayout.setVisibility(View.VISIBLE);
                // Both lists are cleared before refilling so that a refresh does not append slides
                // to the old ones.
                if (bannerImages != null && bannerImages.size() != 0) {
                    bannerImages.clear();
                }
                if (bannerUrls != null && bannerUrls.size() != 0) {
                    bannerUrls.clear();
                }
                for (int i = 0; i < homeBannerBean.getData().size(); i++) {
                    bannerImages.add(homeBannerBean.getData().get(i).getBannerImage());
                    bannerUrls.add(homeBannerBean.getData().get(i).getBannerPageUrl());
                }
                startBannerCarousel();
            }
        };
        bannerDisposable = helper.requestOptional(helper.getApiService().getHomeBannerList("1"), callback, false);
    }

    /**
     * Shows the topic title and two images only when the data has at least two topic entries;
     * further entries are ignored, and any error or shorter list hides the block.
     */
    private void loadTopicBusiness() {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<HomeBusinessBean>(getActivity(), false) {
            @Override
            public void handleData(HomeBusinessBean data) {
                onSuccess((HomeBusinessBean) data);
            }

            @Override
            public void handleError(String msg, int code) {
                businessLayout.setVisibility(View.GONE);
                businessTitle.setVisibility(View.GONE);
            }

            @Override
            public void handleFailure(String msg) {
                businessLayout.setVisibility(View.GONE);
                businessTitle.setVisibility(View.GONE);
            }

            public void onSuccess(final HomeBusinessBean homeBusinessBean) {
                if (homeBusinessBean.getData() == null || homeBusinessBean.getData().getTopicParamVo().size() < 2) {
                    businessLayout.setVisibility(View.GONE);
                    businessTitle.setVisibility(View.GONE);
                } else {
                    businessLayout.setVisibility(View.VISIBLE);
                    businessTitle.setVisibility(View.VISIBLE);
                    businessTitle.setText(homeBusinessBean.getData().getSpecialTopicName());
                    ImageLoaders.load(homeBusinessBean.getData().getTopicParamVo().get(0).getSpecialTopicStyleImage(), businessOneImage, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
                    ImageLoaders.load(homeBusinessBean.getData().getTopicParamVo().get(1).getSpecialTopicStyleImage(), businessTwoImage, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
                    // A click opens the entry's page in CommonWebActivity, titled with the topic
                    // name, only when its URL is non-empty and contains "http"; otherwise nothing
                    // happens.
                    businessOneImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!homeBusinessBean.getData().getTopicParamVo().get(0).getSpecialTopicStylePageurl().isEmpty() && homeBusinessBean.getData().getTopicParamVo().get(0).getSpecialTopicStylePageurl().contains("http")) {
                                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickTopic, getActivity());
                                CommonWebActivity.start(getActivity(), homeBusinessBean.getData().getTopicParamVo().get(0).getSpecialTopicStylePageurl(), homeBusinessBean.getData().getSpecialTopicName());
                            }
                        }
                    });
                    businessTwoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!homeBusinessBean.getData().getTopicParamVo().get(1).getSpecialTopicStylePageurl().isEmpty() && homeBusinessBean.getData().getTopicParamVo().get(1).getSpecialTopicStylePageurl().contains("http")) {
                                StatEventUtil.trackKvEvent("", "", StatEventUtil.clickTopic, getActivity());
                                CommonWebActivity.start(getActivity(), homeBusinessBean.getData().getTopicParamVo().get(1).getSpecialTopicStylePageurl(), homeBusinessBean.getData().getSpecialTopicName());
                            }
                        }
                    });
                }
            }
        };
        topicDisposable = helper.requestOptional(helper.getApiService().getSpecialTopics("1"), callback, false);
    }

    /**
     * Maps the AMap area code to the server's city and province ids, saves them as CITYCODE and
     * PROVINCECODE, and loads content for that city. Every failure path still loads content with
     * RegionIdLookup.cityCode, so the screen is filled either way.
     */
    private void loadCityByArea(String adcode) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<GetCityIdByAreaIdBean>(getActivity(), false) {
            @Override
            public void handleData(GetCityIdByAreaIdBean data) {
                onSuccess((GetCityIdByAreaIdBean) data);
            }

            @Override
            public void handleError(String msg, int code) {
                loadGoods("", RegionIdLookup.cityCode, true);
                loadBanners();
                loadTopicBusiness();
            }

            @Override
            public void handleFailure(String msg) {
                loadGoods("", RegionIdLookup.cityCode, true);
                loadBanners();
                loadTopicBusiness();
            }

            public void onSuccess(final GetCityIdByAreaIdBean getCityIdByAreaIdBean) {
                if (getCityIdByAreaIdBean == null || getCityIdByAreaIdBean.getData() == null) {
                    loadGoods("", RegionIdLookup.cityCode, true);
                    loadBanners();
                    loadTopicBusiness();
                    return;
                }
                PrefUtils.putString(getActivity(), "CITYCODE", getCityIdByAreaIdBean.getData().getCityId());
                PrefUtils.putString(getActivity(), "PROVINCECODE", getCityIdByAreaIdBean.getData().getProvinceId());
                loadGoods("", getCityIdByAreaIdBean.getData().getCityId(), true);
                loadBanners();
                loadTopicBusiness();
            }
        };
        goodsDisposable = helper.requestOptional(helper.getApiService().getCityIdByArea(adcode), callback, false);
    }

    /**
     * 首页广告轮播图
     */
    private void startBannerCarousel() {
        //设置图片加载器
        homeBanner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        homeBanner.setImages(bannerImages);

        homeBanner.setDelayTime(3000);
        homeBanner.start();
        //设置banner的点击监听
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerUrls and homeBannerBean's data alike; this holds because
                // both were filled from the same entries in the same order. Only URLs that are
                // non-empty and contain "http" open in CommonWebActivity.
                if (!bannerUrls.get(position).isEmpty() && bannerUrls.get(position).contains("http")) {
                    StatEventUtil.trackKvEvent("", "", StatEventUtil.clickBanner, getActivity());
                    CommonWebActivity.start(getActivity(), bannerUrls.get(position), homeBannerBean.getData().get(position).getBannerName());
                }
            }
        });
    }

    /**
     * 自定义一个图片加载器对象
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The banner library passes each slide's view and its bannerImages entry here; FIT_XY
            // stretches the image to fill the slide.
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaders.load(path, imageView, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_home).build());
        }
    }

    @Override
    public void onJPushMessageReceived(String msgBody) {
        // Shows the red dot, parses the body as JSON into a title and text, and shows them in a
        // dialog on ActivityStack's top activity, so the dialog appears over whichever screen is
        // in front.
        handler.post(showRedDotRunnable);
        Gson gson = new Gson();
        JPushMessageBean jpushMessageBean = gson.fromJson(msgBody, JPushMessageBean.class);
        JPushAlertDialogFragment jPushAlertDialogFragment = new JPushAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", jpushMessageBean.getTitle());
        bundle.putSerializable("content", jpushMessageBean.getText());
        jPushAlertDialogFragment.setArguments(bundle);
        jPushAlertDialogFragment.show(ActivityStack.getInstance().getTopActivity().getFragmentManager(), "num");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets paging to 1 and ends the duration event begun in onResume.
        pageIndex = 1;
        StatEventUtil.trackEndEvent(StatEventUtil.enterHomePageTime, "onHomePageTime", getActivity());
    }

    /**
     * Applies the solid top-bar style: white background, gray address text, and dark arrow,
     * message and scan icons; the transparent counterpart is set inline in the banner scroll
     * listener.
     */
    private void resetHeaderStyle() {
        chooseFragmentRelative.setBackgroundColor(getResources().getColor(R.color.white));
        choicenessAddr.setTextColor(getResources().getColor(R.color.gray_666666));
        Drawable drawableAddr = getResources().getDrawable(R.drawable.down_arrow);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawableAddr.setBounds(0, 0, drawableAddr.getMinimumWidth(), drawableAddr.getMinimumHeight());
        choicenessAddr.setCompoundDrawables(null, null, drawableAddr, null);
        choicenessRl.setBackground(getResources().getDrawable(R.drawable.circle_hollow_gray_50dp_));
        choicenessMessage.setImageDrawable(getResources().getDrawable(R.drawable.message));
        choicenessScan.setImageDrawable(getResources().getDrawable(R.drawable.scan));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        if (null != handler) {
            handler.removeCallbacks(showRedDotRunnable);
        }
        if (goodsDisposable != null && !goodsDisposable.isDisposed()) {
            goodsDisposable.dispose();
        }

        if (cityDisposable != null && !cityDisposable.isDisposed()) {
            cityDisposable.dispose();
        }

        if (bannerDisposable != null && !bannerDisposable.isDisposed()) {
            bannerDisposable.dispose();
        }

        if (topicDisposable != null && !topicDisposable.isDisposed()) {
            topicDisposable.dispose();
        }
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
        }
    }
}
