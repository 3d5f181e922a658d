/*
 * Shows SpringView's load-more footer. SpringView calls getView first to inflate the layout and
 * keep the hint and spinner views. Its drag callbacks then switch the hint between pull and
 * release, onStartAnim shows the loading text with the spinner, and onFinishAnim returns to the
 * pull hint. Every state except loading goes through showHint, which also hides the spinner.
 */
package com.ralvito.jingxuan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.ralvito.jingxuan.R;

/**
 * SpringView footer for loading the next page: a hint that follows the pull, and a spinner while
 * the page loads.
 */
public class LoadMoreFooter extends BaseHeader {

    private static final String HINT_PULL = "上拉加载更多";
    private static final String HINT_RELEASE = "松开加载更多";
    private static final String HINT_LOADING = "正在加载...";

    private final Context context;
    private TextView hintView;
    private ProgressBar progressBar;

    public LoadMoreFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns parent itself, so the lookups search parent's
        // whole tree and parent is the view returned.
        View view = inflater.inflate(R.layout.spring_view_load_more_footer, parent, true);
        hintView = view.findViewById(R.id.load_more_footer_tv);
        progressBar = view.findViewById(R.id.load_more_footer_progress);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
        showHint(HINT_PULL);
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // Pulled past the limit while moving up: releasing now loads; back below it: keep pulling.
        showHint(upORdown ? HINT_RELEASE : HINT_PULL);
    }

    @Override
    public void onStartAnim() {
        // The null checks cover callbacks that arrive before getView has stored the views.
        if (hintView != null) {
            hintView.setText(HINT_LOADING);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinishAnim() {
        showHint(HINT_PULL);
    }

    /**
     * Sets the hint and hides the spinner, so only onStartAnim leaves the spinner visible.
     */
    private void showHint(String text) {
        if (hintView != null) {
            hintView.setText(text);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
