/*
 * Shows the user's coupons in one of two modes chosen by the "formWhere" intent extra. With the
 * value "fillOrderActivity", it loads the coupons usable for the order's goodsApps extra and
 * highlights the row chosen before from a stored position. In that mode, tapping a coupon returns
 * it to the caller through setResult. Otherwise it loads all of the user's coupons, and the use
 * button opens MainActivity. Both loaders fill the shared couponList, hand it to the adapter and
 * attach the adapter, or show the empty-state text when nothing comes back, and the pending
 * request is kept in disposable so onDestroy can cancel it.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.CouponBean;
import com.ralvito.jingxuan.model.CouponListBean;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.ArrowRotator;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：优惠券Activity
 */

public class CouponActivity extends ToolBarsBaseActivity {


    /**
     * Empty-state text, made visible by either loader when the response holds no coupons.
     */
    @BindView(R.id.no_coupon_tv)
    TextView noCouponTv;
    @BindView(R.id.coupon_rv)
    RecyclerView couponRv;

    private CommonAdapter<CouponBean> adapter;
    /**
     * Filled by whichever loader runs; each loaded coupon is appended here and this same list is
     * passed to the adapter.
     */
    private ArrayList<CouponBean> couponList = new ArrayList<>();
    /**
     * Read from the "goodsApps" extra only in order mode and passed unchanged to
     * getOrderUseCoupons.
     */
    private String goodsApps = "";
    /**
     * Holds the single request started from initView so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Assigned only in getToolbarTitle; initView and every bound row branch on whether it equals
     * "fillOrderActivity".
     */
    private String fromWhere;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected String getToolbarTitle() {
        // The extra is read under the key "formWhere", and fromWhere is assigned only here, so
        // this must run before initView, which branches on it.
        fromWhere = getIntent().getStringExtra("formWhere");
        if ("fillOrderActivity".equals(fromWhere)) {
            return getString(R.string.use_coupon);
        } else {
            return getString(R.string.my_coupon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which uses couponRv directly and noCouponTv through
        // the load callbacks.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRv.setLayoutManager(manager);
        if ("fillOrderActivity".equals(fromWhere)) {
            goodsApps = getIntent().getStringExtra("goodsApps");
            // The request starts before the adapter below is created; this relies on the callback
            // arriving after initView returns, since handleData uses the adapter.
            loadOrderCoupons(goodsApps);
        } else {
            loadMyCoupons();
        }
        adapter = new CommonAdapter<CouponBean>(this, R.layout.coupon_adapter) {
            @Override
            protected void convert(final ViewHolder holder, final CouponBean s, final int position) {
                // Holders are never recycled, so each row starts from the layout's defaults;
                // several setters below run only in some branches (upDateView is only ever made
                // visible, status styling only applies to statuses 1, 2 and 3) and would otherwise
                // carry over into other rows.
                holder.setIsRecyclable(false);
                final LinearLayout leftLayout = holder.getView(R.id.coupon_ll);
                final View view = holder.getView(R.id.coupon_view);
                final TextView nameView = holder.getView(R.id.coupon_name);
                final TextView dateView = holder.getView(R.id.coupon_date);
                final TextView valueView = holder.getView(R.id.coupon_values);
                final TextView descView = holder.getView(R.id.coupon_desc);
                final TextView upDateView = holder.getView(R.id.coupon_up_date);
                final TextView nowUseView = holder.getView(R.id.coupon_now_use);
                final TextView rmbView = holder.getView(R.id.coupon_rmb);
                final LinearLayout rightLayout = holder.getView(R.id.coupon_right_bg);
                final TextView descTvView = holder.getView(R.id.coupon_desc_tv);
                final RelativeLayout downLayout = holder.getView(R.id.coupon_down_rl);
                final ImageView downIv = holder.getView(R.id.coupon_down_iv);


                // The coupon_view is shown only above the first row.
                if (position == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                // Statuses 1 and 3 share the R.string.used look, status 2 gets the R.string.old
                // look, and any other status keeps the layout's own styling.
                if (1 == s.getReceiveStatus() || 3 == s.getReceiveStatus()) {
                    leftLayout.setBackground(getResources().getDrawable(R.drawable.coupon_used_bg));
                    nameView.setTextColor(getResources().getColor(R.color.black_999999));
                    descView.setTextColor(getResources().getColor(R.color.black_999999));
                    rmbView.setTextColor(getResources().getColor(R.color.color_fcaa2f));
                    valueView.setTextColor(getResources().getColor(R.color.color_fcaa2f));
                    nowUseView.setTextColor(getResources().getColor(R.color.color_fcaa2f));
                    nowUseView.setText(getString(R.string.used));
                    nowUseView.setBackground(getResources().getDrawable(R.drawable.circle_hollow_red_ff9d8b_10dp));
                } else if (2 == s.getReceiveStatus()) {
                    leftLayout.setBackground(getResources().getDrawable(R.drawable.coupon_old_bg));
                    nameView.setTextColor(getResources().getColor(R.color.black_999999));
                    descView.setTextColor(getResources().getColor(R.color.black_999999));
                    rmbView.setTextColor(getResources().getColor(R.color.gray_dedede));
                    valueView.setTextColor(getResources().getColor(R.color.gray_dedede));
                    nowUseView.setTextColor(getResources().getColor(R.color.black_999999));
                    nowUseView.setText(getString(R.string.old));
                    nowUseView.setBackground(getResources().getDrawable(R.drawable.circle_hollow_gray_10dp));
                }
                nameView.setText(s.getCouponName());
                // Appending an empty string turns the denomination into text; the use-button click
                // later reads this text back from the view.
                valueView.setText(s.getDenomination() + "");
                descTvView.setText(s.getUseDesc());
                // The choose flag lives on the bean, so an expanded description and the arrow
                // direction survive rebinding after the user toggles them.
                if (s.isChoose()) {
                    descTvView.setVisibility(View.VISIBLE);
                    downIv.setImageResource(R.drawable.coupon_top_point);
                } else {
                    descTvView.setVisibility(View.GONE);
                    downIv.setImageResource(R.drawable.coupon_down_point);
                }
                // Only the first 10 characters of each time are shown, e.g. "2020-01-05 10:00"
                // gives "2020-01-05". The date is only shown when both times are present.
                if (s.getValidateTimeStart() != null && s.getValidateTimeStart().length() >= 10) {
                    if (s.getValidateTimeEnd() != null && s.getValidateTimeEnd().length() >= 10) {
                        dateView.setText(s.getValidateTimeStart().substring(0, 10) + getString(R.string.to) + s.getValidateTimeEnd().substring(0, 10));
                    }
                }
                // Only the value "1" shows the soon-expire label.
                if ("1".equals(s.getSoonExpire())) {
                    upDateView.setVisibility(View.VISIBLE);
                }

                //是否从去结算界面过来
                if ("fillOrderActivity".equals(fromWhere)) {
                    // The stored value is a row index as text, and an empty string means nothing
                    // was chosen yet; for example "2" gives the third row the select backgrounds
                    // and R.string.choosed, overriding the status styling above.
                    if (!"".equals(PrefUtils.getString(CouponActivity.this, PrefUtils.keySelectPosition, ""))) {
                        if (Integer.parseInt(PrefUtils.getString(CouponActivity.this, PrefUtils.keySelectPosition, "")) == position) {
                            leftLayout.setBackground(getResources().getDrawable(R.drawable.select_coupon_left_bg));
                            rightLayout.setBackground(getResources().getDrawable(R.drawable.select_coupon_right_bg));
                            nowUseView.setText(getString(R.string.choosed));
                            nowUseView.setTextColor(getResources().getColor(R.color.white));
                            nowUseView.setBackground(getResources().getDrawable(R.drawable.circle_rectangle_red_10dp));
                        }
                    }
                    nowUseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //持久化保存选中的位置
                            PrefUtils.putString(CouponActivity.this, PrefUtils.keySelectPosition, position + "");
                            //设置结果，并进行传送
                            Intent intent = new Intent();
                            // Result code 2 carries three extras: couponPrice is the shown value
                            // followed by R.string.how_mouch_coupon, couponPay is the bare value
                            // text, and couponId is the receive id. The saved index lets the next
                            // visit highlight this row.
                            intent.putExtra("couponPrice", valueView.getText().toString() + getString(R.string.how_mouch_coupon));
                            intent.putExtra("couponPay", valueView.getText().toString());
                            intent.putExtra("couponId", s.getReceiveId() + "");
                            setResult(2, intent);
                            finish();
                        }
                    });
                    downLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the bean's flag, then ArrowRotator turns the arrow and shows
                            // or hides the description to match the new state.
                            s.setChoose(!s.isChoose());
                            ArrowRotator.rotateArrow(downIv, s.isChoose(), descTvView);
                        }
                    });
                    if (position == 0) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    if (s.isChoose()) {
                        descTvView.setVisibility(View.VISIBLE);
                    } else {
                        descTvView.setVisibility(View.GONE);
                    }
                } else {
                    downLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            s.setChoose(!s.isChoose());
                            ArrowRotator.rotateArrow(downIv, s.isChoose(), descTvView);
                        }
                    });
                    nowUseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores 3 under MAINSHOWPAGE before opening MainActivity; onDestroy
                            // resets this key to 0.
                            PrefUtils.putInt(CouponActivity.this, "MAINSHOWPAGE", 3);
                            startActivity(new Intent(CouponActivity.this, MainActivity.class));
                        }
                    });
                }
            }
        };

    }

    /**
     * 获取我的优惠券
     **/
    private void loadMyCoupons() {
        // Requests the user's coupons with the app token and an empty second argument; the request
        // is kept in disposable.
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<CouponListBean> callback = new LoadingCallback<CouponListBean>(this, false) {
            @Override
            public void handleData(CouponListBean response) {
                // A null response, null data, null list or empty list all lead to the empty state
                // instead of the list.
                if (response != null && response.getData() != null && response.getData().getAllCategories() != null && response.getData().getAllCategories().size() != 0) {
                    List<CouponListBean.DataBean.AllCategoriesBean> list = response.getData().getAllCategories();
                    for (int i = 0; i < list.size(); i++) {
                        CouponListBean.DataBean.AllCategoriesBean bean = list.get(i);
                        // Each server item is copied into a CouponBean, with the denomination
                        // passed through Double.valueOf; these beans are what the adapter binds.
                        CouponBean couponBean = new CouponBean(bean.getClassTwo(), bean.isIsChoosed(), bean.getCouponName(), bean.getCouponNo(), Double.valueOf(bean.getDenomination()), bean.getId(),
                                bean.getReceiveId(), bean.getSoonExpire(), bean.getUseDesc(), bean.getValidateTimeEnd(), bean.getValidateTimeStart(), bean.getReceiveStatus());
                        couponList.add(couponBean);
                    }
                    // The adapter is attached only once data exists, so the RecyclerView shows
                    // nothing until then.
                    adapter.setData(couponList);
                    couponRv.setAdapter(adapter);
                } else {
                    noCouponTv.setVisibility(View.VISIBLE);
                    couponRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleError(String msg, int code) {
                // Errors and failures only show the message; the list and empty-state views keep
                // their current visibility.
                ToastUtil.showText(msg);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }
        };
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getCouponList(App.Companion.getToken(), ""), callback, false);
    }

    /**
     * 获取当前订单可用优惠券
     **/
    private void loadOrderCoupons(String goodsApps) {
        // Same mapping and empty-state handling as loadMyCoupons, but the request is
        // getOrderUseCoupons with the goodsApps value and no token.
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<CouponListBean> callback = new LoadingCallback<CouponListBean>(this, false) {
            @Override
            public void handleData(CouponListBean response) {
                if (response != null && response.getData() != null && response.getData().getAllCategories() != null && response.getData().getAllCategories().size() != 0) {
                    List<CouponListBean.DataBean.AllCategoriesBean> list = response.getData().getAllCategories();
                    for (int i = 0; i < list.size(); i++) {
                        CouponListBean.DataBean.AllCategoriesBean bean = list.get(i);
                        CouponBean couponBean = new CouponBean(bean.getClassTwo(), bean.isIsChoosed(), bean.getCouponName(), bean.getCouponNo(), Double.valueOf(bean.getDenomination()), bean.getId(),
                                bean.getReceiveId(), bean.getSoonExpire(), bean.getUseDesc(), bean.getValidateTimeEnd(), bean.getValidateTimeStart(), bean.getReceiveStatus());
                        couponList.add(couponBean);
                    }
                    adapter.setData(couponList);
                    couponRv.setAdapter(adapter);
                } else {
                    noCouponTv.setVisibility(View.VISIBLE);
                    couponRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtil.showText(msg);
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtil.showText(msg);
            }
        };
        disposable = httpHelper.requestOptional(httpHelper.getApiService().getOrderUseCoupons(goodsApps), callback, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a request that is still running, so its callback cannot touch views of
        // this destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clears the value set by the use button in the my-coupons mode.
        PrefUtils.putInt(CouponActivity.this, "MAINSHOWPAGE", 0);
    }
}
