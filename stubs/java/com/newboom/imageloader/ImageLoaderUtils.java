// Stand-in for the app maker's image loader (com.newboom.imageloader), not published: hands on to Glide.
package com.newboom.imageloader;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {
    public static void load(Object model, ImageView view) {
        Glide.with(view).load(model).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view);
    }

    public static void clear(View view) {
        Glide.with(view).clear(view);
    }
}
