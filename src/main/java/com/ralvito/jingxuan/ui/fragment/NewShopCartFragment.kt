/*
 * Shows the logged-in user's shopping cart as a list, lets them tick items, see the running total,
 * pay for payable items or, in manage mode, delete and collect items. Data flows from
 * ShopCartViewModel and CollectionViewModel LiveData into observers that fill ShopCartAdapter's
 * shopCartList, and that list is the shared state every selection, summary and delete helper reads
 * and mutates. The adapter calls back into this fragment for quantity updates, summary refreshes,
 * single deletes and collection toggles. EventBus events and pull-to-refresh all go through
 * refreshData, which skips loading when no user is logged in.
 */
package com.ralvito.jingxuan.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevel.tools.DisplayUtils
import com.ralvevel.tools.view.SpaceItemDecoration
import com.ralvevel.tools.view.setOnClick
import com.ralvito.jingxuan.R
import com.ralvito.jingxuan.model.CommonModel
import com.ralvito.jingxuan.model.CreateOrderNewBean
import com.ralvito.jingxuan.model.DataWrapper
import com.ralvito.jingxuan.model.EventPayResult
import com.ralvito.jingxuan.model.EventRefreshShopCart
import com.ralvito.jingxuan.model.EventSeleCityBean
import com.ralvito.jingxuan.model.SelectShoppingCartBean
import com.ralvito.jingxuan.ui.activity.CreateOrderActivity
import com.ralvito.jingxuan.ui.activity.LoginActivity
import com.ralvito.jingxuan.ui.activity.MainActivity
import com.ralvito.jingxuan.ui.adapter.ShopCartAdapter
import com.ralvito.jingxuan.ui.application.App
import com.ralvito.jingxuan.utils.AppTextUtils
import com.ralvito.jingxuan.utils.Constants2
import com.ralvito.jingxuan.utils.ToastUtil
import com.ralvito.jingxuan.viewmodel.CollectionViewModel
import com.ralvito.jingxuan.viewmodel.ShopCartViewModel
import com.ralvito.supplier.crm.ui.view.ConfirmDialog

import kotlinx.android.synthetic.main.fragment_new_shop_cart.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewShopCartFragment : BaseFragment() {
    /**
     * True while manage mode is on. It decides whether select-all covers every item or only
     * payable ones, and what count refreshSummary compares the selection against.
     */
    private var editMode = false

    /**
     * Position of a single item whose delete is pending, or -1 for none or a bulk delete. The
     * delShopCart observer reads it to choose between removing one row and reloading the whole
     * list.
     */
    private var deleteIndex = -1
    /**
     * Position of the item whose collection state is being toggled, or -1 when nothing is pending.
     * It is set before the confirm dialog opens, so a dismissed dialog leaves it set until a later
     * result arrives.
     */
    private var collectionIndex = -1

    private val viewModel by lazy { ViewModelProviders.of(this).get(ShopCartViewModel::class.java) }
    private val collectionViewModel by lazy { ViewModelProviders.of(this).get(CollectionViewModel::class.java) }
    /**
     * The four callbacks passed in are quantity change, summary refresh, single-item delete and
     * collection toggle, in that order.
     */
    private val shopAdapter by lazy {
        ShopCartAdapter(::updateCartItem, ::refreshSummary, ::showDeleteConfirm, ::toggleItemCollection)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration is attempted on every view creation but takes effect once, and
        // unregistering only happens in onDestroy, once per fragment.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return View.inflate(activity!!, R.layout.fragment_new_shop_cart, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeViewModels()
        initClickListeners()
        // Observers must be attached before refreshData so the first load's result is delivered to
        // them.
        refreshData()
    }

    private fun initRecyclerView() {
        // Animation and item animator are both cleared, so notifyItemChanged and notifyItemRemoved
        // update rows without transition effects.
        recyclerview.animation = null
        val layoutManager = LinearLayoutManager(activity!!)
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = shopAdapter
        recyclerview.addItemDecoration(SpaceItemDecoration(DisplayUtils.getDimenPixelSize(activity!!, R.dimen.dimen_10dp), true))
        recyclerview.setItemAnimator(null)
        swipRefresh.setOnRefreshListener { refreshData() }
    }

    private fun initClickListeners() {
        emptyLayout.setOnClick { if (activity is MainActivity) (activity as MainActivity).selectTab(0) }
        manage.setOnClick {
            editMode = !editMode
            setManageMode(editMode)
        }

        delete.setOnClick { deleteSelectedItems() }
        // The toggle state of select-all decides the branch. In manage mode every item is
        // selected; otherwise items flagged isCanNotSelectPay stay unselected. The summary is then
        // recomputed and the whole list redrawn.
        seleAll.setOnClick {
            seleAll.isSelected = !seleAll.isSelected
            if (seleAll.isSelected) {
                if (editMode) selectAllItems() else selectAllPayableItems()
            } else {
                if (editMode) deselectAllItems() else clearItemSelection()
            }
            refreshSummary()
            shopAdapter.notifyDataSetChanged()
        }
        goPay.setOnClick {
            createOrderFromSelection()
        }

        tvGoLogin.setOnClick {
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Builds one CreateOrderNewBean per selected payable item. The third argument is "1" only when
     * needService equals "1", and "0" for any other value, including null. Nothing is started when
     * no payable item is selected.
     */
    private fun createOrderFromSelection() {
        val list: ArrayList<CreateOrderNewBean> = ArrayList()
        val selectedPayableItems = getSelectedPayableItems()
        if (selectedPayableItems.isEmpty()) {
            ToastUtil.showText("您没有选择任何商品")
            return
        }
        for (item in selectedPayableItems) {
            if ("1" == item.needService) {
                list.add(CreateOrderNewBean(item.skuId, item.num.toString(), "1",  item.price.toString()))
            } else {
                list.add(CreateOrderNewBean(item.skuId, item.num.toString(), "0", item.price.toString()))
            }
        }
        CreateOrderActivity.start(activity!!, list, 1, true)
    }

    /**
     * Joins the selected ids with commas, for example ids 4, 9 and 12 give "4,9,12". deleteIndex
     * is not set here, so the delete result triggers a full reload instead of a single-row
     * removal.
     */
    private fun deleteSelectedItems() {
        val selectedItems = getSelectedItems()
        if (selectedItems.size == 0) {
            ToastUtil.showText("您还没选择任何商品")
            return
        }
        var ids = ""
        for ((i, item) in selectedItems.withIndex()) {
            ids += if (i == selectedItems.size - 1) "${item.id}" else "${item.id}" + ","
        }
        deleteCartItems(ids)
    }

    /**
     * Items flagged isCanNotSelectPay are skipped even when isSelect is true.
     */
    private fun getSelectedPayableItems(): ArrayList<SelectShoppingCartBean.DataBean> {
        val items = ArrayList<SelectShoppingCartBean.DataBean>()
        for (item in shopAdapter.shopCartList) {
            if (item.isCanNotSelectPay)
                continue
            if (item.isSelect) {
                items.add(item)
            }
        }
        return items
    }

    private fun getSelectedItems(): ArrayList<SelectShoppingCartBean.DataBean> {
        val selectedItems = ArrayList<SelectShoppingCartBean.DataBean>()
        for (item in shopAdapter.shopCartList) {
            if (item.isSelect) {
                selectedItems.add(item)
            }
        }
        return selectedItems
    }

    private fun selectAllItems() {
        clearItemSelection()
        for (item in shopAdapter.shopCartList) {
            item.isSelect = true
        }
    }

    private fun deselectAllItems() {
        for (item in shopAdapter.shopCartList) {
            item.isSelect = false
        }
    }

    /**
     * Each item's isSelect becomes the inverse of isCanNotSelectPay, so non-payable items end up
     * unselected.
     */
    private fun selectAllPayableItems() {
        deselectAllItems()
        for (item in shopAdapter.shopCartList) {
            item.isSelect = !item.isCanNotSelectPay
        }
    }

    private fun clearItemSelection() {
        for (item in shopAdapter.shopCartList) {
            item.isSelect = false
        }
    }

    /**
     * Both entering and leaving manage mode clear every selection and reset select-all, the label
     * and the total to zero. This keeps selections made in one mode from carrying into the other.
     */
    private fun setManageMode(edit: Boolean) {
        if (edit) {
            manage.text = "完成"
            payLayout.visibility = View.GONE
            delete.visibility = View.VISIBLE
        } else {
            manage.text = "管理"
            payLayout.visibility = View.VISIBLE
            delete.visibility = View.GONE
        }
        for (item in shopAdapter.shopCartList) {
            item.isSelect = false
        }
        shopAdapter.setEditMode(edit)
        seleAll.isSelected = false
        viewSeleNum.text = "全选"
        total.text = Constants2.toMoneyText("0.00")
    }

    /**
     * Only a positive answer records the index and sends the delete. Cancelling leaves deleteIndex
     * unchanged.
     */
    private fun showDeleteConfirm(id: String, index: Int) {
        ConfirmDialog(
            activity!!,
            0,
            R.string.del_goods
        ) {
            if (it == getString(R.string.determine)) {
                deleteIndex = index
                deleteCartItems(id)
            }
        }.show()
    }

    /**
     * The index is recorded before asking. isCollected chooses between the uncollect dialog and
     * the collect dialog.
     */
    private fun toggleItemCollection(id: String, index: Int, isCollected: Boolean) {
        collectionIndex = index
        if (isCollected) {
            showCancelCollectConfirm(id)
        } else {
            showCollectConfirm(id)
        }
    }

    private fun showCollectConfirm(id: String) {
        ConfirmDialog(
            activity!!,
            0,
            R.string.collection_goods
        ) {
            if (it == getString(R.string.determine)) {
                collectionViewModel.collectGoods(
                    App.userId,
                    id
                )
            }
        }.show()
    }

    private fun showCancelCollectConfirm(id: String) {
        ConfirmDialog(
            activity!!,
            0,
            R.string.cancel_collection
        ) {
            if (it == getString(R.string.determine)) {
                collectionViewModel.uncollectGoods(
                    App.userId,
                    id
                )
            }
        }.show()
    }

    /**
     * selectNum counts every selected item, but the total it is compared with depends on the mode.
     * In manage mode it is all adapter rows; otherwise it is only payable rows. Example: 5 rows
     * with 2 non-payable, and 3 payable ones selected outside manage mode, gives 3 of 3, so
     * select-all shows as ticked.
     */
    private fun refreshSummary() {
        var selectNum = 0
        var totalItems = 0
        for (item in shopAdapter.shopCartList) {
            if (item.isSelect) {
                selectNum++
            }
            if (!item.isCanNotSelectPay) {
                totalItems++
            }
        }
        if (editMode) {
            updateSummary(selectNum, shopAdapter.itemCount)
        } else {
            updateSummary(selectNum, totalItems)
        }
    }

    /**
     * The three branches cover no selection, full selection and partial selection. Only the
     * partial case shows the count in the label. If selectNum exceeds totalItems, no branch
     * matches and the views keep their previous text and state.
     */
    private fun updateSummary(selectNum: Int, totalItems: Int) {
        if (selectNum == 0) {
            viewSeleNum.text = "全选"
            seleAll.isSelected = false
            total.text =  Constants2.toMoneyText("0.00")
        } else if (selectNum == totalItems) {
            viewSeleNum.text = "全选"
            seleAll.isSelected = true
            total.text = Constants2.toMoneyText(AppTextUtils.formatMoney(computeSelectedTotal()))
        } else if (selectNum >= 1 && totalItems > selectNum) {
            viewSeleNum.text = "已选($selectNum)"
            seleAll.isSelected = false
            total.text = Constants2.toMoneyText(AppTextUtils.formatMoney(computeSelectedTotal()))
        }
    }

    /**
     * Each selected item adds (price + goodsInstallPrice) × num. Example: price 10.5, install 2
     * and num 3 add 37.5. Selection alone decides what is counted, not the payable flag.
     */
    private fun computeSelectedTotal(): Double {
        var total = 0.0
        for (item in shopAdapter.shopCartList) {
            if (item.isSelect) {
                total += item.price * item.num.toDouble() + item.goodsInstallPrice * item.num.toDouble()
            }
        }
        return total
    }

    /**
     * Loading needs App.isLogin. Without it the not-logged-in views are shown and no request is
     * made.
     */
    fun refreshData() {
        if (!App.isLogin) {
            showNotLoggedInState()
            return
        }
        viewModel.loadShopCartList(App.userId, App.cityCode)
    }

    private fun deleteCartItems(ids: String) {
        viewModel.deleteShopCart(ids)
    }

    private fun updateCartItem(dataBean: SelectShoppingCartBean.DataBean) {
        viewModel.updateShopCartNum((dataBean.id).toString(), dataBean.num.toString(), App.cityCode)
    }

    /**
     * When reached through refreshData, isLogin is false, so the login prompt is shown and the
     * menu bar and manage button are hidden.
     */
    private fun showNotLoggedInState() {
        recyclerview.visibility = View.GONE
        noLogin.visibility = if (App.isLogin) View.GONE else View.VISIBLE
        mune.visibility = if (App.isLogin) View.VISIBLE else View.GONE
        manage.visibility = if (App.isLogin) View.VISIBLE else View.GONE
        emptyLayout.visibility = View.GONE
    }

    /**
     * Hides the login prompt and switches between the empty layout and the menu bar with the
     * manage button.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        noLogin.visibility = View.GONE
        emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mune.visibility = if (isEmpty) View.GONE else View.VISIBLE
        manage.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * All three subscriptions run on the main thread because refreshData may change view
     * visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(payResult: EventPayResult) {
        //支付成功，刷新数据
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addshopcart: EventRefreshShopCart) {
        //添加购物成功，刷新数据
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(seleCityBean: EventSeleCityBean) {
        //城市发生变化，刷新数据
        refreshData()
    }

    /**
     * Unregistering here pairs with the guarded register in onCreateView, so the fragment keeps
     * receiving events while its view is destroyed and recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModels() {
        // A null value, a failure, a nonzero errorCode or null data are all dropped before the
        // list is touched. The list is cleared before the new data is set, and the empty branch
        // notifies the adapter itself because no new data is handed to it.
        viewModel.shopCartListData.observe(viewLifecycleOwner, Observer { data ->
            if (data == null || data.isFailure) return@Observer
            val successResp = data.resp
            if (successResp.errorCode != 0) {
                return@Observer
            }
            if (successResp.data == null) {
                return@Observer
            }
            swipRefresh.isRefreshing=false
            shopAdapter.shopCartList.clear()
            if (successResp.data.size > 0) {
                showEmptyState(false)
                shopAdapter.setShopCartList(successResp.data)
                recyclerview.visibility = View.VISIBLE
                refreshSummary()
            } else {
                showEmptyState(true)
                shopAdapter.notifyDataSetChanged()
                refreshSummary()
            }
        })
        // Responses to updateShopCartNum are observed but discarded. Nothing in this fragment
        // reacts to them.
        viewModel.refershShopCart.observe(viewLifecycleOwner, NoOpCommonObserver)
        // A missing response or a nonzero errorCode clears deleteIndex so a stale position cannot
        // be removed later. A pending single delete removes only its row and shows the empty state
        // once the list is empty. A bulk delete resets select-all and reloads from the server.
        viewModel.delShopCart.observe(viewLifecycleOwner, Observer { data ->
            if (data == null || data.resp == null) {
                deleteIndex = -1
                return@Observer
            }
            if (data.resp.errorCode != 0) {
                deleteIndex = -1
                return@Observer
            }
            if (deleteIndex != -1) {
                shopAdapter.shopCartList.removeAt(deleteIndex)
                shopAdapter.notifyItemRemoved(deleteIndex)
                deleteIndex = -1
                if (shopAdapter.shopCartList.size == 0) showEmptyState(true)
            } else {
                seleAll.isSelected = false
                refreshData()
            }
            refreshSummary()
        })
        collectionViewModel.getUncollectResult().observe(viewLifecycleOwner, Observer {
            // collectionIndex is set in toggleItemCollection before a dialog opens and is reset to
            // -1 here once a result arrives. A result with no pending toggle is ignored.
            if (collectionIndex == -1) return@Observer
            shopAdapter.shopCartList[collectionIndex].isCollection = 0
            shopAdapter.notifyItemChanged(collectionIndex)
            collectionIndex = -1
        })
        // Mirrors the uncollect observer but marks the row as collected with isCollection set to
        // 1.
        collectionViewModel.getCollectResult().observe(viewLifecycleOwner, Observer {
            if (collectionIndex == -1) return@Observer
            shopAdapter.shopCartList[collectionIndex].isCollection = 1
            shopAdapter.notifyItemChanged(collectionIndex)
            collectionIndex = -1
        })
    }

    /**
     * A single shared observer used where results are received and deliberately ignored.
     */
    private object NoOpCommonObserver : Observer<DataWrapper<CommonModel>> {
        override fun onChanged(t: DataWrapper<CommonModel>?) {
        }
    }
}
