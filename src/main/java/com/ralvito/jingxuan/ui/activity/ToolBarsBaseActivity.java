package com.ralvito.jingxuan.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvito.jingxuan.R;

/**
 * 带标题栏的界面: the subclass names its layout and its title; the layout goes below the toolbar
 * of ToolbarBaseActivity.
 */
public abstract class ToolBarsBaseActivity extends ToolbarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        String title = getTitleText();
        // A null title becomes "", so setTitle never gets null.
        setTitle(title == null ? "" : title);
    }

    protected abstract int getLayoutId();

    /**
     * The title falls through getToolbarTitle and then getPageTitle, so a subclass may override
     * any one of the three. With none overridden, the title is empty.
     */
    protected String getTitleText() {
        return getToolbarTitle();
    }

    protected String getToolbarTitle() {
        return getPageTitle();
    }

    protected String getPageTitle() {
        return "";
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /** A text on the right of the toolbar; color 0 keeps the default colour. */
    public void setRightText(String text, int color, View.OnClickListener listener) {
        // rightView and ivRightView are looked up in the activity's views, so the toolbar layout
        // must contain both.
        TextView rightView = findViewById(R.id.rightView);
        rightView.setText(text);
        if (color != 0) rightView.setTextColor(color);
        rightView.setOnClickListener(listener);
    }

    /** A text and an icon on the right of the toolbar, both answering the same click. */
    public void setRightAction(String text, Drawable icon, int color, View.OnClickListener listener) {
        setRightText(text, color, listener);
        ImageView rightIcon = findViewById(R.id.ivRightView);
        rightIcon.setImageDrawable(icon);
        rightIcon.setOnClickListener(listener);
    }

    public void setHeadLineVisibility(int visibility) {
        findViewById(R.id.toolbarBottomLine).setVisibility(visibility);
    }
}
