/*
 * Static entry points that pass load and clear calls to the ImageDispatcher singleton. The
 * two-argument load passes null options.
 */
package com.ralvito.jingxuan.utils.image;

import android.support.annotation.NonNull;
import android.view.View;

public class ImageLoaders {

  public static void load(Object url, @NonNull View imageView, ImageOptions options) {
    ImageDispatcher.getInstance().load(url, imageView, options);
  }

  public static void load(Object url, @NonNull View imageView) {
    load(url, imageView, null);
  }

  public static void clear(@NonNull View imageView) {
    ImageDispatcher.getInstance().clear(imageView);
  }
}
