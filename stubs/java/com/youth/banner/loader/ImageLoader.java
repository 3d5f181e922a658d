// Stand-in for Banner's ImageLoader (com.youth.banner), not served: fills one page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Subclasses override one of the two forms: the app's Java loaders take the page as a View, its
 * Kotlin loader as an ImageView. The banner calls the View form, which by default hands on to the
 * ImageView form.
 */
public abstract class ImageLoader {

    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context, path, (ImageView) imageView);
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither displayImage");
    }
}
