/*
 * Confirms and submits an order of one of three kinds, chosen by orderType (1, 2 or 3), using
 * OrderViewModel and CouponViewModel results observed as LiveData. onCreate reads the intent
 * extras, then prepareOrder either requests the exchange preview by moid (type 3) or loads the
 * default address, whose observer runs refreshPrice and queryCoupons. Each price preview goes
 * through renderPrepare, which fills the goods list, the fee rows and the total. Coupon and
 * address choices arrive as EventBus events, update couponNo and re-run refreshPrice. submitOrder
 * checks the preview, address, stock and service times before creating the order, and once orderId
 * is set a later tap pays the existing order instead.
 */
package com.ralvito.jingxuan.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.google.gson.Gson
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.EmojiInputFilter
import com.ralvevel.tools.StatusBarUtils
import com.ralvevel.tools.view.getTrimmedText
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.AddressInfoBean
import com.ralvito.jingxuan.model.ChangeOrderBody
import com.ralvito.jingxuan.model.CouponListBean.DataBean.AllCategoriesBean
import com.ralvito.jingxuan.model.CreateMeasureOrderBody
import com.ralvito.jingxuan.model.CreateOrderNewBean
import com.ralvito.jingxuan.model.EventRefreshShopCart
import com.ralvito.jingxuan.model.EventSelectCoupon
import com.ralvito.jingxuan.model.HpCreateStandOrderBody
import com.ralvito.jingxuan.model.HpOrderPrepareModel
import com.ralvito.jingxuan.model.PrepareGoodsDetailBean
import com.ralvito.jingxuan.ui.adapter.CreateOrderGoodsInfoBinder
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.DateTimeFormats
import com.ralvito.jingxuan.utils.PrefUtils
import com.ralvito.jingxuan.utils.RegionIdLookup
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.view.Dialog.CouponSelectDialog
import com.ralvito.jingxuan.view.OrderFeeView
import com.ralvito.jingxuan.view.SelectPayMethodView
import com.ralvito.jingxuan.viewmodel.CouponViewModel
import com.ralvito.jingxuan.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.activity_create_order.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

/**
 * 确认订单
 */
class CreateOrderActivity : BaseActivity() {
    companion object ActivityLauncher {
        /**
         * Packs the goods list, order type and car flag into the bundle under the same keys that
         * initViews reads back, so a key change must be made in both places.
         */
        fun start(ctx: Context, goodsInfos: ArrayList<CreateOrderNewBean>, orderType: Int,
                  isCar: Boolean) {
            val intent = Intent(ctx, CreateOrderActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("goodsInfos", goodsInfos)
            bundle.putSerializable("orderType", orderType)
            bundle.putBoolean("", isCar)
            intent.putExtras(bundle)
            ctx.startActivity(intent)
        }
    }

    private lateinit var viewModel: OrderViewModel
    private lateinit var couponModel: CouponViewModel
    /**
     * Request items sent with the order; type 3 rebuilds it from the preview in fillChangeOrder,
     * and onDateSelected writes installTime into it.
     */
    private var goodsInfosList = arrayListOf<CreateOrderNewBean>()
    private var goodsInfoJson = ""
    //标准家 1  测量家 2   换货家 3
    private var orderType = 1
    private var isCar = false
    /**
     * Set by the create-order observer; while non-empty, submitOrder pays or re-creates this order
     * instead of building a new one.
     */
    private var orderId: String? = null
    private var addressInfo: AddressInfoBean? = null
    /**
     * Empty means no coupon; renderPrepare and fillChangeOrder also rebuild the goods list only
     * while it is empty, so a coupon-driven re-price keeps the list and the service times already
     * shown.
     */
    private var couponNo = ""
    /**
     * Latest price preview; it stays null until the first result, and submitOrder treats null as a
     * cue to load again.
     */
    private var prepareBean: HpOrderPrepareModel? = null
    private val userId = App.userId
    /**
     * Read on first use only; refreshPrice falls back to it when no address has been loaded or
     * chosen.
     */
    private val defaultCityCode by lazy {
        PrefUtils.getString(this, "CITYCODE", RegionIdLookup.cityCode)
    }
    private var coupons: ArrayList<AllCategoriesBean>? = null
    private val adapter = MultiTypeAdapter()
    private val items = Items()
    /**
     * Adapter position of the last service-time tap, read back by onDateSelected to know which row
     * to update.
     */
    private var position = 0
    //换货订单id
    private var moid = ""


    /**
     * The ViewModels are created in initViews, so it has to run before observeViewModel and
     * prepareOrder touch them; registering on EventBus here pairs with the unregister in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_order)
        EventBus.getDefault().register(this)
        initViews()
        bindListeners()
        observeViewModel()
        prepareOrder()
    }

    /**
     * Clears any coupon first. Type 3 needs no address and previews by the first item's moid, so
     * goodsInfosList must not be empty; other types load the address and its observer then
     * triggers the price preview.
     */
    private fun prepareOrder() {
        couponNo = ""
        if (orderType == 3) {
            moid = goodsInfosList[0].moid
            viewModel.preMeasureToOrder(moid, couponNo)
        } else {
            loadAddress()
        }
    }

    private fun initViews() {
        StatusBarUtils.setStatusBarLightMode(this, PriceFormatter.getColor(this, R.color.white))
        viewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        couponModel = ViewModelProviders.of(this).get(CouponViewModel::class.java)
        // If the goodsInfos extra is missing, this cast throws, so the activity should only be
        // opened through start.
        goodsInfosList =
            intent.getSerializableExtra("goodsInfos") as ArrayList<CreateOrderNewBean>
        orderType = intent.getIntExtra("orderType", 1)
        isCar = intent.getBooleanExtra("", false)
        goodsInfoJson = Gson().toJson(goodsInfosList)
        adapter.items = items
        // The binder reports a row position and a click type, which onServiceTimeClick uses to
        // decide whether to open the date picker.
        adapter.register(PrepareGoodsDetailBean::class.java,
            CreateOrderGoodsInfoBinder { position, type ->
                onServiceTimeClick(position, type)
            })
        rvGoodsList.run {
            setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(this@CreateOrderActivity
                , LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            adapter = this@CreateOrderActivity.adapter
            //去除刷新闪烁效果
            rvGoodsList.itemAnimator = null
        }
        tvTitle.text = ""
        // Type 2 shows the discount rule line and hides the coupon hint, since queryCoupons never
        // loads coupons for it.
        if (orderType == 2) {
            tvDiscountRole.setVisible(true)
            tvHasCoupon.setVisible(false)
        }
        tvProtocol.text = if (orderType == 2) "" else ""
        //下划线及抗锯齿
        tvProtocol.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvProtocol.paint.isAntiAlias = true
    }

    /**
     * 服务时间ui响应
     */
    private fun onServiceTimeClick(position: Int, type: Int) {
        this.position = position
        // Only click type 2 opens the date picker; type 1 is ignored.
        when (type) {
            1 -> {}
            2 -> showDatePicker()
        }
    }

    private fun bindListeners() {
        ivback.setOnClick { finish() }
        base_head.setOnClick {}
        //优惠券
        clDiscount.setOnClick {
            //测量暂无券逻辑
            showCouponDialog()
        }
        tvGoPay.setOnClick {
            submitOrder()
        }
        orderAddress.setOnClick {
            chooseAddress()
        }
        // The 50-character limit matches the counter text in the watcher below; the emoji filter
        // is applied on top of the length limit.
        etRemark.filters = arrayOf(InputFilter.LengthFilter(50), EmojiInputFilter())
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvRemarkNum.text = "${s!!.length}/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //协议
        clProtocol.setOnClick {
            if (orderType != 2) {
                AgreementActivity.launchOfferAgreement(this)
            } else {
                AgreementActivity.launchRegisterAgreement(this)
            }
        }
    }

    private fun observeViewModel() {
        //收货地址
        viewModel.findDefaultAddressResult.observe(this, Observer {
            // The address can be null when the response has no data; refreshPrice then uses
            // defaultCityCode. Coupons are queried again because they are loaded per address.
            if (handleResponse(it)) {
                addressInfo = it!!.resp?.data
                orderAddress.setAddressData(addressInfo)
                refreshPrice()
                queryCoupons()
            }
        })
        //价格预览
        viewModel.orderPrepareResult.observe(this, Observer {
            // Keeps the whole preview so that submitOrder and getSupplyDays can read stock, sale
            // area, markCode and supply periods later.
            if (handleResponse(it)) {
                prepareBean = it!!.resp
                renderPrepare(prepareBean!!)
            }
        })
        //提交订单
        viewModel.createOrderResult.observe(this, Observer {
            // Posts a cart refresh, then stores orderId so a repeated tap pays the same order. Any
            // method other than WeChat goes to Alipay, and App.payOrderType is 1 for types 1 and 3
            // and 2 for type 2.
            if (handleResponse(it)) {
                //刷新购物车
                EventBus.getDefault().post(EventRefreshShopCart())
                orderId = it!!.resp?.data?.id
                when (selectPayMethod.getPayMethodEnum()) {
                    SelectPayMethodView.PayMethod.WE_CHAT -> {
                        viewModel.payByWeChat(this@CreateOrderActivity, it.resp?.data)
                    }
                    else -> {
                        viewModel.payByAlipay(this@CreateOrderActivity, it.resp?.data)
                    }
                }
                if (orderType == 1 || orderType == 3) {
                    App.payOrderType = 1
                } else {
                    App.payOrderType = 2
                }
            }
        })
        //优惠券
        couponModel.getHpCouponListResult().observe(this, Observer {
            // Stores the list for showCouponDialog and the coupon event handler, which look
            // coupons up by couponNo.
            if (handleResponse(it)) {
                coupons = it?.resp?.data?.allCategories
                showCoupons(coupons)
            }
        })
    }

    /**
     * 标准家和换货家请求优惠券数据
     */
    private fun queryCoupons() {
        // Types 1 and 3 load coupons; type 2 has no coupon request, so its coupon views are left
        // unset.
        when (orderType) {
            //标准家   换货家
            1, 3 -> {
                couponModel.loadHpCouponList(userId, goodsInfosList)
            }
        }
    }

    /**
     * Type 3 is handed to fillChangeOrder. For types 1 and 2, each goods row is tagged with the
     * order type and the install flag of the matching request item, the sale check switches the
     * error banner and the pay button colour, and the fee rows come from preparePrice for type 1
     * or preMeasurePrice for type 2.
     */
    private fun renderPrepare(bean: HpOrderPrepareModel) {
        if (orderType == 2) {
            clDelivery.setGone()
        }
        //换货
        if (orderType == 3) {
            fillChangeOrder(bean)
            return
        }
        val goods = bean.data?.goodsDetails
        goods?.forEach {
            it.orderType = orderType
            //1购买， 0不买
            it.install = getInstallFlag(it.id)
        }
        if (bean.data.isCanSale) {
            clAddressError.setGone()
            tvGoPay.setBackgroundColor(PriceFormatter.getColor(this, R.color.color_ff9a15))
        } else {
            clAddressError.visibility = View.VISIBLE
            svParent.scrollTo(0, PriceFormatter.dpToPx(this, 10f))
            tvGoPay.setBackgroundColor(PriceFormatter.getColor(this, R.color.black_999999))
        }
        var priceMap = mapOf<String, String>()
        var actualPrice = ""
        // Mirrors the preview's isCanSale onto the address object; it is false when there is no
        // preview data.
        addressInfo?.canBuyInArea = prepareBean != null && prepareBean?.data != null
                && prepareBean!!.data.isCanSale
        when (orderType) {
            1 -> {
                priceMap = bean.data.preparePrice.convertPriceToMap()
                actualPrice = bean.data.preparePrice.payPrice
            }
            2 -> {
                priceMap = bean.data.preMeasurePrice.convertPriceToMap()
                actualPrice = bean.data.preMeasurePrice.actualPrice
            }
        }
        // An empty couponNo means a fresh load from address or start-up, so the address view and
        // goods rows are reset; after a coupon change only the prices below are redrawn.
        if (couponNo.isEmpty()) {
            orderAddress.setAddressData(addressInfo)
            items.clear()
            if (!goods.isNullOrEmpty()) {
                items.addAll(goods)
                adapter.notifyDataSetChanged()
            }
        }
        // Fee rows are rebuilt in the map's key order, one OrderFeeView per entry; an empty map
        // leaves the previous rows on screen.
        if (priceMap.isNotEmpty()) {
            val key = ArrayList(priceMap.keys)
            llFeeParent.removeAllViews()
            for (pos in 0 until priceMap.size) {
                val feeView = OrderFeeView(this)
                llFeeParent.addView(feeView)
                feeView.setFeeData(key[pos], priceMap[key[pos]]!!)
            }
        }
        tvTotal.text = PriceFormatter.formatPrice(actualPrice)
    }

    //填充换货订单的数据
    private fun fillChangeOrder(bean: HpOrderPrepareModel) {
        // Rebuilds the request list from the preview so that submitOrder can send the first item;
        // the third constructor argument is "1" for the first item and "0" for every other.
        goodsInfosList.clear()
        bean.data.goodsDetails.forEachIndexed { index, good ->
            goodsInfosList.add(CreateOrderNewBean(good.id, good.num.toString(),
                    if (index == 0) "1" else "0", good.price))
        }
        bean.data.goodsDetails.first()

        //换货家不需要选择地址
        orderAddress.setAddressData(bean.data.measureAddress)

        val goods = bean.data?.goodsDetails
        // Only the first row gets a label that depends on whether its type is 34; all later rows
        // get the same fixed value.
        goods?.forEachIndexed { index, good ->
            good.orderType = orderType
            good.install =
                    if (index == 0) {
                        if (good.type.toInt() == 34) "" else ""
                    } else {
                        ""
                    }
        }
        if (couponNo.isEmpty()) {
            items.clear()
            if (!goods.isNullOrEmpty()) {
                items.addAll(goods)
                adapter.notifyDataSetChanged()
            }
        }
        // Exchange prices come straight from data rather than from a nested price object, and the
        // total uses data.actualPrice.
        val priceMap = bean.data.convertPriceToMap()
        if (priceMap.isNotEmpty()) {
            val key = ArrayList(priceMap.keys)
            llFeeParent.removeAllViews()
            for (pos in 0 until priceMap.size) {
                val feeView = OrderFeeView(this)
                llFeeParent.addView(feeView)
                feeView.setFeeData(key[pos], priceMap[key[pos]]!!)
            }
        }
        tvTotal.text = PriceFormatter.formatPrice(bean.data.actualPrice)
        // For type 3 this is where coupons are first requested, since no address load happens; a
        // re-price caused by a coupon choice skips it.
        if(couponNo.isEmpty()){
            queryCoupons()
        }
    }

    /**
     * 展示优惠券
     */
    private fun showCoupons(list: List<AllCategoriesBean>?) {
        // A null or empty list sets the exact text that showCouponDialog compares against to block
        // the dialog.
        if (list.isNullOrEmpty()) {
            tvHasCoupon.text = "无可用优惠券"
            tvHasCoupon.setTextColor(PriceFormatter.getColor(this, R.color.black_999999))
            tvHasCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tvHasCoupon.text = ""
        }
        tvDiscountRole.setVisible(true)
        tvDiscountRole.text = ""
    }

    private fun showCouponDialog() {
        //无优惠券弹窗逻辑控制
        if (orderType == 1 || orderType == 3) {
            if (tvHasCoupon.visibility == View.VISIBLE) {
                if (tvHasCoupon.getTrimmedText() != "无可用优惠券") {
                    CouponSelectDialog(this, coupons!!) {}.show()
                }
            }
        }
    }

    /**
     * Checks run in order and each failure shows a toast and returns: missing preview, area not
     * for sale (skipped for type 3), an order already created, missing address, stock, and service
     * times. Only then is the body for the order type built and sent.
     */
    private fun submitOrder() {
        // With no preview yet, tapping pay re-runs prepareOrder, which also clears any chosen
        // coupon.
        if (prepareBean == null) {
            ToastUtil.showText("")
            prepareOrder()
            return
        }
        //换货不关心区域是否可卖
        if (prepareBean != null && !prepareBean!!.data.isCanSale) {
            if (orderType != 3) {
                ToastUtil.showText("当前区域不可卖")
                return
            }
        }

        // Paying again does not create a new order: types 1 and 3 pay the stored order, while type
        // 2 calls reCreateOrder with it.
        if (!orderId.isNullOrEmpty()) {
            when (orderType) {
                1, 3 -> {
                    showProgressDialog()
                    viewModel.payOrder(selectPayMethod.getPayMethod(), orderId!!)
                }
                2 -> {
                    showProgressDialog()
                    viewModel.reCreateOrder(selectPayMethod.getPayMethod(), orderId!!)
                }
            }
            return
        }
        if (addressInfo == null && orderType != 3) {
            ToastUtil.showText("")
            return
        }
        if (prepareBean?.data?.isCanSale != true && orderType != 3) {
            ToastUtil.showResString(R.string.select_area_error)
            return
        }
        // Stock is checked with isStock for type 1 and measureStock for type 2; type 3 is not
        // stock-checked here.
        if (prepareBean?.data?.isStock != true && orderType == 1) {
            ToastUtil.showText("")
            return
        }
        if (prepareBean?.data?.measureStock() != true && orderType == 2) {
            ToastUtil.showText("")
            return
        }
        // Fails when any request item marked for install still has no installTime.
        if (isInstallTimeValid().not()) {
            ToastUtil.showText("请选择服务时间")
            return
        }
        val remark = etRemark.getTrimmedText()
        when (orderType) {
            1 -> {
                val body = HpCreateStandOrderBody()
                body.goodsInfos = goodsInfosList
                body.area = addressInfo!!.cityCode
                body.userId = userId
                body.userName = addressInfo!!.consigneeName
                // The address sent is the area and street address joined with no separator.
                body.address = addressInfo!!.area + addressInfo!!.address
                body.userTel = addressInfo!!.consigneePhone
                body.payMethod = selectPayMethod.getPayMethod()
                body.remarks = remark
                body.coupon = couponNo
                body.markCode = prepareBean!!.data.markCode
                body.setIsCar(isCar)
                showProgressDialog()
                viewModel.createStandOrder(body)
            }
            2 -> {
                val body = CreateMeasureOrderBody()
                body.userId = userId
                body.userTel = addressInfo!!.consigneePhone
                body.userName = addressInfo!!.consigneeName
                body.address = addressInfo!!.area + addressInfo!!.address
                // The measure order carries only the first item's SKU and appointment time, with
                // the service count fixed at one.
                body.goodsSkuId = goodsInfosList[0].goodsSkuId
                body.remarks = remark
                body.markCode = prepareBean!!.data.markCode
                body.paymentMethod = selectPayMethod.getPayMethod()
                body.appointmentTime = goodsInfosList[0].installTime
                body.serviceNum = "1"
                body.areaCode = addressInfo!!.cityCode
                // Reports whether the address view is currently showing the default address.
                body.addressIsDefault = if (orderAddress.isDefaultShown()) "1" else "0"
                if (!body.appointmentTime.isNullOrEmpty()) {
                    showProgressDialog()
                    viewModel.createMeasureOrder(body)
                } else ToastUtil.showText("请选择服务时间")
            }
            3 -> {
                val body = ChangeOrderBody()
                body.moid = moid
                body.payMethod = selectPayMethod.getPayMethod()
                body.coupon = couponNo
                body.remarks = remark
                body.markCode = prepareBean!!.data.markCode
                // The exchange order sends only the first request item, which fillChangeOrder
                // built from the preview.
                body.mcoGoods = listOf(goodsInfosList[0])
                showProgressDialog()
                viewModel.changeMeasureOrder(body)
            }
        }
    }

    private fun chooseAddress() {
        //换货单无需地址
        if (orderType == 3) return
        // When the view offers adding a new address, the add screen opens with isIsDefault set;
        // otherwise the address list opens in selection mode. A chosen address is handled by
        // onEvent(AddressInfoBean).
        if (orderAddress.isSelectAddressShown()) {
            startActivity(Intent(this, NewAddAddressActivity::class.java).putExtra("isIsDefault", true))
        } else {
            val intent = Intent(this, MyAddressActivity::class.java)
            intent.putExtra("address_can_select", true)
            startActivity(intent)
        }
    }

    private fun loadAddress() {
        showProgressDialog()
        viewModel.loadDefaultAddress(userId)
    }

    private fun refreshPrice() {
        showProgressDialog()
        // Type 2 ignores couponNo, and type 3 does not use the city code at all.
        val cityCode = if (addressInfo != null) addressInfo!!.cityCode else defaultCityCode
        when (orderType) {
            1 -> viewModel.prepareOrder(goodsInfosList, cityCode, userId, couponNo)
            2 -> viewModel.prepareMeasureOrder(goodsInfosList, userId, cityCode)
            3 -> viewModel.preMeasureToOrder(moid, couponNo)
        }
    }

    /**
     * A couponNo of "0" clears the coupon. Otherwise the hint shows the matching coupon's
     * denomination and type, and couponNo is stored before re-pricing so that renderPrepare keeps
     * the goods rows. coupons must not be null here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(bean: EventSelectCoupon) {
        if (bean.couponNo != "0") {
            val realBean = coupons!!.firstOrNull { it.couponNo == bean.couponNo }
            realBean?.run {
                tvHasCoupon.text = "${denomination}${couponType}"
            }
            couponNo = bean.couponNo
            refreshPrice()
            return
        }
        tvHasCoupon.text = ""
        couponNo = ""
        refreshPrice()
    }

    /**
     * A new address clears the coupon because coupons are reloaded for it, then re-prices and
     * queries coupons again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(bean: AddressInfoBean) {
        addressInfo = bean
        orderAddress.setAddressData(bean)
        couponNo = ""
        refreshPrice()
        queryCoupons()
    }

    //实例化日期选择器
    private fun showDatePicker() {
        // The range starts at getStartCalendar and ends 30 days later, with the picker opening on
        // today.
        val pvTime = com.bigkoo.pickerview.TimePickerView.Builder(this,
            com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener { date, _ -> onDateSelected(date) })
            .setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY)
            .setSubmitColor(PriceFormatter.getColor(this, R.color.color_ff9a15))
            .setCancelColor(PriceFormatter.getColor(this, R.color.gray_666666))
        val startDate = getStartCalendar()
        val endDate = getStartCalendar()
        endDate.add(Calendar.DATE, 30)
        pvTime.setRangDate(startDate, endDate).setDate(Calendar.getInstance()).build().show()
    }

    //可选服务日期的起始日
    private fun getStartCalendar(): Calendar {
        // Type 2 starts tomorrow. Other types start after the longest supply period; for example,
        // a maximum endDate of 5 gives today plus 5 days, and the picker range then ends 35 days
        // from today.
        val calendar = Calendar.getInstance()
        if (orderType == 2) {
            calendar.add(Calendar.DATE, 1)
        } else {
            calendar.add(Calendar.DATE, getSupplyDays())
        }
        return calendar
    }

    /**
     * Returns the largest goodsSimpleSupplyPeriod.endDate across the preview's goods, or 0 with no
     * preview or only non-positive values, truncated to Int.
     */
    private fun getSupplyDays(): Int {
        var maxDay = 0L
        if (prepareBean != null) {
            prepareBean!!.data.goodsDetails.forEach { good ->
                val period = good.goodsSimpleSupplyPeriod.endDate
                if (period > maxDay) maxDay = period
            }
        }
        return maxDay.toInt()
    }

    /**
     * Updates the tapped row's hint and service time, redraws only that row, then copies the date
     * into the request item with the same SKU id; first throws if no request item matches.
     */
    private fun onDateSelected(date: Date) {
        val serviceTime = DateTimeFormats.formatTimestamp(date.time, "yyyy-MM-dd")
        val dataBean = items[position]
        if (dataBean is PrepareGoodsDetailBean) {
            dataBean.hintInfo = "*特别提示：安装服务将在测量服务完成后，进行预约。"
            dataBean.serviceTime = serviceTime
            adapter.notifyItemChanged(position)
            val order = goodsInfosList.first { it.goodsSkuId == dataBean.id }
            order.installTime = serviceTime
        }
    }

    /**
     * True when no request item has install "1" with an empty installTime, which includes an empty
     * list.
     */
    private fun isInstallTimeValid(): Boolean {
        return goodsInfosList.none {
            it.installTime.isNullOrEmpty() && it.install == "1"
        }
    }

    //获取安装标记
    private fun getInstallFlag(goodsSkuId: String): String {
        // Returns the install flag of the first request item with this SKU id, or "0" when none
        // matches.
        goodsInfosList.forEach { bean ->
            if (bean.goodsSkuId == goodsSkuId) {
                return bean.install
            }
        }
        return "0"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate so the destroyed activity no longer receives
        // coupon or address events.
        EventBus.getDefault().unregister(this)
    }
}
