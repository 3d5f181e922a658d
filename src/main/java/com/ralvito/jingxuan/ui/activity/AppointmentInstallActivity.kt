/*
 * Books an installation appointment for one ordered goods line. initView reads that line from the
 * intent, wires the views and starts loadDefaultAddress. When the default address has a city code
 * and phone, loadGoodDetails fetches the install price for the line's SKU in that city. The add
 * and delete buttons then scale the fee by a count kept only in a TextView. submitOrder reads the
 * address fields, price and count those steps left behind, posts the appointment through the
 * Alipay or WeChat endpoint, then opens AppointmentNotesActivity and finishes.
 */
package com.ralvito.jingxuan.ui.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import io.reactivex.disposables.Disposable

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.FindDefaultAddressBean
import com.ralvito.jingxuan.model.GoodDetailsBean
import com.ralvito.jingxuan.model.GoodsInfoModel
import com.ralvito.jingxuan.model.OrderDetailsModel
import com.ralvito.jingxuan.ui.adapter.InstallGoodsAdater
import com.ralvito.jingxuan.ui.adapter.wrapper.AttrsRecyclerAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.AppTextUtils
import com.ralvito.jingxuan.utils.ClickThrottle
import com.ralvito.jingxuan.utils.DateOptions
import com.ralvito.jingxuan.utils.HttpHelper
import com.ralvito.jingxuan.utils.LoadingCallback
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.utils.image.ImageConfig
import com.ralvito.jingxuan.utils.image.ImageLoaders

import kotlinx.android.synthetic.main.activity_appointment_install.*

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the click listener for every row and button registered in initView, so one onClick
 * dispatches on view id.
 */
class AppointmentInstallActivity : ToolBarsBaseActivity(), View.OnClickListener {
    override fun getLayoutId() = R.layout.activity_appointment_install

    override fun getTitleText() = "预约安装"

    /**
     * Each load or submit assigns its Disposable here and replaces the reference held before, so
     * onDestroy disposes whichever request was started last.
     */
    private var requestDisposable: Disposable? = null
    private var goodsAdapter: InstallGoodsAdater? = null

    /**
     * These strings are the form field names that submitOrder puts into requestParams.
     */
    private val remarkKey = "remark"
    private val typeKey = "type"
    private val fromKey = "from"
    /**
     * Feeds only the first total label; updateServiceFee replaces that label once a price is
     * known.
     */
    private var totalText = "0.00"
    private val totalMoneyKey = "totalMoney"
    private val goodsInfoKey = "goodsInfo"
    private val userIdKey = "userId"
    private val sourceKey = "source"
    private val orderSrcKey = "orderSrc"
    private val payModeKey = "payMode"
    private val payTypeKey = "payType"
    private val areaKey = "area"
    private val addressKey = "address"
    private val consigneeNameKey = "consigneeName"
    private val consigneePhoneKey = "consigneePhone"
    private val appointmentTimeKey = "appointmentTime"
    private val shopIdKey = "shopId"
    private val cityIdKey = "cityId"
    private val addressIdKey = "addressId"
    private val serviceInfoKey = "serviceInfo"

    /**
     * Filled by the default-address callback and empty until it succeeds; submitOrder refuses to
     * continue while cityCode is empty.
     */
    private var cityCode = ""
    private var consigneeName = ""
    private var consigneePhone = ""
    private var area = ""
    private var address = ""
    private var addressId = ""
    private var installTime = ""
    /**
     * Supplies the three picker columns; formatInstallTime indexes the same lists with the
     * selected positions to build the time text.
     */
    private var chooseTimeUtil=DateOptions(1)
    private var orderData: String = ""
    /**
     * Unit install price set by loadGoodDetails; while it stays 0.00, submitOrder reports the
     * address as not installable because of its price < 0.01 check.
     */
    private var price = 0.00
    /**
     * Returns the field itself, so callers see and can change the list the adapter shows.
     */
    public fun getGoodsData(): ArrayList<OrderDetailsModel.DataBean.OrderDetailsBean> {
        return goodsData
    }

    /**
     * Replaced by a fresh map on every submit, so no values carry over from an earlier attempt.
     */
    private var requestParams: HashMap<String, String> = hashMapOf()

    /**
     * Holds the single goods line from the intent; loadGoodDetails reads its first element for the
     * image.
     */
    private val goodsData: ArrayList<OrderDetailsModel.DataBean.OrderDetailsBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // The "order_data" extra is the order's goods line; its SKU is passed to getGoodDetails.
        val goodsData = intent.getParcelableExtra<OrderDetailsModel.DataBean.OrderDetailsBean>("order_data")
        // If the extra is absent, the !! throws here and the screen does not start.
        this.orderData = goodsData!!.skuId
        this.goodsData.add(goodsData!!)
        // The Next button goes through ClickThrottle, not onClick, and each accepted tap runs the
        // full submitOrder check chain.
        ClickThrottle.throttleClick(installBtnNext, object : ClickThrottle.ClickCallback {
            override fun onClick() {
                submitOrder()
            }
        })
        // Alipay starts selected; the Alipay and WeChat rows keep exactly one of the two icons
        // selected, and submitOrder picks the endpoint and payType from this state.
        installIvAlipay.isSelected = true
        installTvTotal.text = AppTextUtils.highlightRange("费用: ¥$totalText", 0, 3, ContextCompat.getColor(this, R.color.black_333333), 14)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        installRvGoods.layoutManager = layoutManager
        goodsAdapter = InstallGoodsAdater(this, R.layout.item_appointment_install_goods)
        installRvGoods.adapter = goodsAdapter
        goodsAdapter?.setData(this.goodsData, true)

        // The no-goods hint stays hidden until the address or price lookup decides there is
        // nothing to install.
        setNoGoodsVisible(false)

        installLlAddress.setOnClickListener(this)
        installLlInstallTime.setOnClickListener(this)
        installLlAlipay.setOnClickListener(this)
        installLlWechat.setOnClickListener(this)
        installLlProtocal.setOnClickListener(this)

        // Counter shows the remark length over 50; for example, typing "abc" gives "3/50", and
        // clearing the field gives "0/50".
        installEtRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                installTvRemarkNum.text = if (TextUtils.isEmpty(installEtRemark.text)) "0/50" else installEtRemark.text.length.toString() + "/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Starts the request chain; the goods-details request only follows from this callback.
        loadDefaultAddress()

        itemInstallServiceIvDelete.setOnClickListener(this)
        itemInstallServiceIvAdd.setOnClickListener(this)
    }

    /**
     * Swaps the address block with the placeholder text; the address callbacks call it with false
     * on failure, on error and on a null body.
     */
    fun setHaveGoodsVisible(isHave: Boolean) {
        if (isHave) {
            installLlHave.visibility = View.VISIBLE
            installTvNone.visibility = View.GONE
        } else {
            installLlHave.visibility = View.GONE
            installTvNone.visibility = View.VISIBLE
        }
    }

    private fun setNoGoodsVisible(visible: Boolean) {
        installTvNoGoods.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The address and protocol rows are registered but do nothing in this method.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.installLlAddress -> {
            }

            R.id.installLlInstallTime ->
                //选择安装时间
                showTimePicker()

            R.id.installLlAlipay -> {
                //支付宝
                installIvAlipay.isSelected = true
                installIvWechat.isSelected = false
            }
            R.id.installLlWechat -> {
                //微信
                installIvAlipay.isSelected = false
                installIvWechat.isSelected = true
            }
            R.id.installLlProtocal -> {
            }
            R.id.itemInstallServiceIvAdd -> {
                //服务费加一
                var num = Integer.parseInt(itemInstallServiceTvNum.text.toString())
                num++
                itemInstallServiceTvNum.text = num.toString()
                // For example, with price 80.0 and a count going from 1 to 2, the fee and the
                // total both show 160.00 after formatting.
                updateServiceFee(price, num)
            }
            R.id.itemInstallServiceIvDelete -> {
                //服务费减一
                var num = Integer.parseInt(itemInstallServiceTvNum.text.toString())
                // The count never goes below 1; a delete tap at 1 is ignored and the fee is not
                // recomputed.
                if (num > 1) {
                    num--
                    itemInstallServiceTvNum.text = num.toString()
                    updateServiceFee(price, num)
                }
            }
        }
    }

    /**
     * 获取默认地址
     */
    private fun loadDefaultAddress() {
        val httpHelper = HttpHelper.instance
        val callback = object : LoadingCallback<FindDefaultAddressBean>(this@AppointmentInstallActivity, false) {
            override fun handleData(findDefaultAddressBean: FindDefaultAddressBean) {
                // The address block is shown first and hidden again below when data is null, which
                // then shows the no-goods hint instead.
                setHaveGoodsVisible(true)
                if (findDefaultAddressBean.data == null) {
                    setNoGoodsVisible(true)
                    setHaveGoodsVisible(false)
                    return
                }

                consigneeName = AppTextUtils.toStringOrEmpty(findDefaultAddressBean.data!!.consigneeName)
                consigneePhone = AppTextUtils.toStringOrEmpty(findDefaultAddressBean.data!!.consigneePhone)
                cityCode = AppTextUtils.toStringOrEmpty(findDefaultAddressBean.data!!.cityCode)
                area = AppTextUtils.toStringOrEmpty(findDefaultAddressBean.data!!.area)
                address = AppTextUtils.toStringOrEmpty(findDefaultAddressBean.data!!.address)
                addressId = findDefaultAddressBean.data!!.id.toString()


                installTvTakename.text = getString(R.string.mine_appointment_take_people, consigneeName)
                installTvPhone.text = consigneePhone
                installTvAddress.text = getString(R.string.mine_order_take_address, area + address)

                // Both city code and phone are required to fetch the price; otherwise only the
                // hint appears and price stays 0.00, so submitting is blocked.
                if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(consigneePhone))
                    loadGoodDetails(cityCode)
                else {
                    setNoGoodsVisible(true)
                }
            }

            // Both failure paths hide the address block but leave earlier field values untouched.
            override fun handleFailure(defaultMsg: String?) {
                ToastUtil.showText(defaultMsg)
                setHaveGoodsVisible(false)
            }

            override fun handleError(message: String, code: Int) {
                ToastUtil.showText(message)
                setHaveGoodsVisible(false)
            }
        }

        val disposable = httpHelper.requestOptional(
                httpHelper.apiService!!.findDefaultAddress(App.userId),
                callback,
                false)

        requestDisposable = disposable
    }

    private fun loadGoodDetails(cityCode: String) {
        val httpHelper = HttpHelper.instance
        val callback = object : LoadingCallback<GoodDetailsBean>(this@AppointmentInstallActivity, false) {
            override fun handleData(goodDetailsBean: GoodDetailsBean) {
                // Applies only when install data and a non-empty service list are present;
                // otherwise nothing changes and price keeps its previous value.
                if (goodDetailsBean.data != null && goodDetailsBean.data!!.install != null && goodDetailsBean.data!!.service != null && goodDetailsBean.data!!.service!!.size > 0) {
                    val goodBean= goodsData[0]
                    ImageLoaders.load(goodBean.pic2, itemInstallServiceIvPic, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build())
                    // The price is converted to Double and kept for both the fee display and the
                    // submitted totalMoney.
                    price = goodDetailsBean.data!!.install!!.price!!.toDouble()
                    itemInstallServiceTvPrice.text = AppTextUtils.highlightRange("收费标准:¥" + AppTextUtils.formatMoney(price), 0, 5, ContextCompat.getColor(this@AppointmentInstallActivity, R.color.black_333333), 13)
                    // Recomputes with the current count, so a count chosen before the response
                    // arrived is still applied.
                    updateServiceFee(price, Integer.parseInt(itemInstallServiceTvNum.text.toString()))
                    // Each service entry of type 1 overwrites the name, so when there are several,
                    // the last one is shown.
                    goodDetailsBean.data!!.service?.forEach {
                        if(it.type==1)
                            itemInstallServiceTvName.text = it.serviceDetailsName
                    }


                }
            }

            override fun handleFailure(defaultMsg: String?) {
                ToastUtil.showText(defaultMsg)
            }

            override fun handleError(message: String, code: Int) {
                // Any error shows the no-network toast and ignores the message and code.
                ToastUtil.showNoNetworkToast()
            }
        }

        val disposable = httpHelper.requestOptional(
                httpHelper.apiService!!.getGoodDetails(orderData, cityCode),
                callback,
                false)

        requestDisposable = disposable
    }

    /**
     * The checks run in order (city, price, login, time), and the first one that fails shows a
     * toast and stops the submit.
     */
    private fun submitOrder() {

        if (TextUtils.isEmpty(cityCode)) {
            ToastUtil.showText("请选择安装地址!")
            return
        }

        //判断是否可安装
        if (price < 0.01) {
            ToastUtil.showText("当前地址不支持安装!")
            return
        }

        //判断用户是否登录
        if (!PrefUtils.getBoolean(applicationContext, "isLogin", false)
                || TextUtils.isEmpty(PrefUtils.getAuthorization(applicationContext))
                || TextUtils.isEmpty(PrefUtils.getUserId(applicationContext))) {
            ToastUtil.showText("您还未登录，请重新登录!")
            LoginActivity.startIfNotLoggedIn(this)
            return
        }

        //是否选择预约时间
        if (TextUtils.isEmpty(installTvInstallTime.text)) {
            ToastUtil.showText("请选择预约时间")
            return
        }

        // The goods sent come from AttrsRecyclerAdapter.goodsInfo, not from goodsData built
        // from the intent.
        val dataBean = AttrsRecyclerAdapter.goodsInfo
        // serviceInfo is built as goods type and service detail name joined by a comma.
        dataBean.serviceInfo =  dataBean.goodsType + "," + dataBean.serviceDetailsName
        var datas = arrayListOf<GoodsInfoModel>()
        datas.add(dataBean)
        // goodsInfo is sent as a JSON array holding exactly one element.
        val detailsStr = Gson().toJson(datas)

        requestParams = hashMapOf()
        requestParams[remarkKey] = if (TextUtils.isEmpty(installEtRemark.text)) "" else installEtRemark.text.toString()
        requestParams[typeKey] = "1"
        requestParams[fromKey] = "0"
        // totalMoney is the unit price multiplied by the service count chosen with add and delete.
        requestParams[totalMoneyKey] = (price * Integer.parseInt(itemInstallServiceTvNum.text.toString())).toString()
        requestParams[goodsInfoKey] = detailsStr
        requestParams[userIdKey] = App.userId
        requestParams[sourceKey] = "2"
        requestParams[orderSrcKey] = "2"
        requestParams[payModeKey] = "1"
        // payType is "0" when Alipay is selected and "1" otherwise, so it matches the endpoint
        // chosen below.
        requestParams[payTypeKey] = if (installIvAlipay.isSelected) "0" else "1"
        requestParams[areaKey] = area
        requestParams[addressKey] = address
        requestParams[consigneeNameKey] = consigneeName
        requestParams[consigneePhoneKey] = consigneePhone
        requestParams[appointmentTimeKey] = installTvInstallTime.text.toString()
        requestParams[shopIdKey] = ""
        requestParams[cityIdKey] = cityCode
        requestParams[addressIdKey] = addressId

        // The appointment is created as AppointmentServiceActivity creates one (WeChat with an
        // empty ticket); it is paid later from the appointment records, which open once it is kept.
        val api = HttpHelper.instance.apiService!!
        // Both endpoint observables are cast to Any so one callback serves either payment type;
        // success opens the notes screen and closes this one.
        requestDisposable = HttpHelper.instance.requestOptional(if (installIvAlipay.isSelected) api.saveAliPayServiceInfo(requestParams).cast(Any::class.java)
                else api.saveWeChatServiceInfo(requestParams, "").cast(Any::class.java), object : LoadingCallback<Any>(this@AppointmentInstallActivity, false) {
            override fun handleData(data: Any) {
                AppointmentNotesActivity.start(this@AppointmentInstallActivity)
                finish()
            }

            override fun handleFailure(message: String?) = ToastUtil.showText(message)

            override fun handleError(message: String, code: Int) = ToastUtil.showText(message)
        }, false)
    }

    private fun showTimePicker() {
        // On confirm, the three selected indices are turned into the appointment text shown in
        // installTvInstallTime, which submitOrder later sends.
        val pvOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                    installTvInstallTime.text = formatInstallTime(options1, option2, options3)
                })
                .setSubmitColor(resources.getColor(R.color.black_333333))
                .setCancelColor(resources.getColor(R.color.black_999999))
                .setTitleText(resources.getString(R.string.choose_time))
                .setSubCalSize(15)
                .setTitleSize(18)
                .setTitleBgColor(resources.getColor(R.color.white))
                .setBgColor(resources.getColor(R.color.gray_dedede))
                .setTitleColor(resources.getColor(R.color.black_333333))
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2.0f)
                .build()

        // The hour lists are rebuilt here and again in formatInstallTime; the selected indices are
        // read against those rebuilt lists.
        pvOptions.setPicker(chooseTimeUtil.dateOptions, chooseTimeUtil.buildHourOptions(), chooseTimeUtil.buildHourGroups())
        pvOptions.show()
    }

    /*
     * 格式化安装时间
     */
    private fun formatInstallTime(option1: Int, option2: Int, option3: Int): String {
        // Day labels equal to 今天 or 明天 map to dateAfterDays(0) or dateAfterDays(1); any other
        // label takes its first two characters and the characters at positions 3 to 4, joined to
        // the current year with the dash string.
        installTime = if ("今天" == chooseTimeUtil.dateOptions.get(option1)) {
            DateOptions.dateAfterDays(0)
        } else if ("明天" == chooseTimeUtil.dateOptions.get(option1)) {
            DateOptions.dateAfterDays(1)
        } else {
            // For example, a label "06/18" yields "06" and "18" here.
            chooseTimeUtil.currentYear().toString() + getString(R.string.dash) + (chooseTimeUtil.dateOptions.get(option1) as String).substring(0, 2) + getString(R.string.dash) + (chooseTimeUtil.dateOptions.get(option1) as String).substring(3, 5)
        }
        // The hour option loses its last character and gets the time_defult string appended; the
        // group entry at index option3 is handled the same way and added after a dash.
        var time = (chooseTimeUtil.buildHourOptions().get(option1) as List<String>)[option2].substring(0, (chooseTimeUtil.buildHourOptions().get(option1) as List<String>)[option2].length - 1) + getString(R.string.time_defult)
        time = time + (getString(R.string.dash) + (chooseTimeUtil.buildHourGroups().get(option1) as List<List<String>>)[option2][option3].substring(0, (chooseTimeUtil.buildHourGroups().get(option1) as List<List<String>>)[option2][option3].length - 1) + getString(R.string.time_defult))
        // The date part and the time part are joined with two spaces, and installTime also keeps
        // the date part.
        return installTime + "  " + time
    }

    /**
     * The service fee and the total are the same product price × num, shown in two places.
     */
    private fun updateServiceFee(price: Double, num: Int) {
        //更新服务费
        installTvServiceFee.text = getString(R.string.mine_order_price, AppTextUtils.formatMoney(price * num))

        //更新总费用
        val totalMoney = price * num
        installTvTotal.text = AppTextUtils.highlightRange(getString(R.string.mine_fee_price, AppTextUtils.formatMoney(totalMoney)), 0, 3, ContextCompat.getColor(this, R.color.black_333333), 13)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the request still referenced in requestDisposable is cancelled when the screen is
        // destroyed.
        requestDisposable?.dispose()
    }
}
