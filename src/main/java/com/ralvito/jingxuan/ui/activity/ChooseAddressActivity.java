/*
 * Lets the user pick a service city from two lists: provinces on the left and the cities of the
 * highlighted province on the right. Both lists are filled from the server's open-service region
 * list, which is also cached as JSON in preferences. Tapping a province rebuilds the right list
 * from that cache. Tapping a city looks up its province in the cache, stores both ids and names in
 * preferences, and finishes with result code 1. Tapping the located-city label starts a one-shot
 * AMap fix whose area code the server resolves into city and province ids, which are saved before
 * the screen finishes.
 */
package com.ralvito.jingxuan.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.GetCityIdByAreaIdBean;
import com.ralvito.jingxuan.model.GetOpenServiceCityBean;
import com.ralvito.jingxuan.ui.adapter.ChooseAddressAdapter;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.MultiItemTypeAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.RegionIdLookup;
import com.ralvito.jingxuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * description ：切换城市地址
 */
public class ChooseAddressActivity extends ToolBarsBaseActivity implements AMapLocationListener {


    /**
     * Right-hand list of cities; its adapter is attached only after getCityList succeeds with
     * non-empty data.
     */
    @BindView(R.id.choose_address_rvRight)
    RecyclerView chooseAddressRvRight;
    @BindView(R.id.choose_address_select_city)
    TextView chooseAddressSelectCity;
    /**
     * Left-hand list of province names, whose rows share their index with the server data and with
     * the cached list.
     */
    @BindView(R.id.choose_address_lvLeft)
    ListView chooseAddressLvLeft;
    /**
     * Shows the saved province and city names, separated by a space.
     */
    @BindView(R.id.choose_address_details)
    TextView chooseAddressDetails;
    /**
     * Created anew by every startLocation call; onDestroy only unregisters this activity as
     * listener from the most recent client.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Province names in server order, appended to by each successful region load.
     */
    private ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Cities shown on the right; this same list object is given to regionAdapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<GetOpenServiceCityBean.DataBean.RegionInfoListBean> regionlist = new ArrayList<>();
    /**
     * Left-list adapter holding the highlighted province; null until the region request succeeds
     * with data.
     */
    private ChooseAddressAdapter cityAdapter;
    private CommonAdapter<GetOpenServiceCityBean.DataBean.RegionInfoListBean> regionAdapter;
    /**
     * Stays 0 for the fix started by initViews, so that fix only updates the label text; set to 1
     * by a label tap so the next fix resolves and saves the city.
     */
    private int isSelect = 0;
    /**
     * Counts passes of the province-matching loop in onSuccess; reaching the data size marks the
     * last province with no match.
     */
    private int forSize = 0;

    public ChooseAddressActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.choose_addr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Starts an initial location fix and the region request, then builds regionAdapter, which the
     * request's onSuccess needs to hand the city list to.
     */
    public void initViews() {
        startLocation();
        getCityList();
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chooseAddressRvRight.setLayoutManager(layoutManager);
        regionAdapter = new CommonAdapter<GetOpenServiceCityBean.DataBean.RegionInfoListBean>(this, R.layout.choose_adress_adapter) {

            @Override
            protected void convert(ViewHolder holder, GetOpenServiceCityBean.DataBean.RegionInfoListBean s, int position) {
                TextView v = holder.findView(R.id.choose_address_tv);
                v.setText(s.getName());
                v.setBackgroundColor(getResources().getColor(R.color.white));
                //判断当前地址的选择
                if (s.getId().equals(PrefUtils.getString(ChooseAddressActivity.this, "CITYCODE", ""))) {
                    v.setBackground(getResources().getDrawable(R.drawable.circle_rectangle_red_5dp));
                    v.setTextColor(getResources().getColor(R.color.white));
                } else {
                    v.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }
        };
        regionAdapter.setItemClickListener(new MultiItemTypeAdapter.MultiItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //返回到name地址
                saveSelectedCity(regionlist.get(position).getId());

                Intent intent = new Intent();
                setResult(1, intent);
                finish();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        setHeadLineVisibility(View.GONE);

        // Falls back to RegionIdLookup's default province and city when no names are stored.
        chooseAddressDetails.setText(PrefUtils.getString(this, PrefUtils.keySelectProvince, RegionIdLookup.provinceCode) + " " + PrefUtils.getString(this, PrefUtils.keySelectCity, RegionIdLookup.cityCode));

        chooseAddressLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //刷新数据
                cityAdapter.notifyDataSetChanged();
                // Province rows exist only once onSuccess has set cityAdapter, so it is non-null
                // here; setSelectedPosition moves the highlight to the tapped row.
                cityAdapter.setSelectedPosition(position);
                // Empties the shared list in place so the tapped province's cities replace, rather
                // than follow, the previous ones.
                if (regionlist == null || regionlist.size() == 0) {

                } else {
                    regionlist.clear();
                }
                // Re-parses the cached JSON on every tap; position indexes the same order as cityNames.
                regionlist.addAll(getCachedCities().get(position).getRegionInfoList());
                // Hands the refilled list to the adapter and redraws the right side.
                regionAdapter.setData(regionlist);
                regionAdapter.notifyDataSetChanged();
            }
        });
        if (getCachedCities().size() == 0) return;
    }

    /**
     * 定位城市点击事件
     */
    @OnClick(R.id.choose_address_select_city)
    public void setChooseAddressSelectCity() {
        // Marks the coming fix as a user request, so onLocationChanged saves the located city
        // instead of only showing its name.
        isSelect = 1;
        checkPermissons();
    }

    private void checkPermissons() {
        // Request code 5 ties the permission prompt to onRequestPermissionsResult; if permission
        // is already granted, location starts at once.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                // Location starts only when the first result is granted; a denial or an empty
                // result array leaves the screen unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //判断是否传输成功？
        if (aMapLocation != null) {
            // Error code 0 means a usable fix; any other code shows a failure toast, and a null
            // location is ignored.
            if (aMapLocation.getErrorCode() == 0) {

                // The label shows the located city on every successful fix, whatever isSelect is.
                chooseAddressSelectCity.setText(aMapLocation.getCity());
                //判断是定位还是选取 选取为0；定位为1；
                if (1 == isSelect) {
                    //根据区域代码获取城市id
                    loadCityId(aMapLocation.getAdCode());
                    // The located names are stored next to the asynchronous id request;
                    // loadCityId's success callback reads keySelectCity back for its result extra.
                    PrefUtils.putString(this, PrefUtils.keySelectProvince, aMapLocation.getProvince());
                    PrefUtils.putString(this, PrefUtils.keySelectCity, aMapLocation.getCity());
                }
            } else {
                ToastUtil.showText("定位失败");
            }
        }
    }

    /**
     * Builds a new client with high-accuracy, one-shot options that include address fields, so the
     * fix carries the province, city and area code onLocationChanged needs; the result arrives
     * through this activity's listener.
     */
    private void startLocation() {

        //初始化client
        locationClient = new AMapLocationClient(this);
        // 设置定位监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(true);
        // 设置是否开启wifi扫描
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    //获取开通服务的省市
    private void getCityList() {
        // Stores the request in disposable; a later loadCityId overwrites it, so onDestroy
        // disposes only the latest request.
        disposable = HttpHelper.Companion.getInstance().requestOptional(HttpHelper.Companion.getInstance().getApiService().getServiceRegions(), new LoadingCallback<GetOpenServiceCityBean>(this, false) {
            @Override
            public void handleData(GetOpenServiceCityBean getOpenServiceCityBean) {
                onSuccess(getOpenServiceCityBean);
            }

            @Override
            public void handleFailure(String errorMsg) {
                ToastUtil.showText(errorMsg);
            }

            @Override
            public void handleError(String errMsg, int code) {
                ToastUtil.showText(errMsg);
            }

            // Caches the whole response as JSON first, so getCachedCities can serve later province
            // and city taps, then builds the province list and preselects a province.
            public void onSuccess(GetOpenServiceCityBean getOpenServiceCityBean) {
                //两个viewer展示
                chooseAddressLvLeft.setVisibility(View.VISIBLE);
                chooseAddressRvRight.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                //缓存开通服务的城市数据
                PrefUtils.putString(ChooseAddressActivity.this, PrefUtils.keyOpenServiceCity, gson.toJson((getOpenServiceCityBean)));
                //遍历左侧地址
                if (getOpenServiceCityBean == null || getOpenServiceCityBean.getData() == null || getOpenServiceCityBean.getData().size() == 0) {
                } else {
                    // Adds names in server order, so left-list row i matches data index i.
                    for (int j = 0; j < getOpenServiceCityBean.getData().size(); j++) {
                        cityNames.add(getOpenServiceCityBean.getData().get(j).getName());
                    }
                    //判断是否有当前选择的省份
                    for (int i = 0; i < getOpenServiceCityBean.getData().size(); i++) {
                        forSize++;
                        // With three provinces and a saved code equal to the second one's id, row
                        // 1 is preselected and its cities fill the right list. With no match,
                        // forSize reaches 3 on the last pass and row 0 is used instead.
                        if (getOpenServiceCityBean.getData().get(i).getId().equals(PrefUtils.getString(ChooseAddressActivity.this, "PROVINCECODE", RegionIdLookup.provinceCode))) {
                            cityAdapter = new ChooseAddressAdapter(ChooseAddressActivity.this, i, cityNames);
                            chooseAddressLvLeft.setAdapter(cityAdapter);
                            if (regionlist == null || regionlist.size() == 0) {

                            } else {
                                regionlist.clear();
                            }
                            regionlist.addAll(getOpenServiceCityBean.getData().get(i).getRegionInfoList());
                            break;
                        } else if (forSize == getOpenServiceCityBean.getData().size()) {
                            cityAdapter = new ChooseAddressAdapter(ChooseAddressActivity.this, 0, cityNames);
                            chooseAddressLvLeft.setAdapter(cityAdapter);
                            regionlist.addAll(getOpenServiceCityBean.getData().get(0).getRegionInfoList());
                        }
                    }
                    // The right list gets its adapter only here, so an empty or failed response
                    // leaves the right side without one.
                    regionAdapter.setData(regionlist);
                    chooseAddressRvRight.setAdapter(regionAdapter);
                }
            }

        }, false);
    }

    private void loadCityId(String adcode) {
        // Resolves AMap's area code into the server's city and province ids; failures and errors
        // do nothing, so the screen stays open.
        disposable = HttpHelper.Companion.getInstance().requestOptional(HttpHelper.Companion.getInstance().getApiService().getCityIdByArea(adcode), new LoadingCallback<GetCityIdByAreaIdBean>(this, false) {
            @Override
            public void handleData(GetCityIdByAreaIdBean getCityIdByAreaIdBean) {
                onSuccess(getCityIdByAreaIdBean);
            }

            @Override
            public void handleFailure(String errorMsg) {

            }

            @Override
            public void handleError(String errMsg, int code) {

            }

            public void onSuccess(GetCityIdByAreaIdBean getCityIdByAreaIdBean) {
                // A null response or null data returns without saving anything or finishing.
                if (getCityIdByAreaIdBean == null || getCityIdByAreaIdBean.getData() == null) return;
                //保存到本地
                PrefUtils.putString(ChooseAddressActivity.this, "CITYCODE", getCityIdByAreaIdBean.getData().getCityId());
                PrefUtils.putString(ChooseAddressActivity.this, "PROVINCECODE", getCityIdByAreaIdBean.getData().getProvinceId());
                //返回到老界面name
                Intent intent = new Intent();
                // Returns the saved city name as "chooseAddress", with a fixed city name as the
                // fallback when none is stored.
                intent.putExtra("chooseAddress", PrefUtils.getString(ChooseAddressActivity.this, PrefUtils.keySelectCity, "西安市"));
                setResult(1, intent);
                finish();
            }

        }, false);
    }

    /**
     * Shared with saveSelectedCity, which reads this field directly after refreshing it through
     * getCachedCities.
     */
    private List<GetOpenServiceCityBean.DataBean> cityList = new ArrayList<>();

    /**
     * Replaces cityList on each call when a cache with data exists; otherwise it returns the previous
     * list, initially empty.
     */
    private List<GetOpenServiceCityBean.DataBean> getCachedCities() {
        Gson gson = new Gson();
        if (!"".equals(PrefUtils.getString(this, PrefUtils.keyOpenServiceCity, ""))) {
            GetOpenServiceCityBean cachedBean = gson.fromJson(PrefUtils.getString(this, PrefUtils.keyOpenServiceCity, ""), GetOpenServiceCityBean.class);
            if (cachedBean != null && cachedBean.getData() != null) {
                cityList = cachedBean.getData();
            }
        }
        return cityList;
    }

    /**
     * Scans every province's cities for cityId and stores that province's id and name together
     * with the city's id and name. The scan continues after a match, so an id listed under two
     * provinces ends up saved with the later province, and an id that is not found stores nothing.
     */
    private void saveSelectedCity(String cityId) {
        getCachedCities();
        for (int i = 0; i < cityList.size(); i++) {
            for (int j = 0; j < cityList.get(i).getRegionInfoList().size(); j++) {
                if (cityId.equals(cityList.get(i).getRegionInfoList().get(j).getId())) {
                    PrefUtils.putString(this, "PROVINCECODE", cityList.get(i).getId());
                    PrefUtils.putString(this, PrefUtils.keySelectProvince, cityList.get(i).getName());
                    PrefUtils.putString(this, "CITYCODE", cityId);
                    PrefUtils.putString(this, PrefUtils.keySelectCity, cityList.get(i).getRegionInfoList().get(j).getName());
                }
            }
        }
    }

    private Disposable disposable;

    /**
     * Disposes the latest pending request so its callback cannot finish a destroyed activity, and
     * detaches this listener from the last created client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
        }
    }

}
