/*
 * Shows a modal update prompt whose list holds one row per segment of a release-notes string and
 * whose header shows the version. Values come from the setters or, when present, from the
 * arguments bundle, which onCreateView reads and which then replaces them. With force set to 1,
 * the later button is hidden and the dialog cannot be closed from inside it: back is consumed,
 * outside taps are ignored and the update button skips dismiss. Otherwise either button closes it.
 * The update button also filters a list of store package names and reports the force value to any
 * registered UpdateChoiceListener.
 */
package com.ralvito.jingxuan.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.AppInfoUtil;

import java.util.ArrayList;

public class VersionUpdateDialogFragment extends DialogFragment {


    @BindView(R.id.version_update_late)
    TextView versionUpdateLate;
    @BindView(R.id.version_update_now)
    TextView versionUpdateNow;
    @BindView(R.id.version_update_img)
    ImageView versionUpdateImg;
    @BindView(R.id.version_update_rv)
    RecyclerView versionUpdateRv;
    @BindView(R.id.version_update_version)
    TextView versionUpdateVersion;
    /**
     * Kept so onDestroyView can release the view references taken by ButterKnife.bind.
     */
    Unbinder unbinder;
    private String remarks = "";
    //是否强制更新
    private int force = 0;
    private String version = "";
    private ArrayList<String> remarkItems = new ArrayList<>();
    /**
     * Store package names handed to AppInfoUtil.filterInstalledPackages when the update button is
     * pressed.
     */
    private ArrayList<String> marketPackages = new ArrayList<>();


    /**
     * Null or empty input is ignored and the previous text is kept; a non-null arguments bundle
     * read in onCreateView overwrites it anyway.
     */
    public void setRemarks(String remarks) {
        if (!TextUtils.isEmpty(remarks)) {
            this.remarks = remarks;
        }
    }

    /**
     * Only 0 and 1 are stored; any other value leaves the current mode unchanged, so setForce(2)
     * has no effect.
     */
    public void setForce(int force) {
        if (force == 0 || force == 1) {
            this.force = force;
        }
    }

    public void setVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            this.version = version;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The dialog window's content frame serves only as the parent for resolving layout params;
        // attachToRoot is false, so the view is returned rather than added.
        ViewGroup viewGroup = (ViewGroup) window.findViewById((android.R.id.content));

        View view = inflater.inflate(R.layout.version_update_dialog_fragment, viewGroup, false);
        // A fully transparent color replaces the default dialog background, and the width is then
        // stretched to the screen while the content stays centered.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Must run after inflation and before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);

        getDialog().setCanceledOnTouchOutside(false);


        //RecyclerView相关设置
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        versionUpdateRv.setLayoutManager(mLinearLayoutManager);

        // When arguments exist, their remarks, forcee and versionString entries replace any values
        // set through the setters.
        Bundle bundle = getArguments();
        if (bundle != null) {
            remarks = bundle.getString("remarks");
            force = bundle.getInt("forcee");
            version = bundle.getString("versionString");
        }
        // In forced mode only the update button remains, so it switches to the bottom-radius
        // background.
        if (1 == force) {
            versionUpdateLate.setVisibility(View.GONE);
            versionUpdateNow.setBackgroundResource(R.drawable.version_update_now_bg_bottom_radius);
        }


        // Segments are separated by the full-width semicolon, so "a；b；c" yields three rows and a
        // string without one yields a single row.
        String[] split = remarks.split("；");

        versionUpdateVersion.setText(getResources().getString(R.string.v) + version);

        for (int i = 0; i < split.length; i++) {
            remarkItems.add(split[i]);
        }

        // Each bind resizes the list by item count so short notes leave no empty space: up to 3
        // items gives 196 px, exactly 4 gives 272 px, and 5 or more gives 348 px, each step adding
        // 76.
        final CommonAdapter<String> adapter = new CommonAdapter<String>(getActivity(), R.layout.version_update_adapter) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView textView = holder.findView(R.id.version_update_adapter_tv);
                if (remarkItems.size() <= 3) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) versionUpdateRv.getLayoutParams();
                    params.height = 196;
                    versionUpdateRv.setLayoutParams(params);
                } else if (remarkItems.size() == 4) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) versionUpdateRv.getLayoutParams();
                    params.height = 272;
                    versionUpdateRv.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) versionUpdateRv.getLayoutParams();
                    params.height = 348;
                    versionUpdateRv.setLayoutParams(params);
                }
                textView.setText(item);
            }
        };
        adapter.setData(remarkItems);
        versionUpdateRv.setAdapter(adapter);


        // Returning true for the back key consumes it, so together with the outside-touch setting
        // only the buttons can close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        return view;
    }

    /**
     * Only reachable in non-forced mode, since the button is hidden when force is 1.
     */
    @OnClick(R.id.version_update_late)
    public void setVersionUpdateLate() {
        dismiss();
    }

    @OnClick(R.id.version_update_now)
    public void setVersionUpdateNow() {
        launchAppMarket();
    }

    public void setListener(UpdateChoiceListener listener) {
        this.listener = listener;
    }

    private UpdateChoiceListener listener;

    public interface UpdateChoiceListener {
        void onUpdateChoice(int forcee);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Fills the candidate store list, filters it against installed apps, then reports the force
     * value before deciding whether to close. The listener is called first, so it still runs in
     * forced mode, where the dialog stays open.
     */
    private void launchAppMarket() {
        marketPackages.add("com.qihoo.appstore");
        marketPackages.add("com.huawei.appmarket");
        marketPackages.add("com.tencent.android.qqdownloader");
        marketPackages.add("com.xiaomi.market");
        marketPackages.add("com.oppo.market");
        marketPackages.add("com.baidu.appsearch");
        marketPackages.add("com.bbk.appstore");
        marketPackages.add("com.wandoujia.phoenix2");
        AppInfoUtil.getMarketPackages(getActivity());
        AppInfoUtil.filterInstalledPackages(getActivity(), marketPackages);


        if (listener != null) {
            listener.onUpdateChoice(force);
        }
        if (1 != force) {
            dismiss();
        }
    }

    /**
     * Clears the ButterKnife bindings once the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
