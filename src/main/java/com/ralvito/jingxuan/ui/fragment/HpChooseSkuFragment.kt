/*
 * Bottom-sheet dialog where the user picks one option per attribute group, sets quantity and
 * install service, then orders, adds to cart or books customization through the host
 * HpGoodsDetailActivity. Each option is keyed "group:item" with 1-based indices, and mapping keys
 * join such parts with commas, so availability comes from substring matching. Clicks go through
 * handleSkuClick, then refreshSkuStates recolours options and updateSelection shows price, image
 * and stock. Stage one picks options and stage two shows services and quantity; onSubmit
 * dispatches on the clicked button's label. Dismissal saves the selection to the host, and
 * restoreSelection replays it on the next build.
 */
package com.ralvito.jingxuan.ui.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.newboom.base.utils.PriceFormatter
import com.ralvevel.tools.view.getTrimmedText
import com.ralvevel.tools.view.setGone
import com.ralvevel.tools.view.setOnClick
import com.ralvevel.tools.view.setVisible
import com.ralvevel.tools.view.show
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CreateOrderNewBean
import com.ralvito.jingxuan.model.HpGoodInfoDataBean
import com.ralvito.jingxuan.model.SkuDataBean
import com.ralvito.jingxuan.ui.activity.CommonWebActivity
import com.ralvito.jingxuan.ui.activity.CreateOrderActivity
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.ScreenUtils
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.utils.image.ImageLoaders
import com.ralvito.jingxuan.view.ShowSkuItemView
import com.ralvito.jingxuan.view.ShowSkuView
import java.math.BigDecimal
import kotlin.properties.Delegates

//商品详情 - 选择规格尺寸 批量购买 立即购买
class HpChooseSkuFragment : DialogFragment() {

    companion object {

        /**
         * newInstance
         *
         * @param number int
         * @return HpChooseSkuFragment
         */
        fun newInstance(number: Int): HpChooseSkuFragment {
            val fragment = HpChooseSkuFragment()
            val args = Bundle()
            args.putInt("num", 1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Host screen, set in onActivityCreated; it supplies the product and SKU data and receives the
     * selection back on dismiss.
     */
    private var goodsDetailActivity: HpGoodsDetailActivity? = null//上一级activity
    /**
     * Set in showPartTwoView when measuring is offered without installing; it makes the install
     * row tappable and gates cart and buy-now behind the install hint.
     */
    private var hasMeasureOnly = false//仅有测量服务
    private lateinit var goodBean: HpGoodInfoDataBean
    private lateinit var skuDataBean: SkuDataBean
    /**
     * Id of the mapping last matched in updateSelection; it is sent with cart and order requests.
     */
    private var selectedSkuId = ""

    /**
     * One view per attribute group in the order of skuDataBean.attributes, so list index i is
     * group number i+1 in every key.
     */
    private var skuViews = arrayListOf<ShowSkuView>()//所有Sku
    /**
     * Mapping keys, each a comma-joined list of "group:item" parts; only keys of mappings flagged
     * sellable also go into sellableSkuKeys, which isSkuComplete checks.
     */
    private var allSkuKeys = arrayListOf<String>()//SKU所有集合
    private var sellableSkuKeys = arrayListOf<String>()//售卖的SKU集合
    /**
     * Option keys that appear in no mapping key at all; rebuilt by refreshUnselectable.
     */
    private var unselectableSkus = arrayListOf<String>()//不能选中的SKU集合

    /**
     * At most one key per group, kept that way by handleSkuClick; it drives filtering, state
     * refresh and the saved selection.
     */
    private var selectedKeys = arrayListOf<String>()//选中的SKU
    /**
     * Holds a single option clicked while it exists in no mapping; notifySelection saves it in
     * place of selectedKeys.
     */
    private var tempSelectedKeys = arrayListOf<String>()//临时选中的SKU
    /**
     * Stock of the matched mapping; refreshQuantityButtons caps selectedNum at it.
     */
    private var stock = 1//商品库存
    /**
     * Set from goodBean.install in showPartTwoView and added to the unit price while the install
     * icon is selected.
     */
    private var installPrice = "0"//安装服务价格

    /**
     * Every assignment recomputes the total price, which reads the view, so these must only be
     * assigned once the view exists.
     */
    private var selectedPrice: String by Delegates.observable("") { _, _, _ -> updateTotalPriceText() }//选择商品的单价
    private var selectedNum: Int by Delegates.observable(1) { _, _, _ -> updateTotalPriceText() }//选择商品的数量

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog!!.window!!
        val fl: ViewGroup = window.findViewById<ViewGroup>(android.R.id.content)!!
        val view = inflater.inflate(R.layout.choose_sku_dialog_fragment, fl, false)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Integer division comes first: a 1920-pixel screen gives 1920 / 5 * 3 = 1152.
        params.height = (ScreenUtils.getScreenHeight() / 5) * 3
        window.attributes = params
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomDialogAnimation
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the dialog is hosted by any other activity.
        goodsDetailActivity = activity as HpGoodsDetailActivity
        goodsDetailActivity!!.mGoodsId = goodsDetailActivity!!.getGoodsId()
        // Without product data the host is closed and no SKU setup runs.
        if (goodsDetailActivity!!.getGoodBeanInfo() == null) {
            ToastUtil.showText("商品数据出错")
            goodsDetailActivity!!.finish()
            return
        }
        goodBean = (goodsDetailActivity as HpGoodsDetailActivity).getGoodBeanInfo()!!
        skuDataBean = (goodsDetailActivity as HpGoodsDetailActivity).getSkuBean()
        // Setup runs here because initSkus needs the view from onCreateView; click handlers are
        // bound after the SKU rows exist.
        initSkus()
        bindClickListeners()
    }

    /**
     * 初始化所有Sku
     */
    private fun initSkus() {
        // Example: mappings "1:1,2:1" (sellable) and "1:2,2:1" (not) put both keys in allSkuKeys
        // but only the first in sellableSkuKeys. The lists are appended to without clearing.
        skuDataBean.mapping
                .filter { it.isSell }
                .forEach { sellableSkuKeys.add(it.key) }
        skuDataBean.mapping.forEach { allSkuKeys.add(it.key) }
        showFirstSkuPrice()
        //显示当前规格型号服务
        val server = goodBean.server
        // When measureService is 0 the total-price row stays hidden.
        if (server.measureService == 0) {//不支持测量服务 隐藏总价
            requireView().findViewById<View>(R.id.clTotalPrice)!!.setGone()
        }
        //先渲染左右结构的Sku
        requireView().findViewById<LinearLayout>(R.id.llSkuShow)!!.removeAllViews()
        // Each attribute group becomes a row; its click callback passes group and item indices,
        // both 0-based.
        skuDataBean.attributes.forEach {
            val showSkuView = ShowSkuView(goodsDetailActivity!!)
            showSkuView.setShowData(it)
            showSkuView.setOnItemClick { skuPos, skuSub -> handleSkuClick(skuPos, skuSub) }
            requireView().findViewById<LinearLayout>(R.id.llSkuShow)!!.addView(showSkuView)
            skuViews.add(showSkuView)
        }
        // Order matters: the picker stage is shown, every option is marked by whether any mapping
        // contains it, and only then are saved keys replayed, since handleSkuClick reads
        // unselectableSkus and skuViews.
        showPartOneView()
        refreshUnselectable()
        restoreSelection()
    }

    //显示初始数据第一个商品的信息
    private fun showFirstSkuPrice() {
        // With no mappings nothing is shown or changed.
        val mapping = skuDataBean.mapping.firstOrNull()
        //显示商品默认价格
        if (mapping != null) {
            requireView().findViewById<View>(R.id.tvYx)!!.show()
            // Clearing the chosen-attributes text and showing tvYx marks the no-selection state;
            // assigning selectedPrice also refreshes the total.
            requireView().findViewById<TextView>(R.id.tvSelectedAttr)!!.text = ""
            requireView().findViewById<TextView>(R.id.tvGoodPrice)!!.text = PriceFormatter.format(mapping.price)
            selectedPrice = mapping.price
            ImageLoaders.load(mapping.pic, requireView().findViewById(R.id.ivGoodsImage)!!)
        }
    }

    //更改商品选中状态 skuPosition:第几组SKU subPosition:SKU下标
    @SuppressLint("SetTextI18n")
    private fun handleSkuClick(skuPosition: Int, subPosition: Int) {
        val showSkuItemView = skuViews[skuPosition].mItemList[subPosition]
        // Converts to the 1-based key form, e.g. group 0, item 1 gives "1:2".
        val key = "${(skuPosition + 1)}:${subPosition + 1}"
        // An option found in no mapping resets the whole selection: it becomes the only
        // highlighted option, kept in tempSelectedKeys so it survives a dismiss, or is cleared if
        // it was already highlighted; selectedKeys stays empty, so updateSelection falls back to
        // the first mapping.
        if (unselectableSkus.contains(key)) {
            selectedKeys.clear()
            tempSelectedKeys.clear()
            // Read before refreshUnselectable, which resets every option to SELECTABLE or
            // NOT_SELECTABLE.
            val isSelected = showSkuItemView.isItemSelected()//记录点击前的SKU状态
            refreshUnselectable()//刷新SKU状态
            if (isSelected) {//之前已选中 设置成未选中
                showSkuItemView.setShowState(ShowSkuItemView.ShowState.NOT_SELECTABLE)
                requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.text = "下一步"
            } else {//之前未选中 设置成选中
                requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.text = "下一步"
                tempSelectedKeys.add(key)
                showSkuItemView.setShowState(ShowSkuItemView.ShowState.SELECTED)
            }
            updateSelection()//更新选中信息
            return
        }
        tempSelectedKeys.clear()
        requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.text = "下一步"
        when (showSkuItemView.showState) {
            // A greyed but existing option drops every other choice and becomes the only selected
            // key.
            ShowSkuItemView.ShowState.NOT_SELECTABLE -> {//不可选中->选中
                refreshUnselectable()//刷新SKU状态
                selectedKeys.clear()
                selectedKeys.add(key)
            }
            ShowSkuItemView.ShowState.SELECTABLE -> {//可选中
                // Replaces this group's earlier choice, found by its leading group number, so each
                // group keeps at most one key.
                val indexOfFirst = selectedKeys.indexOfFirst { it.startsWith((skuPosition + 1).toString()) }
                if (indexOfFirst != -1) {
                    selectedKeys.removeAt(indexOfFirst)
                }
                selectedKeys.add(key)
            }
            ShowSkuItemView.ShowState.SELECTED -> {//选中->取消选中
                selectedKeys.remove(key)
            }
            else -> {
            }
        }
        // Recolouring must precede updateSelection, which reads the items' selected state to build
        // the attribute text.
        refreshSkuStates()
        updateSelection()
    }

    /**
     * 更新所有SKU状态 是否能选取
     */
    private fun refreshSkuStates() {
        // An option is selectable when some mapping key contains it together with the choices of
        // every other group; its own group's choice is left out so switching within a group stays
        // possible. E.g. with ["1:2","2:1"], item "2:3" is tested against ["1:2","2:3"].
        skuViews.forEachIndexed { i, view ->
            val skuName = i + 1
            val temp = ArrayList(selectedKeys)//当前选中的所有SKU
            //例如选中尺码为 3:2 换尺码选择尺码为 2:1 需要将当前尺码也加入判断条件把3:2排除
            val index = temp.indexOfFirst { it.startsWith(skuName.toString()) }
            if (index != -1) temp.removeAt(index)//移除时实际是保留没选中尺码的条件 例如进行尺码点击时 3:2 被保留
            view.mItemList.forEachIndexed subItem@{ j, skuItemView ->
                val skuSubName = j + 1
                val key = "$skuName:$skuSubName"
                val all = ArrayList(temp)
                all.add(key)
                val filterSkus = filterSkus(all)
                if (filterSkus.isNotEmpty()) {
                    skuItemView.setShowState(ShowSkuItemView.ShowState.SELECTABLE)//可选中状态
                } else {
                    skuItemView.setShowState(ShowSkuItemView.ShowState.NOT_SELECTABLE)//不可选中
                }
            }
        }
        // Selected keys are painted last so they override the SELECTABLE state set above.
        selectedKeys.forEach {
            val info = it.split(":")
            skuViews[info[0].toInt() - 1].mItemList[info[1].toInt() - 1].setShowState(ShowSkuItemView.ShowState.SELECTED)//选中状态
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelection() {
        // With selectedKeys empty every key matches and the first is used.
        val filterSkus = filterSkus(selectedKeys)
        if (filterSkus.isNotEmpty()) {//匹配到SKU 展示对应数据
            // The first match is taken even when several mappings still fit a partial selection.
            val goodsId = filterSkus[0]
            requireView().findViewById<View>(R.id.tvYx)!!.setGone()
            val mapping = skuDataBean.mapping.firstOrNull { it.key == goodsId }
            //显示选中商品价格
            if (mapping != null) {
                requireView().findViewById<TextView>(R.id.tvGoodPrice)!!.text = PriceFormatter.format(mapping.price)
                selectedPrice = mapping.price
                ImageLoaders.load(mapping.pic, requireView().findViewById(R.id.ivGoodsImage)!!)
                // A matched mapping resets the quantity to 1 and takes its stock, then the
                // quantity buttons are re-capped.
                stock = mapping.stock
                selectedNum = 1
                requireView().findViewById<TextView>(R.id.tvGoodsNum)!!.text = selectedNum.toString()
                requireView().findViewById<TextView>(R.id.tvInstallNum)!!.text = selectedNum.toString()
                refreshQuantityButtons()
                selectedSkuId = mapping.id
                goodsDetailActivity?.mGoodsId = mapping.id
            }
        } else {//未获取到ID 展示第一条数据
            showFirstSkuPrice()
        }
        // Texts of highlighted options in group order joined with "; ", e.g. "Red" and "L" give
        // "Red; L".
        var attribute = ""
        skuViews.forEach { view ->
            view.mItemList.forEach {
                if (it.isItemSelected()) {
                    attribute += "${it.getTrimmedText()}; "
                }
            }
        }
        attribute = attribute.dropLast(2)//去掉最后'; '
        // No highlighted option restores the default first-mapping view and tvYx.
        if (attribute.isEmpty()) {
            showFirstSkuPrice()
        }
        requireView().findViewById<TextView>(R.id.tvSelectedAttr)!!.text = attribute
        requireView().findViewById<TextView>(R.id.tvSelectedSku)!!.text = attribute
        goodsDetailActivity?.updateSelectedAttr(attribute)
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.ivClose)!!.setOnClick { dismissSelf() }//关闭弹出框
        // Both bottom buttons route by their current label, so the labels set in showPartOneView,
        // showPartTwoView and handleSkuClick must match the cases in onSubmit.
        requireView().findViewById<TextView>(R.id.tvGoodRed)!!.setOnClickListener { onSubmit(requireView().findViewById<TextView>(R.id.tvGoodRed)!!.getTrimmedText()) }
        requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.setOnClickListener { onSubmit(requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.getTrimmedText()) }
        // Tapping the spec row returns to the picker stage.
        requireView().findViewById<ConstraintLayout>(R.id.clSelectSku)!!.setOnClick { showPartOneView() }//选择规格/数量
        requireView().findViewById<TextView>(R.id.tvProductManage)!!.setOnClick {
            CommonWebActivity.start(goodsDetailActivity,
                    "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "")
        }//产品经理
        requireView().findViewById<ImageView>(R.id.ivSubGoods)!!.setOnClickListener {
            // The button's selected flag, kept by refreshQuantityButtons, serves as its enabled
            // state.
            if (it.isSelected) changeQuantityFlag(false)
        }//减少数量
        requireView().findViewById<ImageView>(R.id.ivAddGoods)!!.setOnClickListener {
            if (it.isSelected) changeQuantityFlag(true)
        }//增加数量
        requireView().findViewById<ConstraintLayout>(R.id.clInstallService)!!.setOnClick {
            // Outside the measure-only case the install row ignores taps.
            if (hasMeasureOnly) {
                setInstallSelected(!requireView().findViewById<ImageView>(R.id.ivInstallService)!!.isSelected)
            }
        }//仅展示测量服务时需要单独处理点击事件
        requireView().findViewById<TextView>(R.id.tvServiceNote)!!.setOnClick {
            goodsDetailActivity?.openServiceDesc()
        }//测量/安装服务说明
    }

    /**
     * 变更购买数量
     *
     * @param ifAdd 是否是增加
     */
    @SuppressLint("SetTextI18n")
    private fun changeQuantityFlag(ifAdd: Boolean) {
        // Decreasing stops at 1; increasing is capped afterwards by refreshQuantityButtons at the
        // current stock.
        when (ifAdd) {//增加
            true -> {
                selectedNum += 1
                requireView().findViewById<TextView>(R.id.tvGoodsNum)!!.text = "$selectedNum"
            }
            false -> {//减少
                if (selectedNum > 1) {
                    selectedNum -= 1
                    requireView().findViewById<TextView>(R.id.tvGoodsNum)!!.text = "$selectedNum"
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tvInstallNum)!!.text = "" + selectedNum
        refreshQuantityButtons()
    }

    private fun updateTotalPriceText() {
        // An empty unit price skips the update; a non-numeric price or install price makes the
        // BigDecimal constructor throw NumberFormatException.
        selectedPrice.takeIf { it.isNotEmpty() } ?: return
        val number = BigDecimal(selectedNum)
        var price = BigDecimal(selectedPrice)
        if (requireView().findViewById<ImageView>(R.id.ivInstallService)!!.isSelected) {
            price += BigDecimal(installPrice)
        }
        // Quantity times unit price plus install price when selected, e.g. 3 × (10 + 5) = 45.
        val total = number * price
        requireView().findViewById<TextView>(R.id.tvTotalPrice)!!.text = PriceFormatter.format(total.toString())
    }

    /**
     * 过滤出指定的SKU
     */
    private fun filterSkus(list: ArrayList<String>): ArrayList<String> {
        // Keeps keys containing every given part as a substring; e.g. ["1:2"] over "1:2,2:1" and
        // "1:1,2:1" leaves only "1:2,2:1". An empty list returns a copy of all keys.
        var filterList = ArrayList(allSkuKeys)
        list.indices.forEach { filterList = ArrayList(filterList.filter { e -> e.contains(list[it]) }) }
        return filterList
    }

    private fun showPartOneView() {
        // Picker stage: only the yellow button shows, labelled as the next-step action that
        // onSubmit sends to validateAndSubmit.
        requireView().findViewById<View>(R.id.scPartOne)!!.setVisible(true)
        requireView().findViewById<View>(R.id.svPartTwo)!!.setVisible(false)
        requireView().findViewById<View>(R.id.tvGoodRed)!!.setVisible(false)//隐藏批量购买
        requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.text = "下一步"
    }

    @SuppressLint("SetTextI18n")
    private fun showPartTwoView() {
        requireView().findViewById<View>(R.id.scPartOne)!!.setVisible(false)
        requireView().findViewById<View>(R.id.svPartTwo)!!.setVisible(true)
        // measureService 0 leaves one button for booking customization; any other value shows both
        // buy-now and add-to-cart.
        when (goodBean.server.measureService) {
            0 -> {
                requireView().findViewById<View>(R.id.tvGoodRed)!!.setVisible(false)//隐藏批量购买
                requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.text = "预约定制"
            }
            else -> {
                requireView().findViewById<View>(R.id.tvGoodRed)!!.setVisible(true)
                requireView().findViewById<TextView>(R.id.tvGoodRed)!!.text = "立即购买"
                requireView().findViewById<TextView>(R.id.tvGoodYellow)!!.text = "加入购物车"
            }
        }
        // Measuring is always shown as chosen in this stage.
        requireView().findViewById<ImageView>(R.id.ivMeasureService)!!.isSelected = true
        // When install data exists its price joins the total and install starts selected; the
        // service branch below may still deselect it.
        if (goodBean.install != null) {//可提供安装服务
            installPrice = goodBean.install.price
            setInstallSelected(true)
            requireView().findViewById<TextView>(R.id.tvInstallPrice)!!.text = "" + PriceFormatter.format(goodBean.install.price) + ""
        }
        val server = goodBean.server
        // Both services: notes hidden. Measuring only: measuring row hidden, install off but
        // toggleable. Installing only: install row hidden. Otherwise install selected.
        if (server.measureService == 1 && server.installService == 1) {//测量安装隐藏说明
            requireView().findViewById<View>(R.id.clServiceRoot)!!.setVisible(false)
        } else if (server.measureService == 1 && server.installService == 0) {//仅有测量服务
            requireView().findViewById<View>(R.id.clMeasureService)!!.setGone()
            hasMeasureOnly = true
            setInstallSelected(false)
        } else if (server.measureService == 0 && server.installService == 1) {//仅有安装服务
            requireView().findViewById<View>(R.id.clInstallService)!!.setGone()
        } else {
            setInstallSelected(true)
        }
        refreshQuantityButtons()
    }

    /**
     * 设置购买安装选中效果
     *
     * @param ifSelected 是否选中
     */
    private fun setInstallSelected(ifSelected: Boolean) {
        // The total depends on this flag, so it is recomputed at once.
        requireView().findViewById<ImageView>(R.id.ivInstallService)!!.isSelected = ifSelected
        requireView().findViewById<TextView>(R.id.tvInstallName)!!.isSelected = ifSelected
        updateTotalPriceText()
    }

    /**
     * 刷新数量按钮状态
     */
    private fun refreshQuantityButtons() {
        // At or above stock the quantity is forced to stock and the add button disabled; e.g.
        // stock 5 with quantity 6 becomes 5.
        requireView().findViewById<ImageView>(R.id.ivSubGoods)!!.isSelected = selectedNum > 1
        if (selectedNum < stock) {
            requireView().findViewById<ImageView>(R.id.ivAddGoods)!!.isSelected = true
        } else {
            selectedNum = stock
            requireView().findViewById<ImageView>(R.id.ivAddGoods)!!.isSelected = false
        }
    }

    /**
     * 刷新所有SKU状态 是否能选取
     */
    private fun refreshUnselectable() {
        // Rebuilt from scratch: an option is NOT_SELECTABLE and listed only when no mapping key
        // contains it, whatever else is selected.
        unselectableSkus.clear()
        skuViews.forEachIndexed { i, view ->//二级SKU
            val skuName = i + 1
            view.mItemList.forEachIndexed subItem@{ j, skuItemView ->
                val skuSubName = j + 1
                val key = "$skuName:$skuSubName"
                if (containsSku(key, allSkuKeys)) {
                    skuItemView.setShowState(ShowSkuItemView.ShowState.SELECTABLE)//可选中状态
                } else {
                    skuItemView.setShowState(ShowSkuItemView.ShowState.NOT_SELECTABLE)//不可选中
                    unselectableSkus.add(key)
                }
            }
        }
    }

    private fun restoreSelection() {
        // Saved keys are 1-based and converted back to view indices, each replayed as a click;
        // quantity is restored after, since a matched mapping resets it to 1.
        goodsDetailActivity!!.getPendingItems().forEach {
            val info = it.split(":")
            handleSkuClick(info[0].toInt() - 1, info[1].toInt() - 1)
        }
        selectedNum = goodsDetailActivity!!.getQuantity()
        requireView().findViewById<TextView>(R.id.tvGoodsNum)!!.text = selectedNum.toString()
        requireView().findViewById<TextView>(R.id.tvInstallNum)!!.text = selectedNum.toString()
        refreshQuantityButtons()
    }

    /**
     * True when some key contains itemKey; no match gives null and so false.
     */
    private fun containsSku(itemKey: String, keys: ArrayList<String>) = !keys.firstOrNull { it.contains(itemKey) }.isNullOrEmpty()

    private fun dismissSelf() {
        dismiss()
    }

    private fun onSubmit(text: String) {
        // The install icon's selected flag becomes the "1"/"0" service flag of cart and order
        // requests.
        val ifService = if (requireView().findViewById<ImageView>(R.id.ivInstallService)!!.isSelected) "1" else "0"
        when (text) {
            "下一步" -> {
                validateAndSubmit()
            }
            "加入购物车" ->
                if (hasMeasureOnly && !requireView().findViewById<ImageView>(R.id.ivInstallService)!!.isSelected && requireView().findViewById<TextView>(R.id.tvInstallHint)!!.visibility != View.VISIBLE) {
                    // In the measure-only case with install off, the first press only reveals the
                    // install hint; once it is visible the next press proceeds.
                    requireView().findViewById<View>(R.id.tvInstallHint)!!.setVisible(true)
                } else {
                    goodsDetailActivity?.viewModel?.addToCart(App.userId, selectedSkuId, "$selectedNum", selectedPrice, ifService, App.cityCode)
                }
            "立即购买" -> {
                if (hasMeasureOnly && !requireView().findViewById<ImageView>(R.id.ivInstallService)!!.isSelected && requireView().findViewById<TextView>(R.id.tvInstallHint)!!.visibility != View.VISIBLE) {
                    requireView().findViewById<View>(R.id.tvInstallHint)!!.setVisible(true)
                } else {
                    val goodsList = arrayListOf<CreateOrderNewBean>()
                    goodsList.add(CreateOrderNewBean(selectedSkuId, "$selectedNum", ifService, selectedPrice))
                    // Buy-now passes 1 and booking passes 2 as the order argument to
                    // CreateOrderActivity, each with the single chosen SKU.
                    CreateOrderActivity.start(goodsDetailActivity!!, goodsList, 1,false)
                }
            }
            "预约定制" -> {
                val goodsList = arrayListOf<CreateOrderNewBean>()
                goodsList.add(CreateOrderNewBean(selectedSkuId, "$selectedNum", ifService, selectedPrice))
                CreateOrderActivity.start(goodsDetailActivity!!, goodsList, 2,false)
            }
        }
    }

    private fun validateAndSubmit() {
        var hint = ""
        var skuJsonIndexes = ""
        // return@loop leaves the run block, ending the scan at the first group with no choice, so
        // the hint names that group.
        run loop@{
            skuViews.forEachIndexed { i, view ->
                when {
                    view.getSelectPos() == -1 -> {//判断是否都选择了规格
                        hint = "请选择" + view.getAttrName()
                        return@loop //结束循环
                    }
                    else -> {
                        skuJsonIndexes += "$i;"//[0;]
                    }
                }
            }
        }
        if (hint.isNotEmpty()) {
            ToastUtil.showText(hint)
        } else if (isSkuComplete()) {
            showPartTwoView()
        } else {
            ToastUtil.showText("")
        }
    }

    /**
     * Saves a lone temporary option with quantity 1 if present, otherwise the normal selection and
     * quantity.
     */
    private fun notifySelection() {
        val activity = goodsDetailActivity
        when (activity) {
            null -> return
            else -> when {
                tempSelectedKeys.isNotEmpty() -> {
                    activity.setPendingItems(tempSelectedKeys)
                    activity.setQuantity(1)
                }
                else -> {
                    activity.setPendingItems(selectedKeys)
                    activity.setQuantity(selectedNum)
                }
            }
        }
    }

    /**
     * 判断SKU是否选中
     *
     * @return 是否选中
     */
    @SuppressLint("DefaultLocale")
    private fun isSkuComplete(): Boolean {
        // 如果选中的规格数量小于总数量,则直接返回false
        if (selectedKeys.size < skuViews.size) return false
        // 按照规格顺序拼接关联字段,中间用逗号连接
        selectedKeys.sortWith(StringComparator)
        // String order puts keys in group order, e.g. ["2:1","1:3"] becomes "1:3,2:1";
        // selectedKeys itself is reordered.
        var finalKey = ""
        selectedKeys.forEach { finalKey += "$it," }
        if (finalKey.endsWith(",")) finalKey = finalKey.dropLast(1)
        // 判断是否在可卖规格列表里
        return sellableSkuKeys.contains(finalKey)
    }

    /**
     * Each dismissal, including the close button, saves the selection to the host for
     * restoreSelection.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifySelection()
    }

    /**
     * Plain lexicographic order, used to sort selected keys before joining.
     */
    object StringComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            return a.compareTo(b)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog's content view; throws if it is called before onCreateView or after onDestroyView.
     */
    private fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    }

}
