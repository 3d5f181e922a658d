/*
 * Lists the user's saved shipping addresses and lets them add, edit, delete, or mark one as
 * default. When opened in select mode, the user can instead tap an address to return it to the
 * caller. onCreate registers for EventBus, binds the views, builds the adapter in initView and
 * then starts loadAddressList. A returned add or edit form, an EventAddressBean event and every
 * delete attempt each reload the list from the server. Row buttons share one
 * AddressItemClickListener per bound row, which dispatches by view id.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newboom.common.dialog.DialogUtils;
import com.ralvevel.tools.view.SpaceItemDecoration;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.AddressInfoBean;
import com.ralvito.jingxuan.model.AddressListModel;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.EventAddressBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends ToolBarsBaseActivity {

    @BindView(R.id.my_address_rv)
    RecyclerView myAddressRv;
    /**
     * Empty-state view. showListOrEmpty toggles it against the list, so only one of the two is
     * visible.
     */
    @BindView(R.id.my_address_nodata)
    View nodata;

    /**
     * Address id handed in by the caller. The delete dialog compares it with the id of the row
     * being removed.
     */
    private String addressId = "";
    /**
     * True when the caller asked to pick an address. It hides the edit buttons and makes row taps
     * return the chosen address.
     */
    private boolean selectMode;

    private int position = 0;
    /**
     * Holds the last non-empty list response.
     */
    private AddressListModel addressListModel;
    private CommonAdapter<AddressInfoBean> addressAdapter;
    /**
     * Handle of the most recent request. Each load, set-default or delete overwrites it, and
     * onDestroy disposes whichever handle it holds at that time.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.address_manage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event() only receives posts while the
        // activity is alive.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // initView must run first, because the loadAddressList callback writes into
        // addressAdapter, which initView creates.
        initView();
        loadAddressList();
    }

    /**
     * 初始化方法
     */
    private void initView() {
        selectMode = getIntent().getBooleanExtra("address_can_select", false);
        // Entering select mode resets the ISDELADDRESS preference. The delete dialog sets it to
        // true when the caller's current address is removed.
        if (selectMode) {
            PrefUtils.putBoolean(this, "ISDELADDRESS", false);
        }
        // The list, not the empty state, is shown until the first response decides which one to
        // display.
        showListOrEmpty(true);
        addressId = AppTextUtils.toStringOrEmpty(getIntent().getStringExtra("addressId"));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myAddressRv.setLayoutManager(mLayoutManager);
        myAddressRv.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_10dp), true));

        addressAdapter = new CommonAdapter<AddressInfoBean>(this, R.layout.item_my_address) {
            @Override
            protected void convert(ViewHolder holder, final AddressInfoBean item, final int position) {
                TextView itemMyaddressTvTakename = holder.findView(R.id.item_myaddress_tv_takename);
                TextView itemMyaddressTvPhone = holder.findView(R.id.item_myaddress_tv_phone);
                TextView itemMyaddressTvAddress = holder.findView(R.id.item_myaddress_tv_address);
                TextView itemMyaddressTvSelect = holder.findView(R.id.item_myaddress_tv_select);
                TextView itemMyaddressTvEdit = holder.findView(R.id.item_myaddress_tv_edit);
                TextView itemMyaddressTvDelete = holder.findView(R.id.item_myaddress_tv_delete);
                TextView updateBtn = holder.findView(R.id.update_btn);
                LinearLayout rootView = holder.findView(R.id.rootView);
                if (selectMode) {
                    // INVISIBLE rather than GONE keeps the row layout the same size in both modes.
                    itemMyaddressTvEdit.setVisibility(View.INVISIBLE);
                } else {
                    itemMyaddressTvEdit.setVisibility(View.VISIBLE);
                }
                itemMyaddressTvTakename.setText(item.getConsigneeName());
                itemMyaddressTvPhone.setText(item.getConsigneePhone());
                // Area and street are joined with no separator in between.
                String address = item.getArea() + item.getAddress();
                itemMyaddressTvAddress.setText(address);
                // The selected state drives how the default badge looks, and the label set below
                // changes along with it.
                itemMyaddressTvSelect.setSelected(item.isIsDefault());
                if (item.isIsDefault()) {
                    itemMyaddressTvSelect.setText("默认地址");
                } else {
                    itemMyaddressTvSelect.setText("设为默认");
                }
                // One listener per bind carries this row's position and item. Its onClick chooses
                // the action by the id of the clicked view.
                AddressItemClickListener listener = new AddressItemClickListener(position, item);
                itemMyaddressTvSelect.setOnClickListener(listener);
                itemMyaddressTvEdit.setOnClickListener(listener);
                itemMyaddressTvDelete.setOnClickListener(listener);
                updateBtn.setOnClickListener(listener);
                // Row taps do nothing outside select mode.
                rootView.setOnClickListener(v -> {
                    if (!selectMode) {
                        return;
                    }
                    selectAddress(item, v);
                });
            }

            // The chosen address is posted (CreateOrderActivity reads it) and handed back with
            // result code 6 (the older order and booking forms read it), then the screen closes.
            private void selectAddress(AddressInfoBean address, View view) {
                EventBus.getDefault().post(address);
                Intent intent = new Intent();
                intent.putExtra("person", address.getConsigneeName());
                intent.putExtra("tel", address.getConsigneePhone());
                intent.putExtra("addr", address.getArea() + address.getAddress());
                intent.putExtra("area", address.getArea());
                intent.putExtra("address", address.getAddress());
                intent.putExtra("addressId", address.getId());
                intent.putExtra("city_code", address.getCityCode());
                setResult(6, intent);
                finish();
            }
        };
        myAddressRv.setAdapter(addressAdapter);
    }

    /**
     * 新增地址
     */
    @OnClick(R.id.my_address_ll_next)
    public void onViewClicked() {
        // Request code 2 is shared with the edit form. onActivityResult reloads the list when
        // either form comes back with result code 5.
        Intent intent = new Intent(this, NewAddAddressActivity.class);
        intent.putExtra("title", getString(R.string.new_add_address));
        startActivityForResult(intent, 2);
    }

    private void showListOrEmpty(boolean isList) {
        if (isList) {
            myAddressRv.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        } else {
            myAddressRv.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            // The empty view's icon, tips text and orange text color are applied each time the
            // empty state is shown.
            ImageView ivIcon = nodata.findViewById(R.id.iv_icon);
            TextView tvTips = nodata.findViewById(R.id.tv_tips);
            ivIcon.setImageResource(R.drawable.empty_address);
            tvTips.setText(getString(R.string.mine_appointment_no_address));
            tvTips.setTextColor(Color.parseColor("#FF9E37"));
        }
    }

    /**
     * 加载地址列表
     */
    private void loadAddressList() {
        // The request sends the stored user id together with the fixed string "100".
        String userId = PrefUtils.getUserId(getApplicationContext());
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<AddressListModel>(this, false) {
            @Override
            public void handleData(AddressListModel data) {
                handleAddressList(data);
            }

            @Override
            public void handleError(String s, int httpCode) {
                ToastUtil.showText(s);
            }

            @Override
            public void handleFailure(String errMsg) {
                ToastUtil.showText(errMsg);
            }

            public void handleAddressList(AddressListModel model) {
                // A null model, null data or zero items all show the empty state and leave the
                // adapter's current contents untouched.
                if (model == null || model.getData() == null || model.getData() == null || model.getData().size() < 1) {
                    showListOrEmpty(false);
                    return;
                }
                showListOrEmpty(true);
                addressListModel = model;
                // The full server list is handed to the adapter on every reload.
                addressAdapter.updateData(model.getData(), true);
            }
        };
        disposable = helper.requestOptional(helper.getApiService()
                .getAddressList(userId, "100"), callback, false);
    }

    /**
     * 设置默认地址
     *
     * @param id       id
     * @param position itemPosition
     */
    private void setDefaultAddress(String id, final int position) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<CommonModel>(this, false) {

            @Override
            public void handleData(CommonModel data) {
                handleSetDefaultResult(data);
            }

            @Override
            public void handleError(String s, int httpCode) {
                ToastUtil.showText(s);
            }

            @Override
            public void handleFailure(String errMsg) {
                ToastUtil.showText(errMsg);
            }

            public void handleSetDefaultResult(CommonModel commonModel) {
                // A response that is not successful changes nothing and shows no message.
                if (commonModel.isSuccess()) {
                    ToastUtil.showText("设置成功");
                    List<AddressInfoBean> asdressList = addressAdapter.getData();
                    // Only one row stays default: all rows are cleared and then the row at the
                    // captured index is set. For example, tapping index 1 of three rows leaves
                    // indices 0 and 2 false. The change is applied locally instead of reloading
                    // from the server.
                    for (AddressInfoBean asdress : asdressList) {
                        asdress.setIsDefault(false);
                    }
                    asdressList.get(position).setIsDefault(true);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        };
        disposable = helper.requestOptional(helper.getApiService()
                .setDefaultAddress(PrefUtils.getUserId(getApplicationContext()), id), callback, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add or edit form (request 2) that report result code 5 trigger a
        // reload. Cancels and any other codes keep the current list.
        if (requestCode == 2 && resultCode == 5) {
            loadAddressList();
        }
    }

    /**
     * Delivered on the main thread, so the reload may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAddressBean message) {
        loadAddressList();
    }

    /**
     * 删除地址
     *
     * @param id          id
     * @param mIsDefault  是否为默认地址
     */
    private void deleteAddress(String id, boolean mIsDefault) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback callback = new LoadingCallback<CommonModel>(this, false) {

            @Override
            public void handleData(CommonModel data) {
                handleDeleteResult(data);
            }

            @Override
            public void handleError(String s, int httpCode) {
                ToastUtil.showText(s);
            }

            @Override
            public void handleFailure(String errMsg) {
                ToastUtil.showText(errMsg);
            }

            public void handleDeleteResult(CommonModel commonModel) {
                // The list is reloaded whether or not the server reports success, so the rows
                // follow the server's state. A toast appears only on success.
                if (commonModel.isSuccess()) {
                    ToastUtil.showText("删除成功");
                }
                loadAddressList();
            }
        };
        // The deleted row's default flag is sent to the server together with its id.
        disposable = helper.requestOptional(helper.getApiService()
                .deleteAddress(PrefUtils.getUserId(getApplicationContext()), id, mIsDefault), callback, false);

    }

    class AddressItemClickListener implements View.OnClickListener {
        /**
         * Adapter position at bind time. setDefaultAddress uses it as an index into the adapter's
         * data list.
         */
        private int position = -1;
        private AddressInfoBean addressInfo;

        AddressItemClickListener(int position, AddressInfoBean addressInfo) {
            this.position = position;
            this.addressInfo = addressInfo;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_myaddress_tv_select:  //设置为默认
                    // The id is turned into a string by concatenating an empty string.
                    setDefaultAddress(addressInfo.getId() + "", position);
                    break;
                case R.id.item_myaddress_tv_edit:
                    // The edit form receives every field of the row plus its id. Request code 2
                    // lets a result code 5 from this form reload the list.
                    Intent intent = new Intent(MyAddressActivity.this, NewAddAddressActivity.class);
                    intent.putExtra("title", getString(R.string.editor_address));
                    intent.putExtra("id", String.valueOf(addressInfo.getId()));
                    intent.putExtra("cityCode", addressInfo.getCityCode());
                    intent.putExtra("people", addressInfo.getConsigneeName());
                    intent.putExtra("tel", addressInfo.getConsigneePhone());
                    intent.putExtra("city", addressInfo.getArea());
                    intent.putExtra("detailscity", addressInfo.getAddress());
                    intent.putExtra("isIsDefault", addressInfo.isIsDefault());
                    startActivityForResult(intent, 2);
                    break;
                case R.id.update_btn: //删除

                    // Deletion happens only after the user confirms in the dialog. Two color
                    // resources are also passed to DialogUtils.
                    DialogUtils.showConfirmDialog(MyAddressActivity.this, "是否删除地址?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The ids are compared as strings, so this matches only when
                                    // the row is the address the caller handed in.
                                    if (addressId.equals(String.valueOf(addressInfo.getId()))) {
                                        //点击了删除地址
                                        PrefUtils.putBoolean(MyAddressActivity.this, "ISDELADDRESS", true);
                                    }
                                    deleteAddress(String.valueOf(addressInfo.getId()), addressInfo.isIsDefault());
                                }
                            },
                            ContextCompat.getColor(MyAddressActivity.this, R.color.color_fb8019),
                            ContextCompat.getColor(MyAddressActivity.this, R.color.gray_666666)
                    );
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the EventBus register call in onCreate. Only the request
        // currently held in disposable is cancelled.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
