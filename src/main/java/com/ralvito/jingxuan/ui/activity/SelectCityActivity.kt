/*
 * Lets the user pick a city either from an alphabetized server list or from a one-shot AMap
 * location fix. The choice is stored through App.updateCity, EventSeleCityBean is posted on
 * EventBus, and the activity closes. onCreate wires up the list, side bar and relocate button,
 * requests the city list and starts locating at once. A location fix only fills in the button
 * label unless a relocate tap has set locateCityFlag; in that case the area code is resolved to a
 * city id over HTTP. The adapter's city list is shared by click handling, the side-bar jump, the
 * scroll-driven index highlight and the group headers.
 */
package com.ralvito.jingxuan.ui.activity

import io.reactivex.disposables.Disposable
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.ralvevel.tools.IntentUtils
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.ChoeseCityBean
import com.ralvito.jingxuan.model.CitysBean
import com.ralvito.jingxuan.model.EventSeleCityBean
import com.ralvito.jingxuan.model.GetCityIdByAreaIdBean
import com.ralvito.jingxuan.ui.adapter.SelectCityAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.BaseCallback
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.view.GroupItemDecoration
import com.ralvito.jingxuan.view.WaveSideBar
import kotlinx.android.synthetic.main.activity_select_city.*
import org.greenrobot.eventbus.EventBus

class SelectCityActivity : ToolBarsBaseActivity(), AMapLocationListener {

    /**
     * A new client replaces this one on every startLocation call, and onDestroy unregisters this
     * listener from the latest client.
     */
    private lateinit var locationClient: AMapLocationClient
    private var locationOption: AMapLocationClientOption = AMapLocationClientOption()
    private var requestDisposable: Disposable? = null
    /**
     * Created on first access in initView; each row click passes its CitysBean to selectCity.
     */
    private val cityAdapter: SelectCityAdapter by lazy {
        SelectCityAdapter {
            selectCity(it)
        }
    }

    // 为1时表示用户点击了重新定位，定位成功后切换到所在城市
    private var locateCityFlag = 0
    override fun getLayoutId(): Int = R.layout.activity_select_city

    override fun getTitleText() = "选择位置"

    /**
     * initView attaches the adapter and listeners before loadCities fills the list, so the side
     * bar and headers work once data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initLocationButton()
        loadCities()
        startLocation()
    }

    /**
     * Manual pick: saves the city, notifies subscribers and closes without setting a result,
     * unlike the relocate path in requestCityId.
     */
    private fun selectCity(bean: CitysBean) {
        App.updateCity(bean.cityCode, bean.cityName)
        presentCity.text = "当前城市: ${bean.cityName}"
        EventBus.getDefault().post(EventSeleCityBean())
        finish()
    }


    private fun initView() {
        presentCity.text = "选择城市: ${App.cityName}"
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = cityAdapter
        // Scrolls the first city whose letter equals the tapped index to the top; the return ends
        // the listener at that first match, and a letter with no cities does nothing.
        waveSideBar.setOnSelectIndexItemListener(object : WaveSideBar.OnIndexSelectListener {
            override fun onSelectIndexItem(str: String?) {
                if (cityAdapter.getCities() != null) {
                    cityAdapter.getCities()!!.forEachIndexed { index, citysBean ->
                        if (citysBean.letter == str) {
                            val layoutManager = recyclerview.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(index, 0)
                            return
                        }
                    }
                }

            }
        })
        // Letter last sent to the side bar, kept across scroll callbacks so that setIndex runs
        // only when the top visible city's letter changes, e.g. when scrolling from the last A
        // city to the first B city.
        var currentLetter = ""
        recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // An empty list maps to an empty letter.
                    val letter: String = if (cityAdapter.getCities()!!.size == 0) {
                        ""
                    } else {
                        cityAdapter.getCities()!![firstItemPosition].letter
                    }
                    if (currentLetter != letter) {
                        currentLetter = letter
                        waveSideBar.setIndex(currentLetter)
                    }
                }
            }
        })
    }

    private fun initLocationButton() {
        // Marks the next location fix as a request to switch city, then locates again, asking for
        // permission first if needed.
        locationAgain.setOnClick {
            locateCityFlag = 1
            checkLocationPermission()
        }
    }

    /**
     * Builds the letter headers from the same list the adapter shows, so group positions match
     * adapter positions.
     */
    private fun addGroupDecoration(data: ArrayList<CitysBean>) {
        val groupItemView = LayoutInflater.from(this).inflate(R.layout.item_select_city_title, null)
        val groupDecoration = GroupItemDecoration(this, groupItemView, CityGroupCallback(data))
        recyclerview.addItemDecoration(groupDecoration)
    }

    private fun loadCities() {
        HttpHelper.instance.request(HttpHelper.instance.apiService!!.listSellCities(), object : BaseCallback<ChoeseCityBean>(App.application) {
            override fun onSuccess(t: ChoeseCityBean) {
                // Only a zero errorCode with data updates the list; errors and failures leave the
                // list as it was and show nothing.
                if (t.errorCode == 0 && t.data != null) {
                    val arrayList = toCitys(t.data)
                    cityAdapter.setCities(arrayList)
                    addGroupDecoration(arrayList)
                }
            }

            override fun onError(message: String, code: Int) {
            }

            override fun onFailure(message: String?) {

            }
        })
    }

    /**
     * Flattens letter groups into one list and copies each group's letter onto each of its cities,
     * keeping server order; e.g. groups A:[x,y], B:[z] become [A x, A y, B z], which the header
     * grouping depends on.
     */
    private fun toCitys(list: ArrayList<ChoeseCityBean.DataBean>): ArrayList<CitysBean> {
        val arrayList = ArrayList<CitysBean>()
        list.forEach { dataBean ->
            val dataBeans = dataBean.codes
            dataBeans.forEach {dataBean2->
                val cityBean = CitysBean(dataBean.letter, dataBean2.cityId, dataBean2.cityCode,
                        dataBean2.cityName, dataBean2.parentId, dataBean2.longitude, dataBean2.latitude,
                        dataBean2.level)
                arrayList.add(cityBean)
            }
        }
        return arrayList
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 ties this prompt to the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 5)
        } else {
            startLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because only fine location is requested; a denial, or
        // an empty result from a cancelled prompt, leaves location off.
        if (grantResults.isNotEmpty()) {
            if (requestCode == 5 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation()
            }
        }
    }

    /**
     * Builds a fresh client and options each time, so a relocate tap gets a new single
     * high-accuracy fix with address data; results arrive in onLocationChanged.
     */
    private fun startLocation() {
        // 初始化client
        locationClient = AMapLocationClient(this)
        locationClient.setLocationListener(this)
        // 初始化定位参数
        locationOption = AMapLocationClientOption()
        // 设置定位模式为Hight_Accuracy高精度模式。
        locationOption.locationMode = AMapLocationMode.Hight_Accuracy
        // 设置返回地址信息
        locationOption.isNeedAddress = true
        // 设置只定位一次
        locationOption.isOnceLocation = true
        // 设置强制刷新WIFI
        locationOption.isWifiActiveScan = true
        // 设置不允许模拟位置
        locationOption.isMockEnable = false
        // 设置定位间隔,单位毫秒
        locationOption.interval = 2000
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption)
        // 启动定位
        locationClient.startLocation()
    }

    override fun onLocationChanged(aMapLocation: com.amap.api.location.AMapLocation?) {
        // A null fix is ignored; errorCode 0 means success and puts the city on the relocate
        // button, and any other code shows a failure toast.
        aMapLocation?.apply {
            if (this.errorCode == 0) {
                locationAgain.text = this.city
                // Only after a relocate tap does the fix switch city; the automatic fix from
                // onCreate just labels the button.
                if (1 == locateCityFlag) {
                    this.apply {
                        requestCityId(this.city, this.adCode)
                    }
                }
            } else {
                ToastUtil.showText("定位失败")
            }
        }
    }

    private fun requestCityId(city: String, adCode: String) {
        // Resolves the located area code to the server's city id; the returned disposable is kept
        // in requestDisposable.
        requestDisposable = HttpHelper.instance.requestOptional(HttpHelper.instance.apiService!!.getCityIdByArea(adCode), object : LoadingCallback<GetCityIdByAreaIdBean>(this@SelectCityActivity, false) {
            override fun handleData(t: GetCityIdByAreaIdBean) {
                if (t.data != null) {
                    // Stores the returned id together with the city name from the location fix,
                    // not a name from the server.
                    App.updateCity(t.data.cityId, city)
                    EventBus.getDefault().post(EventSeleCityBean())
                    val intent = Intent()
                    // Hands the stored selected city, or a fallback name when none is stored, to a
                    // caller that started this activity for a result, with result code 1.
                    intent.putExtra("chooseAddress", PrefUtils.getString(this@SelectCityActivity, PrefUtils.keySelectCity, "西安市"))
                    setResult(1, intent)
                    finish()
                }
            }

            // Error and failure leave the activity open and show no message.
            override fun handleError(message: String, code: Int) {
            }

            override fun handleFailure(message: String?) {
            }
        }, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the client created by the last startLocation call.
        locationClient?.unRegisterLocationListener(this)
    }

    companion object {
        /**
         * Starts without requesting a result, so the intent set in requestCityId reaches only
         * callers that use startActivityForResult.
         */
        fun start(context: Context) {
            context.startActivity(IntentUtils.createIntent(context, SelectCityActivity::class.java))
        }
    }
}
