/*
 * Contract for loading an image source into a view and for clearing what was loaded.
 */
package com.ralvito.jingxuan.utils.image;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * 图像装载引擎接口
 */
public interface ImageEngine {

  void load(Object url, @NonNull View imageView, ImageOptions options);

  void clear(@NonNull View imageView);
}
