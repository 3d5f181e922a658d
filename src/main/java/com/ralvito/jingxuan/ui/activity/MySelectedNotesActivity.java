/*
 * Shows a list screen whose content is a RecyclerView inside a SpringView, with a ViewStub that
 * holds an empty-data placeholder. On creation it binds the views and switches straight to the
 * placeholder by hiding the SpringView and showing the stub.
 */
package com.ralvito.jingxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvito.jingxuan.R;

public class MySelectedNotesActivity extends ToolBarsBaseActivity {


    @BindView(R.id.selected_notes_rv)
    RecyclerView selectedNotesRv;
    @BindView(R.id.selected_notes_sv)
    SpringView selectedNotesSv;
    @BindView(R.id.selected_notes_nodata)
    ViewStub selectedNotesNodata;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this bind call, so it must come before showEmptyState
        // touches them.
        ButterKnife.bind(this);
        showEmptyState();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.selected_log);
    }

    private void showEmptyState(){
        setDataVisible(false);
    }

    /**
     * True shows the SpringView and removes the placeholder with GONE, and false does the reverse.
     * On a ViewStub, setting VISIBLE inflates its layout the first time.
     */
    private void setDataVisible(boolean visible) {
        if (visible) {
            //真则显示数据,隐藏空数据缺省界面
            selectedNotesSv.setVisibility(View.VISIBLE);
            selectedNotesNodata.setVisibility(View.GONE);
        } else {
            //假则隐藏数据,显示空数据缺省界面
            selectedNotesSv.setVisibility(View.GONE);
            selectedNotesNodata.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) selectedNotesNodata.findViewById(R.id.float_layer_no_order_iv);
            TextView tv = (TextView) selectedNotesNodata.findViewById(R.id.float_layer_no_order_tv);
        }
    }
}
