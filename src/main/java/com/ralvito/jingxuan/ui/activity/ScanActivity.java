/*
 * Shows a camera barcode scanner, looks up the scanned code as a goods item over HTTP and, on
 * success, opens the goods detail screen for it and closes itself. Views are bound in onCreate,
 * and the scanner view's delegate hands each decoded string to handleScanResult. Scanning is
 * started in onStart and stopped in onStop. A checkbox toggles the camera flashlight, and
 * onDestroy releases the scanner and cancels the lookup subscription if it is still active.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.model.GoodDetailsBean;
import com.ralvito.jingxuan.utils.HttpHelper;
import com.ralvito.jingxuan.utils.LoadingCallback;
import com.ralvito.jingxuan.utils.PrefUtils;
import com.ralvito.jingxuan.utils.ToastUtil;
import com.xinboxinmei.zxing.ZXingView;
import com.xinboxinmei.zxing.core.ScanDelegate;

public class ScanActivity extends ToolBarsBaseActivity {

    @BindView(R.id.zXingView)
    ZXingView zXingView;

    @BindView(R.id.scan_cb)
    CheckBox scanCb;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.scan_tv)
    TextView scanTv;


    /**
     * Subscription of the latest goods lookup; each scan result replaces it, and onDestroy
     * disposes whatever it holds last.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_scan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        // On screens with a density of at most 3.0, the checkbox and hint text get fixed bottom
        // margins; LayoutParams margins are in pixels, so 110 px is about 37 dp at density 3.0.
        if (getResources().getDisplayMetrics().density <= 3.0f) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scanCb.getLayoutParams();
            layoutParams.bottomMargin = 110;
            scanCb.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) scanTv.getLayoutParams();
            layoutParams1.bottomMargin = 40;
            scanTv.setLayoutParams(layoutParams1);

        }

        // Each decoded string from the scanner is sent as it is to the goods lookup.
        zXingView.setDelegate(new ScanDelegate() {
            @Override
            public void onScanSuccess(String result) {
                handleScanResult(result);
            }
        });
    }

    @Override
    protected void onStart() {
        // Scanning starts each time the activity becomes visible and is stopped again in onStop.
        zXingView.startScan();
        super.onStart();
    }

    @Override
    protected void onStop() {
        zXingView.stopScan();
        super.onStop();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner view after the base teardown, then cancels the lookup subscription
        // if it has not already completed or been disposed.
        zXingView.destroy();
        if (disposable != null && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    @OnClick(R.id.scan_cb)
    public void openFlim() {
        // Copies the checked state into the selected state before switching the flashlight, so
        // views that style on selection follow the toggle.
        scanCb.setSelected(scanCb.isChecked());
        if (scanCb.isChecked()) {
            zXingView.openFlashlight();
        } else {
            zXingView.closeFlashlight();
        }
    }

    private void handleScanResult(String result) {

        HttpHelper httpHelper = HttpHelper.Companion.getInstance();
        // Queries goods detail for the scanned text together with the stored CITYCODE preference,
        // passing "610100" as its default value.
        disposable = httpHelper.requestOptional(httpHelper.getApiService().scanGoodsDetail(result, PrefUtils.getString(this, "CITYCODE", "610100")),
                new LoadingCallback<GoodDetailsBean>(this, false) {
                    @Override
                    public void handleData(GoodDetailsBean goodsDetailsBean) {
                        handleGoodDetails(goodsDetailsBean);
                    }

                    @Override
                    public void handleError(String error, int code) {
                        // Server errors and failures are only shown as a toast; the scanner stays
                        // open.
                        ToastUtil.showText(error);
                    }

                    @Override
                    public void handleFailure(String reason) {
                        ToastUtil.showText(reason);
                    }

                    // Uses the current field of the response data as the goods id, opens the
                    // detail screen with it and finishes this activity so going back skips the
                    // scanner.
                    public void handleGoodDetails(GoodDetailsBean parser) {
                        String mStoreId;
                        mStoreId = parser.getData().getCurrent();
                        HpGoodsDetailActivity.Companion.start(ScanActivity.this, mStoreId);
                        ScanActivity.this.finish();
                    }
                }, false);
    }
}
