/*
 * Shows the progress of one service appointment, using only a ServiceDetailModel.DataBean carried
 * in the starting intent. Nothing is fetched. The header takes the first goods entry's info and
 * picture, the service type and number, the worker, and the address. Each schedule string becomes
 * one timeline row. Everything is set once in initViews, after view binding.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.ServiceDetailModel;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppTextUtils;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;
import com.ralvito.jingxuan.view.LogisticsRelativeLayout;

import java.util.Collections;

/**
 * 预约进度
 */
public class AppointmentScheduleActivity extends ToolBarsBaseActivity {
    /**
     * Int extra. The value 0 is shown as 安装; any other value, including the default 1 when the
     * extra is absent, is shown as 测量.
     */
    private static final String EXTRA_SERVICE_TYPE = "type";
    /**
     * Key under which the Parcelable service detail object is read, not a code string.
     */
    private static final String EXTRA_SERVICE_CODE = "service_code";
    /**
     * Separator between the time and the status in each schedule string.
     */
    private static final String SYMBOL_VERTICAL = "|";

    @BindView(R.id.appointment_schedule_iv_pic)
    ImageView appointmentScheduleIvPic;
    @BindView(R.id.appointment_schedule_tv_service_info)
    TextView appointmentScheduleTvServiceInfo;
    @BindView(R.id.appointment_schedule_tv_service_type)
    TextView appointmentScheduleTvServiceType;
    @BindView(R.id.appointment_schedule_tv_service_num)
    TextView appointmentScheduleTvServiceNum;
    @BindView(R.id.appointment_schedule_tv_service_send)
    TextView appointmentScheduleTvServiceSend;
    @BindView(R.id.appointment_schedule_tv_take_address)
    TextView appointmentScheduleTvTakeAddress;
    @BindView(R.id.appointment_schedule_rv)
    RecyclerView appointmentScheduleRv;
    /**
     * Read from the intent and dereferenced at once, so the intent must carry one under
     * EXTRA_SERVICE_CODE.
     */
    private ServiceDetailModel.DataBean serviceDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_schedule;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.mine_order_appointment_schedule);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews reads them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        int type = getIntent().getIntExtra(EXTRA_SERVICE_TYPE, 1);//0:安装。 1:测量
        serviceDetail = getIntent().getParcelableExtra(EXTRA_SERVICE_CODE);
        // Only the first goods entry supplies the service info. A null or empty goods list gives
        // an empty string, and the logo below follows the same rule.
        String serviceInfo = serviceDetail.getGoodsInfo() != null && serviceDetail.getGoodsInfo().size() >= 1 ? serviceDetail.getGoodsInfo().get(0).getServiceInfo() : "";
        appointmentScheduleTvServiceInfo.setText(AppTextUtils.toStringOrEmpty(serviceInfo));
        appointmentScheduleTvServiceType.setText(getString(R.string.mine_appointment_service_type, type == 0 ? "安装" : "测量"));
        appointmentScheduleTvServiceNum.setText(getString(R.string.mine_appointment_service_num, serviceDetail.getCode()));
        appointmentScheduleTvServiceSend.setText(getString(R.string.mine_order_send_info, AppTextUtils.toStringOrEmpty(serviceDetail.getWorkerName()), AppTextUtils.toStringOrEmpty(serviceDetail.getWorkerPhone())));
        // Area and address are joined with no separator, then formatted into the take-address
        // label.
        String str = serviceDetail.getArea() + serviceDetail.getAddress();
        String takeAddress = getString(R.string.mine_order_take_address, str);
        appointmentScheduleTvTakeAddress.setText(AppTextUtils.highlightRange(takeAddress, 0, 5, ContextCompat.getColor(this, R.color.black_333333), 13));
        String logo = serviceDetail.getGoodsInfo() != null && serviceDetail.getGoodsInfo().size() >= 1 ? serviceDetail.getGoodsInfo().get(0).getPic() : "";
        // The default goods image is set as the placeholder for the first goods picture.
        ImageLoaders.load(logo, appointmentScheduleIvPic, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        appointmentScheduleRv.setLayoutManager(layoutManager);
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_send_details) {
            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                LogisticsRelativeLayout item = holder.getView(R.id.item_send_detail_container);
                TextView tvStatus = holder.getView(R.id.item_send_detail_tv_status);
                TextView tvTime = holder.getView(R.id.item_send_detail_tv_time);
                // A row without a "|" keeps whatever time and status text its views already had.
                if (!TextUtils.isEmpty(data) && data.contains(SYMBOL_VERTICAL)) {
                    // split takes a regex, so the bar is escaped. The -1 limit keeps trailing
                    // empty parts, so strArr[1] always exists when a bar is present. "10:00|已派单"
                    // gives time "10:00" and status "已派单"; "10:00|" gives ["10:00", ""].
                    String[] strArr = data.split("\\" + SYMBOL_VERTICAL, -1);
                    tvStatus.setText(strArr[1]);
                    tvTime.setText(strArr[0]);
                }
                item.setCurrentItem(true);
                // Three rows get states 0, 1 and 2. A single row is both first and last, so it
                // gets 3.
                if (position == 0 && (position == getItemCount() - 1)) {
                    item.setState(3);
                } else if (position == 0) {
                    item.setState(0);
                } else if (position == getItemCount() - 1) {
                    item.setState(2);
                } else {
                    item.setState(1);
                }
            }
        };
        appointmentScheduleRv.setAdapter(adapter);
        // Reverses the intent's list in place before handing it to the adapter, so the last
        // received entry becomes row 0. A null schedule list would throw here.
        Collections.reverse(serviceDetail.getScheduleInfo());
        adapter.setData(serviceDetail.getScheduleInfo(), true);
    }
}
