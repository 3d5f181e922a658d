/*
 * Scans a code with the camera and returns it to the caller. initView adjusts two bottom margins
 * on lower-density screens and registers a delegate. On a successful scan the text goes into the
 * result intent under "code" with RESULT_OK, and the screen closes. Scanning starts in onStart and
 * the camera stops in onStop, so the camera runs only while the screen is visible.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.xinboxinmei.zxing.ZXingView;
import com.xinboxinmei.zxing.core.ScanDelegate;

public class RefundScanBarCodeActivity extends ToolBarsBaseActivity {

    @BindView(R.id.zXingView)
    ZXingView zXingView;
    @BindView(R.id.scan_cb)
    CheckBox scanCb;
    @BindView(R.id.scan_tv)
    TextView scanTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Below density 3.0 the checkbox and text get fixed bottom margins of 110 and 40 raw
        // pixels; at 3.0 and above the layout's own margins stay.
        if (getResources().getDisplayMetrics().density < 3.0f) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scanCb.getLayoutParams();
            layoutParams.bottomMargin = 110;
            scanCb.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) scanTv.getLayoutParams();
            layoutParams2.bottomMargin = 40;
            scanTv.setLayoutParams(layoutParams2);
        }
        zXingView.setDelegate(new ScanDelegate() {
            @Override
            public void onScanSuccess(String result) {
                Log.i("tag", "result = " + result);
                Intent intent = new Intent();
                intent.putExtra("code", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        zXingView.startScan();
        super.onStart();
    }

    @Override
    protected void onStop() {
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected String getTitleText() {
        return "扫一扫";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_scan_barcode;
    }

    @OnClick(R.id.scan_cb)
    public void openFlim() {
        // Copies the checked state into the selected state, then sets the flash to match: checked
        // turns it on, unchecked turns it off.
        scanCb.setSelected(scanCb.isChecked());
        if (scanCb.isChecked()) {
            zXingView.openFlashlight();
        } else {
            zXingView.closeFlashlight();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner after the base teardown; zXingView must not be used after this.
        zXingView.release();
    }
}
