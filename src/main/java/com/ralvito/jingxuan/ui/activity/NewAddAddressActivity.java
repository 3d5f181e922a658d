/*
 * Lets the user create a delivery address, or edit or delete an existing one; the mode depends on
 * whether the "title" extra equals the edit-address string. On creation it prefills the form in
 * edit mode, limits input lengths and starts downloading the region list, and the city picker
 * stays closed until that download succeeds. The confirm and save buttons go through submit, which
 * validates the form and then calls the add or update API, while delete asks for confirmation
 * first. Add and update report back with setResult code 5, add and delete also post on EventBus,
 * and onDestroy disposes the stored requests.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newboom.common.dialog.DialogUtils;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.AddressInfoBean;
import com.ralvito.jingxuan.model.CommonModel;
import com.ralvito.jingxuan.model.EventAddressBean;
import com.ralvito.jingxuan.model.FindAllCityBean;
import com.ralvito.jingxuan.model.NewAddAddressBean;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.ui.fragment.NewAddAddressDialogFragment;
import com.ralvito.jingxuan.utils.InputCharFilter;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewAddAddressActivity extends ToolBarsBaseActivity implements NewAddAddressDialogFragment.OnAddressSelectedListener {


    @BindView(R.id.new_add_address_name)
    EditText newAddAddressName;
    @BindView(R.id.new_add_address_phone)
    EditText newAddAddressPhone;
    @BindView(R.id.new_add_address_choose_city)
    LinearLayout newAddAddressChooseCity;
    @BindView(R.id.new_add_address_detailes_address_point)
    EditText newAddAddressDetailesAddressPoint;
    @BindView(R.id.new_add_address_sure)
    TextView newAddAddressSure;
    @BindView(R.id.new_add_address_province_city_area)
    TextView newAddAddressProvinceCityArea;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.del)
    TextView del;

    /**
     * Shared by the region, add and delete requests, so it holds whichever of them started last,
     * and onDestroy disposes only that one.
     */
    private Disposable disposable;
    /**
     * City code sent on update: it starts from the "cityCode" extra and is overwritten whenever
     * the picker returns a city.
     */
    private String cityCode;
    /**
     * City code sent on add; it stays null until the user picks a city in the dialog.
     */
    private String selectedCityCode;
    /**
     * Read from the "isIsDefault" extra and copied into the AddressInfoBean posted after a
     * successful add.
     */
    boolean isDefault;
    /**
     * Region list from getAllRegions, handed to the picker dialog under "city"; it is set in the
     * same step as cityLoaded.
     */
    private List<FindAllCityBean.DataBean> cityList;
    /**
     * Kept apart from disposable so the update request is disposed on its own in onDestroy.
     */
    private Disposable editDisposable;

    private boolean cityLoaded = false; // 城市列表初始化完毕绑定变量


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_address;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        setListeners();
    }

    private void initView() {
        cityCode = getIntent().getStringExtra("cityCode");
        isDefault = getIntent().getBooleanExtra("isIsDefault", false);
        // Edit mode is detected by comparing the title extra with the edit-address string, so
        // callers must pass exactly that string; any other title, or none, gives add mode.
        if (getString(R.string.editor_address).equals(getIntent().getStringExtra("title"))) {
            //编辑
            editLayout.setVisibility(View.VISIBLE);
            newAddAddressSure.setVisibility(View.GONE);
            newAddAddressName.setText(getIntent().getStringExtra("people"));
            newAddAddressPhone.setText(getIntent().getStringExtra("tel"));
            newAddAddressProvinceCityArea.setText(getIntent().getStringExtra("city"));
            newAddAddressDetailesAddressPoint.setText(getIntent().getStringExtra("detailscity"));
        } else {
            editLayout.setVisibility(View.GONE);
            newAddAddressSure.setVisibility(View.VISIBLE);
        }
        // Each filter array pairs the shared character filter with a length cap, 12 characters for
        // the name and 100 for the detailed address; setFilters replaces any filters set in the
        // layout.
        LengthFilter lengthFilter1 = new LengthFilter(12);
        newAddAddressName.setFilters(new InputFilter[]{InputCharFilter.getInstance(), lengthFilter1});

        LengthFilter lengthFilter2 = new LengthFilter(100);
        newAddAddressDetailesAddressPoint.setFilters(new InputFilter[]{InputCharFilter.getInstance(), lengthFilter2});

        // 初始化城市数据
        loadCities();

    }

    private void setListeners() {
        // The add-mode confirm button and the edit-mode save button both call submit, which picks
        // the request by reading the title again.
        newAddAddressSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the dialog's positive callback, and it reads the id and
                // default flag straight from the launching intent.
                DialogUtils.showConfirmDialog(NewAddAddressActivity.this, "是否删除地址?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id=getIntent().getStringExtra("id");
                        boolean isdefault = getIntent().getBooleanExtra("isIsDefault", false);
                        deleteAddress(String.valueOf(id), isdefault);
                    }
                }, ContextCompat.getColor(NewAddAddressActivity.this, R.color.color_fb8019),
                        ContextCompat.getColor(NewAddAddressActivity.this, R.color.gray_666666));
            }
        });
    }

    /**
     * On success it posts an empty EventAddressBean on the default EventBus, shows a toast and
     * closes the screen; on failures and errors it only shows the message and keeps the form open.
     */
    private void deleteAddress(String id, boolean isIsDefault) {
        HttpHelper helper = HttpHelper.Companion.getInstance();
        LoadingCallback<CommonModel> callback = new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel data) {
                EventBus.getDefault().post(new EventAddressBean());
                ToastUtil.showText("删除成功");
                finish();
            }

            @Override
            public void handleFailure(String exception) {
                ToastUtil.showText(exception);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };
        // The user id for this request comes from PrefUtils with the application context.
        disposable = helper.requestOptional(helper.getApiService().deleteAddress(PrefUtils.getUserId(getApplicationContext()), id,isIsDefault), callback, false);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, empty phone,
     * phone not exactly 11 characters, empty region text, empty detail. For example, a
     * 10-character phone fails the third check even when every other field is filled in. A request
     * is sent only when all checks pass.
     */
    public void submit() {
        if (TextUtils.isEmpty(newAddAddressName.getText().toString())) {
            ToastUtil.showText(getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(newAddAddressPhone.getText().toString())) {
            ToastUtil.showText(getString(R.string.please_input_phone));
        } else if (newAddAddressPhone.getText().toString().length() != 11) {
            ToastUtil.showText(getString(R.string.your_phone_error));
        } else if ("".equals(newAddAddressProvinceCityArea.getText().toString())) {
            ToastUtil.showText(getString(R.string.please_choose_your_city));
        } else if ("".equals(newAddAddressDetailesAddressPoint.getText().toString())) {
            ToastUtil.showText(getString(R.string.please_input_detail_address));
        } else {
            // Edit mode parses the "id" extra with Integer.parseInt, so it must be a decimal
            // integer string; add mode sends selectedCityCode, while edit sends cityCode.
            if (getString(R.string.editor_address).equals(getIntent().getStringExtra("title"))) {
                //编辑
                editAddress(Integer.parseInt(getIntent().getStringExtra("id")), newAddAddressProvinceCityArea.getText().toString(),
                        newAddAddressDetailesAddressPoint.getText().toString(), newAddAddressName.getText().toString(),
                        newAddAddressPhone.getText().toString(),cityCode);
            } else {
                addAddress(newAddAddressName.getText().toString(), newAddAddressPhone.getText().toString(), newAddAddressProvinceCityArea.getText().toString(), newAddAddressDetailesAddressPoint.getText().toString(),selectedCityCode);
            }
        }
    }

    @OnClick({R.id.new_add_address_choose_city, R.id.new_add_address_province_city_area})
    public void setNewAddAddressChooseCity() {
        // Taps are ignored until loadCities has succeeded; if that request failed, the picker
        // cannot open for the rest of this screen's life.
        if (!cityLoaded) return;
        NewAddAddressDialogFragment newAddAddressDialogFragment = new NewAddAddressDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog gets the region list as a Serializable, so the list must really be an
        // ArrayList for this cast to succeed.
        bundle.putSerializable("city", (ArrayList<FindAllCityBean.DataBean>) cityList);
        newAddAddressDialogFragment.setArguments(bundle);
        // Registering this activity lets the dialog report the chosen region back through
        // onAddressSelected.
        newAddAddressDialogFragment.setListener(this);
        newAddAddressDialogFragment.show(getFragmentManager(), "newAddAddress");
    }

    @Override
    public void onAddressSelected(String address, String cityCode) {
        // Both city codes are updated, so an add or an edit sends the newly chosen city.
        newAddAddressProvinceCityArea.setText(address);
        selectedCityCode = cityCode;
        this.cityCode=cityCode;
    }

    /**
     * add address
     */
    private void addAddress(final String consigneeName, final String consigneePhone, final String area, final String address,final String cityCode) {

        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // A response whose isSuccess is false is dropped with no toast, and the screen stays open.
        LoadingCallback<NewAddAddressBean> callback = new LoadingCallback<NewAddAddressBean>(this, false) {
            @Override
            public void handleData(NewAddAddressBean data) {
                if (data.isSuccess()) {
                    ToastUtil.showResString(R.string.add_success);
                    Intent intent = new Intent();
                    intent.putExtra("person", newAddAddressName.getText().toString());
                    intent.putExtra("tel", newAddAddressPhone.getText().toString());
                    intent.putExtra("addressId", data.getData());
                    intent.putExtra("cityCode", cityCode);
                    // Region and detail are joined with no separator; for example region "A" and
                    // detail "B" give "AB".
                    intent.putExtra("addr", newAddAddressProvinceCityArea.getText()
                            .toString() + newAddAddressDetailesAddressPoint.getText().toString());

                    // Also posts the full new address on the default EventBus, with the id from
                    // the response and the isDefault flag from the launching intent.
                    AddressInfoBean addressInfoBean = new AddressInfoBean();
                    addressInfoBean.setId(data.getData());
                    addressInfoBean.setCityCode(cityCode);
                    addressInfoBean.setConsigneePhone(newAddAddressPhone.getText().toString());
                    addressInfoBean.setConsigneeName(newAddAddressName.getText().toString());
                    addressInfoBean.setArea(newAddAddressProvinceCityArea.getText().toString());
                    addressInfoBean.setAddress(newAddAddressDetailesAddressPoint.getText().toString());
                    addressInfoBean.setDefault(isDefault);
                    EventBus.getDefault().post(addressInfoBean);

                    // Result code 5 with the extras above hands the new address to the caller
                    // before the screen closes.
                    setResult(5, intent);
                    finish();
                }
            }

            @Override
            public void handleFailure(String exception) {
                ToastUtil.showText(exception);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };

        // The user's id is sent next to the address's own city code.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().addAddress(App.Companion.getUserId(),
                consigneeName, consigneePhone, area, address,cityCode), callback, false);
    }

    /**
     * edit address
     */
    private void editAddress(final int id, final String area, final String addressDetail, final String consigneeName, final String consigneePhone,final String cityCode) {

        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // Unlike add, a successful update returns code 5 with no data Intent and posts no EventBus
        // event; a response whose isSuccess is false does nothing.
        LoadingCallback<CommonModel> callback = new LoadingCallback<CommonModel>(this, false) {
            @Override
            public void handleData(CommonModel data) {
                if (data.isSuccess()) {
                    ToastUtil.showResString(R.string.edit_success);
                    setResult(5);
                    finish();
                }
            }

            @Override
            public void handleFailure(String exception) {
                ToastUtil.showText(exception);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };

        editDisposable = httpHelper.requestOptional(httpHelper.getApiService().updateAddress(App.Companion.getUserId(), id, area, addressDetail, consigneeName, consigneePhone,cityCode), callback, false);

    }


    /**
     * 加载可选地区
     */
    private void loadCities() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // Only a successful response fills cityList and sets cityLoaded; failures show the message
        // and leave the picker disabled.
        LoadingCallback<FindAllCityBean> callback = new LoadingCallback<FindAllCityBean>(this, false) {
            @Override
            public void handleData(FindAllCityBean data) {
                if (data.isSuccess()) {
                    cityList = data.getData();
                    cityLoaded = true;
                }
            }

            @Override
            public void handleFailure(String exception) {
                ToastUtil.showText(exception);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }
        };

        // Started from initView during onCreate; a later add or delete overwrites this field.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getAllRegions(), callback, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each field is checked for null because its request may never have started; disposing
        // stops pending responses from being delivered after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (editDisposable != null && !editDisposable.isDisposed()) {
            editDisposable.dispose();
        }

    }


}
