/*
 * Shows protocol text under a title that depends on an int extra: 0 gives the register-protocol
 * title and any other value gives the service-protocol title. start is the entry point that puts
 * the extra. contentType is set only when getTitleText runs, and init2 then switches on it but
 * takes no action for any value.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvito.jingxuan.R;

import io.reactivex.disposables.Disposable;

public class CommonWebTextActivity extends ToolBarsBaseActivity {

    @BindView(R.id.web_tv_content)
    TextView tvContent;
    private int contentType;

    public CommonWebTextActivity() {
    }

    /**
     * A missing extra reads back as 0, which getTitleText treats as the register protocol.
     */
    public static void start(Context context, int contentType) {
        Intent intent = new Intent(context, CommonWebTextActivity.class);
        intent.putExtra("extra_type", contentType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_text;
    }

    @Override
    protected String getTitleText() {
        // Reads the extra here, so contentType keeps its default of 0 until the title is
        // requested.
        contentType = getIntent().getIntExtra("extra_type", 0);
        // 0 为注册协议，其余为服务协议
        return contentType == 0 ?
                getString(R.string.mine_protocol_register) :
                getString(R.string.mine_protocol_service);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init2();
    }

    private void init2() {
        switch (contentType) {
            case 0:
                break;
        }
    }

    private Disposable disposable;

    /**
     * disposable is never assigned in this class, so this check passes only if a value is set
     * elsewhere.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
