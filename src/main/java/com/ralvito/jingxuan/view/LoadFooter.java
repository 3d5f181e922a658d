package com.ralvito.jingxuan.view;

import android.content.Context;

/**
 * The load-more footer of the order lists; it is the same footer as LoadMoreFooter.
 */
public class LoadFooter extends LoadMoreFooter {

    /**
     * Adds nothing to LoadMoreFooter; the order lists use this name.
     */
    public LoadFooter(Context context) {
        super(context);
    }
}
