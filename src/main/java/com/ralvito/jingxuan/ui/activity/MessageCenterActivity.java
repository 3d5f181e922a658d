package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.ui.fragment.CustomerServiceFragment;
import com.ralvito.jingxuan.ui.fragment.SystemMessageFragment;

/**
 * Hosts the system-message and customer-service tabs. It receives unread counts from
 * SystemMessageFragment through MessageCountListener so it can update the badge.
 */
public class MessageCenterActivity extends ToolBarsBaseActivity implements SystemMessageFragment.MessageCountListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(android.support.v4.R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.system_message_rl)
    RelativeLayout systemMessageRl;
    @BindView(R.id.system_message_num)
    TextView systemMessageNum;
    @BindView(R.id.system_message_cb)
    CheckBox systemMessageCb;
    @BindView(R.id.system_message_tv)
    TextView systemMessageTv;

    @BindView(R.id.customer_service_ll)
    LinearLayout customerServiceLl;
    @BindView(R.id.customer_service_cb)
    CheckBox customerServiceCb;
    @BindView(R.id.customer_service_tv)
    TextView customerServiceTv;

    @BindView(R.id.message_center_rl)
    RelativeLayout messageCenterRl;
    @BindView(R.id.message_center_rl1)
    RelativeLayout messageCenterRl1;
    @BindView(R.id.message_center_rl2)
    RelativeLayout messageCenterRl2;

    private SystemMessageFragment systemMessageFragment;
    private CustomerServiceFragment customerServiceFragment;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected String getTitleText() {
        return getString(R.string.message_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initFragments();
    }

    private void initFragments() {
        // The system tab is disabled first because it is the tab selected on entry. A disabled
        // view does not fire its click handler, so tapping the current tab does nothing.
        systemMessageRl.setEnabled(false);
        systemMessageFragment = new SystemMessageFragment();
        customerServiceFragment = new CustomerServiceFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    @OnClick(R.id.system_message_rl)
    public void setSystemMessageLl() {
        // Each tab disables itself and enables the other, so only the tab that is not showing
        // responds to clicks.
        systemMessageRl.setEnabled(false);
        customerServiceLl.setEnabled(true);

        systemMessageCb.setSelected(false);
        customerServiceCb.setSelected(false);

        messageCenterRl1.setVisibility(View.VISIBLE);
        messageCenterRl2.setVisibility(View.INVISIBLE);

        systemMessageTv.setTextColor(getResources().getColor(R.color.color_fb8019));
        customerServiceTv.setTextColor(getResources().getColor(R.color.gray_666666));

        // show and hide only change visibility. Both fragments must already be added to this
        // FragmentManager for the switch to have any effect.
        getSupportFragmentManager().beginTransaction()
                .show(systemMessageFragment)
                .hide(customerServiceFragment)
                .commit();
    }

    @OnClick(R.id.customer_service_ll)
    public void setCustomerServiceLl() {
        systemMessageRl.setEnabled(true);
        customerServiceLl.setEnabled(false);

        customerServiceCb.setSelected(true);
        systemMessageCb.setSelected(true);

        messageCenterRl1.setVisibility(View.INVISIBLE);
        messageCenterRl2.setVisibility(View.VISIBLE);

        customerServiceTv.setTextColor(getResources().getColor(R.color.color_fb8019));
        systemMessageTv.setTextColor(getResources().getColor(R.color.gray_666666));

        getSupportFragmentManager().beginTransaction()
                .show(customerServiceFragment)
                .hide(systemMessageFragment)
                .commit();
    }

    private Handler handler = new Handler();

    @Override
    public void onCountChanged(String count) {
        // The count must parse as an int, or Integer.parseInt throws NumberFormatException. Values
        // above 99 show as "99+": "150" becomes "99+", while "42" stays "42".
        String temp = Integer.parseInt(count) > 99 ? "99+" : count;
        systemMessageNum.setText(temp);
        // The badge is made visible through the handler rather than inline. Nothing here hides it
        // again, so once shown it stays visible even for a count of "0".
        handler.post(showNumRunnable);
    }

    private Runnable showNumRunnable = new Runnable() {
        @Override
        public void run() {
            systemMessageNum.setVisibility(View.VISIBLE);
        }
    };

}
