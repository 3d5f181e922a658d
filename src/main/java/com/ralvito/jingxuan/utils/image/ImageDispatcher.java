/*
 * Singleton that forwards every load and clear call to one ImageEngine; the constructor fixes that
 * engine to the Glide-backed implementation.
 */
package com.ralvito.jingxuan.utils.image;

import android.support.annotation.NonNull;
import android.view.View;

public class ImageDispatcher implements ImageEngine {

  private ImageEngine engine;
  private static final ImageDispatcher INSTANCE = new ImageDispatcher();

  private ImageDispatcher(){
    engine = new GlideImageEngine();
  }

  public static ImageDispatcher getInstance(){
    return INSTANCE;
  }

  @Override
  public void load(Object url, View imageView, ImageOptions options) {
    engine.load(url,imageView,options);
  }

  @Override
  public void clear(@NonNull View imageView) {
   engine.clear(imageView);
  }
}
