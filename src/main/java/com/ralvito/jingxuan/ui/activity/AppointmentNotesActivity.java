/*
 * Shows the appointment records for the current token as a paged list, with pull to refresh and
 * pull up to load more, and opens a detail screen when a record is tapped. Every load goes through
 * loadData, which requests page `page` with PAGE_SIZE rows. Its callback reads the shared fields
 * page and loadType when the response arrives, and they decide whether rows replace or extend the
 * list, whether the no-data view appears, and whether a failed page is stepped back. Callers
 * therefore set page and loadType before each loadData call.
 */
package com.ralvito.jingxuan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import io.reactivex.disposables.Disposable;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.AppointmentNotesModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.ui.application.App;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.MeituanHeader2;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.RefreshFrames;
import com.ralvito.jingxuan.utils.StatEventUtil;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.LoadMoreFooter;

/**
 * 预约记录
 */
public class AppointmentNotesActivity extends ToolBarsBaseActivity implements SpringView.OnFreshListener {
    /**
     * These values are ordered. Values below LOAD_TYPE_LOADMORE replace the list and
     * LOAD_TYPE_LOADMORE appends to it. Only LOAD_TYPE_DEFAULT runs the base onStart and skips
     * ending the SpringView animation.
     */
    private static final int LOAD_TYPE_DEFAULT = 0;
    private static final int LOAD_TYPE_REFRESH = 1;
    private static final int LOAD_TYPE_LOADMORE = 2;
    /**
     * Request code for both detail screens. A RESULT_OK return with this code triggers a reload in
     * onActivityResult.
     */
    private static final int APPOINTMENT_DETAILS_CODE = 5;
    /**
     * Sent as a string next to the page number, which String.valueOf converts, so page 3 is sent
     * as "3" with "10".
     */
    private static final String PAGE_SIZE = "10";
    /**
     * A row click passes the item's code to the detail screen under this key.
     */
    private static final String EXTRA_SERVICE_CODE = "service_code";

    @BindView(R.id.appointment_notes_rv)
    RecyclerView appointmentNotesRv;
    @BindView(R.id.appointment_notes_sv)
    SpringView appointmentNotesSv;

    @BindView(R.id.appointment_no_data)
    View noData;
    @BindView(R.id.mine_order_no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.mine_order_no_data_tv)
    TextView noDataTv;

    /**
     * Filled only by loadData's callback, which replaces or appends rows depending on loadType.
     */
    private CommonAdapter<AppointmentNotesModel.DataBean.ItemsBean> adapter;

    /**
     * One-based number of the page last requested. Refresh and restart reset it to 1, load-more
     * increments it, and a failed load-more decrements it.
     */
    private int page = 1;
    /**
     * Read inside the asynchronous callback, not when the request is sent, so it must already hold
     * the right value when loadData is called.
     */
    private int loadType;
    /**
     * Holds only the most recent request. Each loadData call overwrites it, and onDestroy disposes
     * just this one.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_notes;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.mine_order_appointment_notes);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppointmentNotesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which uses every bound view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_custom_service);
        // The user is sent to LoginActivity when the stored isLogin flag is false or missing.
        // Otherwise a click event is tracked and the customer service web page opens.
        setRightAction("", drawable, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefUtils.getBoolean(AppointmentNotesActivity.this, "isLogin", false)) {
                    startActivity(new Intent(AppointmentNotesActivity.this, LoginActivity.class));
                } else {
                    StatEventUtil.trackKvEvent("", "", StatEventUtil.clickServiceBtnInOrder, AppointmentNotesActivity.this);
                    CommonWebActivity.start(AppointmentNotesActivity.this, "https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID", "联系客服");
                }
            }
        });
        loadType = LOAD_TYPE_DEFAULT;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        appointmentNotesRv.setLayoutManager(layoutManager);
        // Each row shows creation time, service info and pay money, using empty text for missing
        // values, plus a status icon, label and color.
        adapter = new CommonAdapter<AppointmentNotesModel.DataBean.ItemsBean>(this, R.layout.item_appointment_notes) {
            @Override
            protected void convert(ViewHolder holder, final AppointmentNotesModel.DataBean.ItemsBean item, int position) {
                LinearLayout container = holder.getView(R.id.item_appointmentnotes_ll_container);
                ImageView ivStatus = holder.getView(R.id.item_appointmentnotes_iv_status);
                TextView tvName = holder.getView(R.id.item_appointmentnotes_tv_name);
                TextView tvTime = holder.getView(R.id.item_appointmentnotes_tv_time);
                TextView tvStatus = holder.getView(R.id.item_appointmentnotes_tv_status);
                TextView tvPrice = holder.getView(R.id.item_appointmentnotes_tv_price);
                tvTime.setText(AppTextUtils.toStringOrEmpty(item.getCreateTime()));
                tvName.setText(AppTextUtils.toStringOrEmpty(item.getGoodsServiceInfo()));
                tvPrice.setText(getString(R.string.mine_order_price, AppTextUtils.toStringOrEmpty(item.getPayMoney())));

                // The literal is compared on the left, so a null status matches no branch instead
                // of throwing. A status not listed in any branch leaves the icon, label and color
                // unchanged.
                if ("95".equals(item.getStatus())) {//预约取消了
                    ImageLoaders.load(R.drawable.icon_appointment_canceled, ivStatus);
                    tvStatus.setText(getString(R.string.mine_appointment_canceled));
                    tvStatus.setTextColor(ContextCompat.getColor(AppointmentNotesActivity.this, R.color.color_fb8019));
                } else if ("15".equals(item.getStatus())
                        || "20".equals(item.getStatus())
                        || "25".equals(item.getStatus())
                        || "30".equals(item.getStatus())
                        || "90".equals(item.getStatus())) {//已完成
                    ImageLoaders.load(R.drawable.icon_appointment_done, ivStatus);
                    tvStatus.setText(getString(R.string.mine_appointment_done));
                    tvStatus.setTextColor(ContextCompat.getColor(AppointmentNotesActivity.this, R.color.black_999999));
                } else if ("94".equals(item.getStatus())
                        || "96".equals(item.getStatus())
                        || "97".equals(item.getStatus())
                        || "98".equals(item.getStatus())) {//已关闭
                    ImageLoaders.load(R.drawable.icon_appointment_service_close, ivStatus);
                    tvStatus.setText(getString(R.string.mine_appointment_service_close));
                    tvStatus.setTextColor(ContextCompat.getColor(AppointmentNotesActivity.this, R.color.black_999999));
                } else if ("10".equals(item.getStatus())) {
                    ImageLoaders.load(R.drawable.icon_appointment_receipt, ivStatus);
                    tvStatus.setText(getString(R.string.mine_appointment_receipt));
                    tvStatus.setTextColor(ContextCompat.getColor(AppointmentNotesActivity.this, R.color.color_fb8019));
                } else if ("1".equals(item.getStatus())) {//待付款
                    ImageLoaders.load(R.drawable.icon_appointment_wait_pay, ivStatus);
                    tvStatus.setText(getString(R.string.mine_appointment_wait_pay));
                    tvStatus.setTextColor(ContextCompat.getColor(AppointmentNotesActivity.this, R.color.color_fb8019));
                } else if ("5".equals(item.getStatus())) {//待确认
                    ImageLoaders.load(R.drawable.icon_appointment_wait_sure, ivStatus);
                    tvStatus.setText(getString(R.string.mine_appointment_wait_wure));
                    tvStatus.setTextColor(ContextCompat.getColor(AppointmentNotesActivity.this, R.color.color_fb8019));
                }

                //条目路由
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toIntent;
                        // Type "1" opens ServicePaperDetailsActivity. Any other type, including
                        // null, opens ServicePaperMesureActivity. Both receive the item code and
                        // report back under APPOINTMENT_DETAILS_CODE.
                        if ("1".equals(item.getType())) {
                            toIntent = new Intent(AppointmentNotesActivity.this, ServicePaperDetailsActivity.class);
                        } else {
                            toIntent = new Intent(AppointmentNotesActivity.this, ServicePaperMesureActivity.class);
                        }
                        Log.i("tag", "itemStatus = " + item.getStatus());
                        toIntent.putExtra(EXTRA_SERVICE_CODE, item.getCode());
                        startActivityForResult(toIntent, APPOINTMENT_DETAILS_CODE);
                    }
                });
            }
        };
        appointmentNotesSv.setHeader(new MeituanHeader2(this, RefreshFrames.pullFrames, RefreshFrames.loadFrames));
        appointmentNotesSv.setFooter(new LoadMoreFooter(this));
        // SpringView then calls onRefresh and onLoadmore on this activity.
        appointmentNotesSv.setListener(this);
        appointmentNotesRv.setAdapter(adapter);
        // The first load uses the default type: loadType 0 runs the base onStart, and the result
        // replaces the empty list.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page with a default load, so the result replaces the list.
        page = 1;
        loadType = LOAD_TYPE_DEFAULT;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Refresh starts again at page 1 and replaces the list. Unlike a default load, it relies
        // on the SpringView header animation.
        page = 1;
        loadType = LOAD_TYPE_REFRESH;
        loadData();
    }

    @Override
    public void onLoadmore() {
        loadType = LOAD_TYPE_LOADMORE;
        // Page advances before the request; a failed load-more steps it back, so the next attempt
        // asks for the same page again.
        ++page;
        loadData();
    }

    /**
     * true shows the list and hides the no-data view. false does the opposite and fills in the
     * no-data message and image.
     */
    private void showContent(boolean hasData) {
        if (hasData) {
            appointmentNotesSv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            appointmentNotesSv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noDataTv.setText("您暂无预约记录!");
            noDataIv.setImageResource(R.drawable.icon_appointment_nodata);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads as a default load, so the callback runs the base onStart and the result replaces
        // the list.
        loadType = LOAD_TYPE_DEFAULT;
        loadData();
    }

    private void loadData() {
        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        LoadingCallback<AppointmentNotesModel> callback = new LoadingCallback<AppointmentNotesModel>(this, false) {
            @Override
            public void onStart() {
                // Only default loads run the base onStart. Refresh and load-more already show the
                // SpringView header or footer.
                if (loadType == LOAD_TYPE_DEFAULT) super.onStart();
            }

            public void handleModel(AppointmentNotesModel beans) {
                // Refresh and load-more end the SpringView animation. A default load never started
                // it, so it skips this step.
                if (loadType != LOAD_TYPE_DEFAULT) {
                    appointmentNotesSv.onFinishFreshAndLoad();
                }
                // Response is null, missing data or has no items. Default and refresh (0 and 1)
                // show the no-data view; a load-more keeps the rows already on screen.
                if (beans == null || beans.getData() == null || beans.getData().getItems() == null || beans.getData().getItems().size() < 1) {
                    if (loadType < LOAD_TYPE_LOADMORE) showContent(false);
                    return;
                }
                // An isMore of 0 disables the load-more footer and any other value enables it. For
                // example, isMore 1 lets the next pull up request page + 1.
                appointmentNotesSv.setEnableFooter(beans.getData().getIsMore() == 0 ? false : true);
                showContent(true);
                // The second argument is true for loadType 0 and 1, which replaces the rows, and
                // false for 2, which appends them.
                adapter.setData(beans.getData().getItems(), loadType < LOAD_TYPE_LOADMORE);
            }

            @Override
            public void handleFailure(String m) {
                // The page > 1 guard keeps page at 1 or higher. For example, a load-more of page 2
                // fails, page returns to 1, and the next pull up asks for page 2 again.
                if (loadType == LOAD_TYPE_LOADMORE && page > 1) {
                    page--;
                }
                if (loadType != LOAD_TYPE_DEFAULT) {
                    appointmentNotesSv.onFinishFreshAndLoad();
                }
                ToastUtil.showText(m);
            }

            @Override
            public void handleError(String m, int c) {
                // Same handling as handleFailure; the code c is not used.
                if (loadType == LOAD_TYPE_LOADMORE && page > 1) {
                    page--;
                }
                if (loadType != LOAD_TYPE_DEFAULT) {
                    appointmentNotesSv.onFinishFreshAndLoad();
                }
                ToastUtil.showText(m);
            }

            @Override
            public void handleData(AppointmentNotesModel data) {
                // Sends every delivered model through handleModel, so null and empty responses are
                // handled the same way there.
                handleModel(data);
            }

        };
        // Sends the token, the current page as a decimal string and PAGE_SIZE. The returned
        // Disposable replaces the one kept for onDestroy.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().selectAppointmentNotes(App.Companion.getToken(), String.valueOf(page), PAGE_SIZE), callback, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a detail screen started with APPOINTMENT_DETAILS_CODE
        // reloads. page and loadType are left as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == APPOINTMENT_DETAILS_CODE) {//刷新页面
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the latest request if it is still running, so its callback does not run after
        // the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
