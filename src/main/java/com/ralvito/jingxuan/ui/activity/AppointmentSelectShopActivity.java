/*
 * Shows the shops of one city in a list and hands the one the user taps back to the screen that
 * started it. onCreate binds the views and calls initViews, which reads the city code from the
 * launching intent, builds the row adapter and starts loadShops. The network callback then fills
 * the adapter or switches to the empty view through setContentVisible. A row tap returns the shop
 * name and id with RESULT_OK and finishes, so callers must start this screen for a result to
 * receive them.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.AppointmentShopSelectModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.RefreshFrames;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.view.LoadMoreFooter;

public class AppointmentSelectShopActivity extends ToolBarsBaseActivity implements SpringView.OnFreshListener {

    /**
     * These fields are filled by the binding class when ButterKnife.bind runs, and are null before
     * that and after unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.spingview)
    SpringView mSpingview;
    @BindView(R.id.nodata)
    View nodata;
    private CommonAdapter<AppointmentShopSelectModel.DataBean> shopAdapter;
    /**
     * Passed unchanged to the shop request; it is null if the caller did not put a "city_code"
     * extra.
     */
    private String cityCode;

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_appointment_select_shop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and before initViews, because initViews uses the bound
        // fields at once.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        cityCode = getIntent().getStringExtra("city_code");
        // The list is shown while the request runs; the response callback then picks the final
        // state.
        setContentVisible(true);
        // Both pull gestures are off, so the whole list comes from the single request in
        // loadShops.
        mSpingview.setEnableFooter(false);
        mSpingview.setEnableHeader(false);
        ((TextView) nodata.findViewById(R.id.empty_text)).setText("所选地区暂无店铺!");
        //适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        shopAdapter = new CommonAdapter<AppointmentShopSelectModel.DataBean>(this, R.layout.item_appointment_shop) {

            @Override
            protected void convert(ViewHolder holder, final AppointmentShopSelectModel.DataBean item, int position) {
                LinearLayout item_appointmentshop_ll_container = holder.findView(R.id.item_appointmentshop_ll_container);
                TextView item_appointmentshop_tv_name = holder.findView(R.id.item_appointmentshop_tv_name);
                TextView item_appointmentshop_tv_address = holder.findView(R.id.item_appointmentshop_tv_address);
                TextView item_appointmentshop_tv_phone = holder.findView(R.id.item_appointmentshop_tv_phone);
                ImageView item_appointmentshop_iv_pic = holder.findView(R.id.item_appointmentshop_iv_pic);
                item_appointmentshop_tv_name.setText(item.getShopName());
                // The three parts are joined with no separator, so city, area and street read as
                // one run-on string.
                item_appointmentshop_tv_address.setText(item.getShopCity() + item.getShopArea() + item.getShopAddress());
                item_appointmentshop_tv_phone.setText(item.getShopTelephone());
                item_appointmentshop_ll_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("shop", item.getShopName());
                        // The id is sent as a String, so receivers must read it with
                        // getStringExtra rather than an int getter.
                        intent.putExtra("shop_id", String.valueOf(item.getShopId()));
                        // Setting the result before finish lets the caller's onActivityResult
                        // receive the shop name and id.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };

        // The header, footer and listener are installed even though both gestures were disabled
        // above.
        mSpingview.setHeader(new MeituanHeader(this, RefreshFrames.pullFrames, RefreshFrames.loadFrames));
        mSpingview.setFooter(new LoadMoreFooter(this));
        mSpingview.setListener(this);
        mRecyclerview.setAdapter(shopAdapter);
        loadShops();
    }

    @Override
    public void onRefresh() {
        // Only ends the spring animation; nothing is reloaded.
        mSpingview.onFinishFreshAndLoad();
    }

    @Override
    public void onLoadmore() {
        mSpingview.onFinishFreshAndLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_sping_recyclerview;
    }

    /**
     * true shows the list and hides the empty view, false does the reverse, so exactly one of the
     * two is visible.
     */
    private void setContentVisible(boolean b) {
        if (b) {
            mSpingview.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        } else {
            mSpingview.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }
    }


    private void loadShops() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        httpHelper.requestOptional(httpHelper.getApiService().getShopDistanceList(cityCode), new LoadingCallback<AppointmentShopSelectModel>(this, false) {
            @Override
            public void handleData(AppointmentShopSelectModel datas) {
                // A null response, a null list and an empty list all lead to the empty view.
                if (datas != null && datas.getData() != null && datas.getData().size() > 0) {
                    setContentVisible(true);
                    shopAdapter.updateData(datas.getData(), true);
                } else {
                    setContentVisible(false);
                }
            }


            @Override
            public void handleFailure(String errMsg) {
                // The failure and error paths both toast the message and show the empty view; the
                // error code is not used.
                ToastUtil.showText(errMsg);
                setContentVisible(false);
            }

            @Override
            public void handleError(String errMsg, int code) {
                ToastUtil.showText(errMsg);
                setContentVisible(false);
            }
        }, false);
    }
}
