/*
 * Shows a vertical list of images whose URLs arrive in the launching intent under "picList".
 * onCreate binds the RecyclerView after super.onCreate and then fills it with an adapter. Each row
 * stretches its ImageView to the display width, lets the height follow the content, and loads the
 * URL with a goods placeholder shown until the image arrives.
 */
package com.ralvito.jingxuan.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvito.jingxuan.R;
import com.ralvito.jingxuan.ui.adapter.CommonAdapter;
import com.ralvito.jingxuan.ui.adapter.base.ViewHolder;
import com.ralvito.jingxuan.utils.image.ImageConfig;
import com.ralvito.jingxuan.utils.image.ImageLoaders;

import java.util.ArrayList;

public class MpressionDrawingActivity extends ToolBarsBaseActivity {
    @BindView(R.id.mpression_drawing_rv)
    RecyclerView mpressionDrawingRv;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.impression_drawing);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mpression_drawing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife searches the activity's window for the views, so this call comes after
        // super.onCreate. It also comes before initRecyclerView, which touches mpressionDrawingRv.
        ButterKnife.bind(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The extra is read back as a Serializable. The unchecked cast assumes the caller stored
        // an ArrayList of String.
        ArrayList<String> picList = (ArrayList<String>) getIntent().getSerializableExtra("picList");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mpressionDrawingRv.setLayoutManager(mLayoutManager);

        CommonAdapter<String> mAdapter = new CommonAdapter<String>(this, R.layout.mpression_drawing_adapter) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                ImageView iv = holder.findView(R.id.mpression_drawing_im);
                WindowManager wm = (WindowManager) MpressionDrawingActivity.this.getSystemService(Context.WINDOW_SERVICE);
                // Display width in pixels, read again on every bind. The image width is fixed to
                // it, while the height stays wrap-content.
                int width = wm.getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                lp.width = width;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                iv.setLayoutParams(lp);
                iv.setMaxWidth(width);
                // Caps the height at fifty screen widths. For example, a 1080 px wide display
                // allows images up to 54000 px tall.
                iv.setMaxHeight(width * 50);
                ImageLoaders.load(item, iv, ImageConfig.newEmptyBuilder().setPlaceholder(R.drawable.defult_img_goods_details).build());
            }
        };

        // Data is set before the adapter is attached, so the first layout pass already sees every
        // item.
        mAdapter.setData(picList);
        mpressionDrawingRv.setAdapter(mAdapter);
    }
}
