/*
 * Shows the signed-in user's shopping cart and lets them select, re-count, delete and check out
 * items, keeping the selection, total price and bottom bars in step. The view is built lazily in
 * onLazyLoad, while a login-state broadcast or the fragment becoming visible runs
 * refreshLoginState, which either shows the login prompt or loads the cart from the server. Loaded
 * items live in allGoods and are split into usableGoods (state 0) and losedGoods, and all three
 * lists hold the same bean objects. Row checkboxes, both select-all boxes, the total, delete and
 * checkout all read or write each bean's selection flag. Count changes made in a row are written
 * to the bean and sent to the server, and the three request handles are disposed in onLazyDestroy.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.CreateOrderNewBean;
import com.ralvito.jingxuan.model.SelectShoppingCartBean;
import com.ralvito.jingxuan.ui.activity.CreateOrderActivity;
import com.ralvito.jingxuan.ui.activity.HpGoodsDetailActivity;
import com.ralvito.jingxuan.ui.activity.LoginActivity;
import com.ralvito.jingxuan.ui.activity.MainActivity;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.InputCountDialog;
import com.ralvito.jingxuan.utils.KeyboardUtil;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart fragment with two display modes switched by the right title button: normal mode, where
 * selection drives the total and checkout over usable items, and manage mode, where selection
 * drives deletion over every item.
 */
@SuppressWarnings("unchecked")
public class ShopCartFragment extends LazyLoadFragment {
    //是否可以编辑
    private String editState = "noCan";
    /**
     * True while manage mode is shown; convert reads it to decide whether a usable row may be
     * recycled.
     */
    private boolean manageMode = false;
    /**
     * Always holds the opposite of manageMode, since setRightTitle sets both together; convert
     * reads it to hide the checkbox of lost items.
     */
    private boolean normalMode = true;
    /**
     * Items whose state is not 0, filled in handleCart; refreshTotalPrice and checkout skip them.
     */
    List<SelectShoppingCartBean.DataBean> losedGoods = new ArrayList<>();
    /**
     * Items with state 0. It holds the same bean objects as allGoods, so a selection flag or count
     * set through either list is seen through both; refreshTotalPrice and the usable select-all
     * box read only this list.
     */
    List<SelectShoppingCartBean.DataBean> usableGoods = new ArrayList<>();
    /**
     * Every cart item in the order the server returned them; handleCart replaces it with the
     * response list and passes it to the adapter, so a row position indexes into it.
     */
    List<SelectShoppingCartBean.DataBean> allGoods = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Replaced by setupAdapter both when the view is first built and after each successful delete.
     */
    private CommonAdapter adapter;
    /**
     * Count-entry dialog, recreated each time a row's count area is tapped.
     */
    private InputCountDialog inputCountDialog;
    /**
     * Handles of the latest list, delete and update requests, kept so onLazyDestroy can dispose
     * any still running.
     */
    private Disposable cartRequest;
    private Disposable deleteRequest;
    private Disposable updateRequest;
    /**
     * One keyboard-watch listener per row position, attached to the bottom bar's tree observer;
     * keying by position lets a rebind of that position remove the listener it added before.
     */
    private final SparseArray<ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new SparseArray<>();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.shop_cart_fragment_rv)
    RecyclerView shopCartFragmentRv;
    @BindView(R.id.shop_cart_fragment_rl)
    RelativeLayout shopCartFragmentRl;
    /**
     * Delete button shown in manage mode; the row checkbox listener highlights and enables it
     * while any item is selected.
     */
    @BindView(R.id.shop_cart_fragment_del)
    TextView shopCartFragmentDel;
    /**
     * Select-all box over allGoods, used in manage mode.
     */
    @BindView(R.id.shop_cart_fragment_all_choose_cb)
    CheckBox shopCartFragmentAllChooseCb;
    /**
     * Select-all box over usableGoods, used in normal mode.
     */
    @BindView(R.id.shop_cart_fragment_all_choose_useble)
    CheckBox shopCartFragmentAllChooseUseble;
    @BindView(R.id.shop_cart_fragment_all_choose_del)
    TextView shopartFragmentAllChooseDel;
    @BindView(R.id.shop_cart_fragment_all_choose_rl)
    RelativeLayout shopCartFragmentAllChooseRl;
    /**
     * Checkout button; refreshTotalPrice enables it only while at least one usable item is
     * selected.
     */
    @BindView(R.id.shop_cart_fragment_balance)
    Button shopCartFragmentBalance;
    @BindView(R.id.shop_cart_fragment_rls)
    RelativeLayout shopCartFragmentRls;
    @BindView(R.id.shop_cart_fragment_rmb)
    TextView shopCartFragmentRmb;
    @BindView(R.id.shop_cart_no_login)
    RelativeLayout shopCartNoLogin;
    @BindView(R.id.shop_cart_no_goods)
    RelativeLayout shopCartNoGoods;
    /**
     * Bottom bar whose visible window frame and root height are measured to detect the soft
     * keyboard.
     */
    @BindView(R.id.shop_cart_fragment_boot)
    LinearLayout shopCartFragmentBoot;
    @BindView(R.id.view)
    View view;

    /**
     * Reloads the login-dependent views when the login-state broadcast arrives; registered in
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ralvito.loginstate".equals(action)) {
                refreshLoginState();
            }
        }
    };

    /**
     * 视图初始化工作
     *
     * @param savedInstanceState
     */
    @Override
    protected void onLazyLoad(@Nullable Bundle savedInstanceState) {
        // The bound view fields stay null until this hook inflates and binds the layout, which is
        // why refreshLoginState null-checks them; setupAdapter must run after binding because it
        // sets the adapter on the bound list.
        super.onLazyLoad(savedInstanceState);
        View root = View.inflate(getActivity(), R.layout.fragment_shopcart, null);
        unbinder = ButterKnife.bind(this, root);
        setRootView(root);
        setupAdapter();
    }

    /**
     * Select-all handler for usable items. A CheckBox has already toggled itself when its click
     * handler runs, so isChecked() is the new state and every usable bean's flag is set to it.
     * With no usable items the box is forced back to unchecked. Rebinding the rows and recomputing
     * the total keep the row boxes and price in step.
     */
    @OnClick(R.id.shop_cart_fragment_all_choose_useble)
    public void setShopCartFragmentAllChooseUseble() {
        editState = "noCan";
        if (usableGoods != null && usableGoods.size() != 0) {
            boolean ischoose = shopCartFragmentAllChooseUseble.isChecked();
            shopCartFragmentAllChooseUseble.setChecked(ischoose);
            for (int i = 0; i < usableGoods.size(); i++) {
                usableGoods.get(i).setBoo(shopCartFragmentAllChooseUseble.isChecked());
            }
            adapter.notifyDataSetChanged();
            refreshTotalPrice();
        } else {
            shopCartFragmentAllChooseUseble.setChecked(false);
        }
    }

    /**
     * Manage-mode counterpart over allGoods, lost items included. It does not call
     * refreshTotalPrice itself; the rebind from notifyDataSetChanged runs convert, which
     * recomputes the total for every bound row.
     */
    @OnClick(R.id.shop_cart_fragment_all_choose_cb)
    public void setShopCartFragmentAllChooseCb() {
        editState = "noCan";
        if (allGoods != null && allGoods.size() != 0) {
            boolean ischoose = shopCartFragmentAllChooseCb.isChecked();
            shopCartFragmentAllChooseCb.setChecked(ischoose);
            for (int i = 0; i < allGoods.size(); i++) {
                allGoods.get(i).setBoo(shopCartFragmentAllChooseCb.isChecked());
            }
            adapter.notifyDataSetChanged();
        } else {
            shopCartFragmentAllChooseCb.setChecked(false);
        }
    }

    /**
     * Toggles between manage and normal mode, chosen by whether the title currently reads the
     * manage string, and swaps which bottom bar and select-all box are visible. The keyboard is
     * hidden first so an open count edit does not stay on screen across the switch.
     */
    @OnClick(R.id.right_title)
    public void setRightTitle() {
        KeyboardUtil.hideKeyboard(getActivity(), rightTitle);
        editState = "noCan";
        if (rightTitle.getText().equals(getString(R.string.manage))) {
            //管理按钮Event
            StatEventUtil.trackKvEvent("", "", StatEventUtil.clickEditInCart, getActivity());
            manageMode = true;
            rightTitle.setText(getString(R.string.finish));
            shopCartFragmentRl.setVisibility(View.GONE);
            shopCartFragmentDel.setVisibility(View.VISIBLE);
            shopCartFragmentAllChooseRl.setVisibility(View.VISIBLE);
            shopCartFragmentAllChooseUseble.setVisibility(View.GONE);
            shopartFragmentAllChooseDel.setVisibility(View.GONE);
            normalMode = false;
            // The box ends checked only if every item is selected: it starts unchecked, is set
            // checked for each selected item and reset on the first unselected one. Flags [true,
            // true] leave it checked, [true, false] unchecked, and an empty list leaves it
            // unchecked.
            shopCartFragmentAllChooseCb.setChecked(false);
            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).getBoo() == false) {
                    shopCartFragmentAllChooseCb.setChecked(false);
                    break;
                } else {
                    shopCartFragmentAllChooseCb.setChecked(true);
                }
            }
            // A full rebind is needed because convert reads manageMode and normalMode for row
            // recycling and for whether lost items show a checkbox.
            adapter.notifyDataSetChanged();

        } else {
            manageMode = false;
            rightTitle.setText(getString(R.string.manage));
            shopCartFragmentRl.setVisibility(View.VISIBLE);
            shopCartFragmentDel.setVisibility(View.GONE);
            shopCartFragmentAllChooseRl.setVisibility(View.GONE);
            shopCartFragmentAllChooseUseble.setVisibility(View.VISIBLE);
            shopartFragmentAllChooseDel.setVisibility(View.VISIBLE);
            normalMode = true;
            // Same all-selected check as above, but over usableGoods for the normal-mode box.
            shopCartFragmentAllChooseUseble.setChecked(false);
            for (int i = 0; i < usableGoods.size(); i++) {
                if (usableGoods.get(i).getBoo() == false) {
                    shopCartFragmentAllChooseUseble.setChecked(false);
                    break;
                } else {
                    shopCartFragmentAllChooseUseble.setChecked(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends one delete request holding the ids of every selected item in allGoods, lost items
     * included; with an empty cart nothing happens.
     */
    @OnClick(R.id.shop_cart_fragment_del)
    public void setShopCartFragmentDel() {
        KeyboardUtil.hideKeyboard(getActivity(), shopCartFragmentDel);
        editState = "noCan";
        if (allGoods != null && allGoods.size() != 0) {
            // Ids are joined with a trailing comma that is then cut off: selected ids 5 and 9
            // build "5,9," and send "5,9".
            StringBuffer filterids = new StringBuffer();
            for (int i = 0; i < allGoods.size(); i++) {
                if (allGoods.get(i).getBoo() == true) {
                    filterids.append(allGoods.get(i).getId() + ",");
                }
            }
            // An empty buffer means nothing is selected, so only a toast is shown and no request
            // goes out.
            if (TextUtils.isEmpty(filterids)) {
                ToastUtil.showText(getString(R.string.please_choose_del_goods));
            } else {
                deleteGoods(filterids.substring(0, filterids.length() - 1));
            }
        }
    }

    @OnClick(R.id.shop_cart_no_login)
    public void setShopCartNoLogin() {
        editState = "noCan";
        // Opens the login screen with request code 1.
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(i, 1);
    }

    @OnClick(R.id.shop_cart_fragment_balance)
    public void setShopCartFragmentBalance() {
        // The checkout button is disabled by refreshTotalPrice when no usable item is selected, so
        // this runs with at least one usable selection under normal use.
        KeyboardUtil.hideKeyboard(getActivity(), shopCartFragmentBalance);
        editState = "noCan";
        StatEventUtil.trackKvEvent("", "", StatEventUtil.clickGotoBuyBtnInCart, getActivity());
        ArrayList<CreateOrderNewBean> list = new ArrayList<>();
        // Only selected usable items are included. Selected lost items are skipped.
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i).getBoo() && allGoods.get(i).getState() == 0) {
                SelectShoppingCartBean.DataBean data = allGoods.get(i);
                // Items whose needService is "1" pass their count as the third constructor value
                // as well as the second; every other item passes "0" there. Price and count are
                // passed as strings built by concatenation.
                if ("1".equals(allGoods.get(i).getNeedService())) {
                    list.add(new CreateOrderNewBean(data.getSkuId(), data.getNum() + "", data.getNum() + "", data.getPrice() + ""));
                } else {
                    list.add(new CreateOrderNewBean(data.getSkuId(), data.getNum() + "", "0", data.getPrice() + ""));
                }
            }
        }

        // Passes every selected usable item to order creation.
        CreateOrderActivity.ActivityLauncher.start(getActivity(), list, 1, true);
    }


    /**
     * 进入购物车后，网络请求加载之前的购物车数据
     */
    private void loadShoppingCart() {
        // The response reaches handleCart through the callback. On an error or failure the list
        // and bottom bar are hidden and nothing else changes, so the lists keep their previous
        // contents.
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<SelectShoppingCartBean>(getActivity(), false) {
            @Override
            public void handleData(SelectShoppingCartBean data) {
                handleCart((SelectShoppingCartBean) data);
            }

            @Override
            public void handleError(String msg, int code) {
                shopCartFragmentRv.setVisibility(View.GONE);
                shopCartFragmentRls.setVisibility(View.GONE);
            }

            @Override
            public void handleFailure(String error) {
                shopCartFragmentRv.setVisibility(View.GONE);
                shopCartFragmentRls.setVisibility(View.GONE);
            }

            public void handleCart(SelectShoppingCartBean cart) {
                //购物车没有商品的时候
                if (cart == null || cart.getData() == null || cart.getData().size() == 0) {
                    // A missing or empty list shows the empty-cart view and returns before the
                    // lists are touched, so allGoods still holds its previous items.
                    shopCartNoGoods.setVisibility(View.VISIBLE);
                    shopCartFragmentRv.setVisibility(View.GONE);
                    shopCartFragmentRls.setVisibility(View.GONE);
                    return;
                } else {
                    shopCartNoGoods.setVisibility(View.GONE);
                }
                shopCartFragmentRv.setVisibility(View.VISIBLE);
                shopCartFragmentRls.setVisibility(View.VISIBLE);
                // The manage button is made visible here; the delete success handler is the only
                // place that hides it again.
                rightTitle.setVisibility(View.VISIBLE);

                // The old lists are cleared before allGoods is replaced, so the previous allGoods
                // object is emptied too, not just dropped.
                if (allGoods != null) {
                    allGoods.clear();
                }
                if (usableGoods != null) {
                    usableGoods.clear();
                }
                if (losedGoods != null) {
                    losedGoods.clear();
                }

                // Items are split by state: 0 goes to usableGoods and any other value to
                // losedGoods, both holding references to the same beans as allGoods.
                allGoods = cart.getData();
                for (int i = 0; i < allGoods.size(); i++) {
                    if (allGoods.get(i).getState() == 0) {
                        usableGoods.add(allGoods.get(i));
                    } else {
                        losedGoods.add(allGoods.get(i));
                    }
                }
                // Handing the list to the adapter triggers convert for each visible row, which
                // also refreshes the select-all box and the total.
                adapter.setData(allGoods);
            }
        };
        // The city code comes from preferences, with a fixed default when none is stored.
        cartRequest = helper.requestOptional(
                helper.getApiService().selectShoppingCart(App.Companion.getUserId(), PrefUtils.getString(getActivity(), "CITYCODE", "610100")), callback, false);
    }

    /**
     * 删除购物车中选中的商品
     *
     * @param shopCartIds 购物车的id列表（用“，”分割）
     */
    private void deleteGoods(String shopCartIds) {
        // Local lists are pruned only after the server reports success; on an error or failure
        // only the message is toasted and the items and their selection stay as they were.
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<CommonModel>(getActivity(), false) {
            @Override
            public void handleData(CommonModel data) {
                handleDeleteResult((CommonModel) data);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleFailure(String error) {
                ToastUtil.showText(error);
            }

            public void handleDeleteResult(CommonModel model) {
                // Items are removed by their selection flag at the moment the response arrives,
                // not by the ids that were sent, so selection changes made while the request was
                // running change what is removed locally.
                ArrayList<SelectShoppingCartBean.DataBean> allList = new ArrayList<>();
                for (int i = 0; i < allGoods.size(); i++) {
                    if (allGoods.get(i).getBoo() == true) {
                        allList.add(allGoods.get(i));
                    }
                }
                allGoods.removeAll(allList);
                ArrayList<SelectShoppingCartBean.DataBean> usableList = new ArrayList<>();
                for (int i = 0; i < usableGoods.size(); i++) {
                    if (usableGoods.get(i).getBoo() == true) {
                        usableList.add(usableGoods.get(i));
                    }
                }
                usableGoods.removeAll(usableList);
                // A fresh adapter is created and given the pruned list, so every row is rebound
                // from scratch.
                setupAdapter();
                adapter.setData(allGoods);
                // A checked all-items box is taken to mean every item was deleted, so the
                // empty-cart view replaces the list and the manage button is hidden.
                if (shopCartFragmentAllChooseCb.isChecked()) {
                    rightTitle.setVisibility(View.GONE);
                    shopCartNoGoods.setVisibility(View.VISIBLE);
                    shopCartFragmentRv.setVisibility(View.GONE);
                    shopCartFragmentRls.setVisibility(View.GONE);
                }
                // Recomputed because removed usable items may have been part of the total.
                refreshTotalPrice();
            }
        };
        deleteRequest = helper.requestOptional(helper.getApiService().deleteCartItems(shopCartIds), callback, false);
    }

    /**
     * 更新购物车商品数量
     *
     * @param shopCartId 购物车对应ID
     * @param num        购物车对应商品数量
     */
    private void updateGoodsCount(String shopCartId, String num) {
        // Sends the new count for one cart id. Success needs no local change because the bean and
        // the row were updated before the call; errors are only toasted and the count is not
        // rolled back.
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<CommonModel>(getActivity(), false) {
            @Override
            public void handleData(CommonModel data) {
                handleUpdateResult((CommonModel) data);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleFailure(String error) {
                ToastUtil.showText(error);
            }

            public void handleUpdateResult(CommonModel model) {
            }
        };
        updateRequest = helper.requestOptional(
                helper.getApiService().updateCartItem(shopCartId, num, PrefUtils.getString(getActivity(), "CITYCODE", "610100")), callback, false);
    }

    /**
     * 刷新价格
     */
    private void refreshTotalPrice() {
        // Sums price times count over selected usable items only, so selected lost items never add
        // to it. Selected items at 12.5 × 2 and 3 × 1 give 28, shown after the currency string as
        // formatted by formatMoney. With nothing selected the label shows the zero-amount string
        // and checkout is greyed and disabled.
        double total = 0;
        int chooserd = 0;
        for (int i = 0; i < usableGoods.size(); i++) {
            if (usableGoods.get(i).getBoo()) {
                total += usableGoods.get(i).getPrice() * usableGoods.get(i).getNum();
                chooserd++;
            }
        }
        if (chooserd == 0) {
            shopCartFragmentRmb.setText(getResources().getString(R.string.rmb_zero));
            shopCartFragmentRmb.requestLayout();
            shopCartFragmentBalance.setBackgroundColor(getResources().getColor(R.color.gray_dedede));
            shopCartFragmentBalance.setEnabled(false);
        } else {
            shopCartFragmentRmb.setText(getResources().getString(R.string.rmb) + AppTextUtils.formatMoney(total));
            shopCartFragmentBalance.setBackgroundColor(getResources().getColor(R.color.color_fb8019));
            shopCartFragmentBalance.setEnabled(true);
        }
    }


    @Override
    protected void onLazyVisible() {
        super.onLazyVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            refreshLoginState();
        }
    }

    /**
     * Chooses between the login prompt and the cart by the isLogin preference. Each bound view is
     * null-checked because this runs from the broadcast receiver and the visibility hook, which
     * can fire before onLazyLoad binds the views or after unbinding has nulled them.
     */
    private void refreshLoginState() {
        if (getView() == null) return;
        if (back != null) back.setVisibility(View.GONE);
        if (title != null) title.setText(getString(R.string.cart));
        // 没有登录
        if (!PrefUtils.getBoolean(getActivity(), "isLogin", false)) {
            if (shopCartNoLogin != null) shopCartNoLogin.setVisibility(View.VISIBLE);
            if (shopCartNoGoods != null) shopCartNoGoods.setVisibility(View.GONE);
            if (shopCartFragmentRv != null) shopCartFragmentRv.setVisibility(View.GONE);
            if (shopCartFragmentRls != null) shopCartFragmentRls.setVisibility(View.GONE);
        } else {
            if (shopCartNoLogin != null) shopCartNoLogin.setVisibility(View.GONE);
            if (shopCartFragmentRv != null) {
                // A new vertical layout manager is set and the cart is fetched again on every
                // refresh while logged in.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                shopCartFragmentRv.setLayoutManager(manager);
                loadShoppingCart();
            }
        }
    }

    /**
     * Creates the row adapter. Besides filling a row, each convert call wires the row's count and
     * checkbox controls and recomputes the usable select-all box and the total, so any rebind also
     * refreshes those shared bars.
     */
    private void setupAdapter() {
        if (adapter != null) {
            adapter = null;
        }
        adapter = new CommonAdapter<SelectShoppingCartBean.DataBean>(getActivity(), R.layout.shop_cart_item) {
            @Override
            protected void convert(ViewHolder holder, final SelectShoppingCartBean.DataBean dataBean, final int position) {
                // Rows are kept out of recycling in normal mode, so each row's count listeners
                // stay tied to the item they were bound for. In manage mode only usable rows may
                // be recycled.
                holder.setIsRecyclable(manageMode && dataBean.getState() == 0);
                final CheckBox box = holder.getView(R.id.shop_cart_item_cb);
                final ImageView addIcon = holder.getView(R.id.shop_cart_fragment_add_goods);
                ImageView goodsIcon = holder.getView(R.id.shop_cart_item_iv);
                LinearLayout goodsLl = holder.getView(R.id.shop_cart_fragment_ll);
                final ImageView delIcon = holder.getView(R.id.shop_cart_fragment_del_goods);
                final TextView numText = holder.getView(R.id.shop_cart_fragment_goods_num);
                final RelativeLayout num3 = holder.getView(R.id.shop_cart_fragment_rl);
                final TextView priceText = holder.getView(R.id.shop_cart_fragment_goods_price);
                final TextView nameText = holder.getView(R.id.shop_cart_goods_name);
                final TextView stateText = holder.getView(R.id.shop_cart_goods_store);
                final TextView attrs = holder.getView(R.id.shop_cart_goods_attr);
                TextView shop_cart_fragment_install_service = holder.getView(R.id.shop_cart_fragment_install_service);
                // The service label shows only when needService is exactly "1".
                if ("1".equals(dataBean.getNeedService())) {
                    shop_cart_fragment_install_service.setVisibility(View.VISIBLE);
                } else {
                    shop_cart_fragment_install_service.setVisibility(View.GONE);
                }
                nameText.setText(dataBean.getShowName());
                // get(0) requires every item to have at least one picture.
                ImageLoaders.load(dataBean.getPics().get(0).getPic(), goodsIcon,
                        ImageConfig.newEmptyBuilder()
                                .setPlaceholder(R.drawable.defult_img_home)
                                .build()
                );
                // Type 0 attributes discard what was built so far and add two trailing spaces;
                // type 1 attributes append; other types are skipped. A type 1 "Red", then type 0
                // "2kg", then type 1 "Large" give "2kg  Large".
                StringBuilder sb = new StringBuilder();
                if (dataBean.getAttributes() != null) {
                    for (int l = 0; l < dataBean.getAttributes().size(); l++) {
                        if (dataBean.getAttributes().get(l).getType() == 0) {
                            // 类型0的属性替换之前拼接的内容
                            sb.setLength(0);
                            sb.append(dataBean.getAttributes().get(l).getValue() + dataBean.getAttributes().get(l).getUnit() + "  ");
                        } else if (1 == dataBean.getAttributes().get(l).getType()) {
                            sb.append(dataBean.getAttributes().get(l).getValue() + dataBean.getAttributes().get(l).getUnit());
                        }

                    }
                }
                attrs.setText(sb);
                priceText.setText(getString(R.string.rmb) + AppTextUtils.formatMoney(dataBean.getPrice()));
                numText.setText(dataBean.getNum() + "");
                // The listener added for this position on an earlier bind is removed before a new
                // one is added.
                ViewTreeObserver.OnGlobalLayoutListener oldLayoutListener = layoutListeners.get(position);
                if (oldLayoutListener != null) {
                    shopCartFragmentBoot.getViewTreeObserver().removeOnGlobalLayoutListener(oldLayoutListener);
                }
                // The keyboard counts as shown when more than a third of the root height lies
                // below the visible frame: a 1920-pixel root with a frame ending at 1100 leaves
                // 820, above 640, so the count cursor is shown.
                ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        shopCartFragmentBoot.getWindowVisibleDisplayFrame(r);

                        int screenHeight = shopCartFragmentBoot.getRootView().getHeight();

                        int keypadHeight = screenHeight - r.bottom;

                        if (keypadHeight > screenHeight / 3) {
                            // input method is shown
                            numText.setCursorVisible(true);
                        } else {
                            // input method is hidden
                            numText.setCursorVisible(false);
                        }
                    }
                };
                layoutListeners.put(position, layoutListener);
                // The observer belongs to the bottom bar, not the row, so each listener stays
                // attached until a later bind of the same position removes it.
                shopCartFragmentBoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);


                if (dataBean.getState() == 0) {
                    //判断有效商品是否需要显示的库存件数的标识
                    if (Integer.parseInt(numText.getText().toString()) * 10 > dataBean.getStore()) {
                        stateText.setVisibility(View.VISIBLE);
                    }
                    // The minus and plus icons reflect whether the shown count sits at 1 or has
                    // reached the stock level.
                    if (Integer.parseInt(numText.getText().toString()) <= 1) {
                        delIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));
                        delIcon.setClickable(false);
                    } else {
                        delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                        delIcon.setClickable(true);
                    }
                    if (Integer.parseInt(numText.getText().toString()) >= dataBean.getStore()) {
                        addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                        addIcon.setClickable(false);
                    } else {
                        addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                        addIcon.setClickable(true);
                    }
                    addIcon.setEnabled(true);
                    // Adds one to the shown count and writes the result to the bean at this
                    // position. A result above stock is clamped to the stock with a toast;
                    // reaching stock swaps plus to its grey icon and shows the hint; the other
                    // branches pick icons and the hint for the new count. Shown 3 with stock 4
                    // gives 4, equal to stock, so plus turns grey.
                    addIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeyboardUtil.hideKeyboard(getActivity(), addIcon);
                            editState = "can";
                            int down = Integer.parseInt(numText.getText().toString()) + 1;
                            numText.setText(down + "");
                            if (down > dataBean.getStore()) {
                                ToastUtil.showResString(R.string.num_is_to_more);
                                numText.setText(dataBean.getStore() + "");
                                allGoods.get(position).setNum(dataBean.getStore());
                                addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                                delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                stateText.setVisibility(View.VISIBLE);
                            } else {
                                if (down == dataBean.getStore()) {
                                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                                    delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                    stateText.setVisibility(View.VISIBLE);
                                    numText.setText(down + "");
                                    allGoods.get(position).setNum(down);
                                } else if (down == 1) {
                                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                                    delIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));
                                    numText.setText(down + "");
                                    allGoods.get(position).setNum(down);
                                } else {
                                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                                    delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                    //判断有效商品是否需要显示的库存件数的标识
                                    if (dataBean.getNum() * 10 <= dataBean.getStore()) {
                                        stateText.setVisibility(View.GONE);
                                    } else {
                                        stateText.setVisibility(View.VISIBLE);
                                    }
                                    numText.setText(down + "");
                                    allGoods.get(position).setNum(down);
                                }
                            }

                            // editState was set to "can" at the start of this handler, so the
                            // update is sent here, with the count read from dataBean.
                            if ("can".equals(editState)) {
                                updateGoodsCount(dataBean.getId() + "", dataBean.getNum() + "");
                            }
                            refreshTotalPrice();
                        }
                    });
                    delIcon.setEnabled(true);
                    // Mirrors the plus handler with one subtracted. Shown 2 gives 1, which takes
                    // the down == 1 branch and swaps minus to its grey icon.
                    delIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeyboardUtil.hideKeyboard(getActivity(), delIcon);
                            editState = "can";
                            int down = Integer.parseInt(numText.getText().toString()) - 1;
                            if (down > dataBean.getStore()) {
                                ToastUtil.showResString(R.string.num_is_to_more);
                                numText.setText(dataBean.getStore() + "");
                                allGoods.get(position).setNum(dataBean.getStore());
                                addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                                delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                stateText.setVisibility(View.VISIBLE);
                            } else {
                                if (down == dataBean.getStore()) {
                                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                                    delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                    stateText.setVisibility(View.VISIBLE);
                                    numText.setText(down + "");
                                    allGoods.get(position).setNum(down);
                                } else if (down == 1) {
                                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                                    delIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));
                                    numText.setText(down + "");
                                    allGoods.get(position).setNum(down);
                                } else {
                                    addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                                    delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                    //判断有效商品是否需要显示的库存件数的标识
                                    if (dataBean.getNum() * 10 <= dataBean.getStore()) {
                                        stateText.setVisibility(View.GONE);
                                    } else {
                                        stateText.setVisibility(View.VISIBLE);
                                    }
                                    numText.setText(down + "");
                                    allGoods.get(position).setNum(down);
                                }
                            }
                            if ("can".equals(editState)) {
                                updateGoodsCount(dataBean.getId() + "", dataBean.getNum() + "");
                            }
                            refreshTotalPrice();
                        }
                    });
                    // Tapping the count area opens a dialog seeded with the shown count; the
                    // confirmed value goes through the same clamping and icon rules as the
                    // buttons, so entering 7 with a stock of 5 stores 5 and shows a toast.
                    num3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            editState = "can";
                            numText.setCursorVisible(true);
                            inputCountDialog = new InputCountDialog(getActivity(), Integer.parseInt(numText.getText().toString()), new InputCountDialog.OnCountConfirmListener() {
                                @Override
                                public void onCountConfirmed(int count) {
                                    if (count > dataBean.getStore()) {
                                        ToastUtil.showResString(R.string.num_is_to_more);
                                        numText.setText(dataBean.getStore() + "");
                                        allGoods.get(position).setNum(dataBean.getStore());
                                        addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                                        delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                        stateText.setVisibility(View.VISIBLE);
                                    } else {
                                        if (count == dataBean.getStore()) {
                                            addIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_add_goods));
                                            delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                            stateText.setVisibility(View.VISIBLE);
                                            numText.setText(count + "");
                                            allGoods.get(position).setNum(count);
                                        } else if (count == 1) {
                                            addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                                            delIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_del_goods));
                                            numText.setText(count + "");
                                            allGoods.get(position).setNum(count);
                                        } else {
                                            addIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_add_goods));
                                            delIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_del_goods));
                                            //判断有效商品是否需要显示的库存件数的标识
                                            if (count * 10 <= dataBean.getStore()) {
                                                stateText.setVisibility(View.GONE);
                                            } else {
                                                stateText.setVisibility(View.VISIBLE);
                                            }
                                            numText.setText(count + "");
                                            allGoods.get(position).setNum(count);
                                        }
                                    }
                                    if ("can".equals(editState)) {
                                        updateGoodsCount(dataBean.getId() + "", dataBean.getNum() + "");
                                    }
                                    refreshTotalPrice();
                                }
                            });
                            inputCountDialog.show();
                        }
                    });
                    goodsLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the detail page for the skuId of the item at this row's
                            // position in allGoods.
                            HpGoodsDetailActivity.Companion.start(getActivity(), allGoods.get(position).getSkuId());
                        }
                    });
                } else {
                    //无效商品的自定义处理
                    final TextView lostdText = stateText;
                    // Lost items show their checkbox only in manage mode, so they can be selected
                    // for deletion but not from the normal view.
                    if (normalMode) {
                        box.setVisibility(View.INVISIBLE);
                    } else {
                        box.setVisibility(View.VISIBLE);
                    }
                    nameText.setTextColor(getResources().getColor(R.color.black_999999));
                    priceText.setTextColor(getResources().getColor(R.color.black_999999));
                    numText.setTextColor(getResources().getColor(R.color.black_999999));
                    // The stock label is reused to show the lost-item text.
                    lostdText.setText(getString(R.string.good_losed));
                    lostdText.setVisibility(View.VISIBLE);
                    addIcon.setImageResource(R.drawable.no_add_goods);
                    delIcon.setImageResource(R.drawable.no_del_goods);
                    // A row reused from a usable item keeps that item's plus and minus listeners.
                    addIcon.setEnabled(false);
                    delIcon.setEnabled(false);
                    numText.setEnabled(false);
                }
                final CheckBox boxRef = box;
                // Writes the row's new state to its bean, then recomputes in turn the all-items
                // select-all box, the delete button and the usable select-all box, and finally the
                // total.
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        KeyboardUtil.hideKeyboard(getActivity(), boxRef);
                        editState = "noCan";
                        allGoods.get(position).setBoo(b);
                        for (int i = 0; i < allGoods.size(); i++) {
                            if (allGoods.get(i).getBoo() == false) {
                                shopCartFragmentAllChooseCb.setChecked(false);
                                break;
                            } else {
                                shopCartFragmentAllChooseCb.setChecked(true);
                            }
                        }

                        // The delete button is highlighted and enabled if any item is selected:
                        // flags [false, true] first set the grey style, then switch to the
                        // highlighted one and stop; all false leaves it grey and disabled.
                        for (int i = 0; i < allGoods.size(); i++) {
                            if (allGoods.get(i).getBoo() == true) {
                                shopCartFragmentDel.setTextColor(getResources().getColor(R.color.color_fb8019));
                                shopCartFragmentDel.setEnabled(true);
                                shopCartFragmentDel.setBackground(getResources().getDrawable(R.drawable.circle_hollow_red_12dp));
                                break;
                            } else {
                                shopCartFragmentDel.setTextColor(getResources().getColor(R.color.gray_666666));
                                shopCartFragmentDel.setEnabled(false);
                                shopCartFragmentDel.setBackground(getResources().getDrawable(R.drawable.circle_hollow_gray_12dp));
                            }
                        }
                        for (int i = 0; i < usableGoods.size(); i++) {
                            if (usableGoods.get(i).getBoo() == false) {
                                shopCartFragmentAllChooseUseble.setChecked(false);
                                break;
                            } else {
                                shopCartFragmentAllChooseUseble.setChecked(true);
                            }
                        }
                        refreshTotalPrice();
                    }
                });


                // Runs on every bind, so the usable select-all box follows the flags even after
                // changes made without a row click.
                for (int i = 0; i < usableGoods.size(); i++) {
                    if (usableGoods.get(i).getBoo() == false) {
                        shopCartFragmentAllChooseUseble.setChecked(false);
                        break;
                    } else {
                        shopCartFragmentAllChooseUseble.setChecked(true);
                    }
                }
                refreshTotalPrice();

                // Because the listener is attached first, a reused checkbox whose state differs
                // from the bean fires it here, which writes the same flag back and refreshes the
                // bars.
                box.setChecked(allGoods.get(position).getBoo());
            }
        };
        shopCartFragmentRv.setAdapter(adapter);
    }

    @Override
    protected void onLazyInvisible() {
        super.onLazyInvisible();
        // Only the all-items box is unchecked when the fragment is hidden; item flags keep their
        // values.
        shopCartFragmentAllChooseCb.setChecked(false);
    }

    @Override
    protected void onLazyDestroy() {
        super.onLazyDestroy();
        // Unbinding nulls the bound views, and each running request is disposed afterwards so its
        // callback does not reach them.
        unbinder.unbind();
        layoutListeners.clear();
        if (cartRequest != null && !cartRequest.isDisposed()) {
            cartRequest.dispose();
        }
        if (deleteRequest != null && !deleteRequest.isDisposed()) {
            deleteRequest.dispose();
        }
        if (updateRequest != null && !updateRequest.isDisposed()) {
            updateRequest.dispose();
        }
    }

    @OnClick(R.id.shop_cart_no_goods)
    public void clickEmptyShopCart() {
        FragmentActivity activity = getActivity();
        // Switches MainActivity to the tab at index 1; in any other host the tap does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).selectTab(1);
        }
    }

    /**
     * 注册登录状态监听广播
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context != null) {
            // Registered at creation so login changes are seen even before the lazy view is built;
            // a null context skips registration.
            context.registerReceiver(loginReceiver, new IntentFilter("com.ralvito.loginstate"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        if (context != null) {
            // Unregisters the receiver added in onCreate.
            context.unregisterReceiver(loginReceiver);
        }
    }
}
