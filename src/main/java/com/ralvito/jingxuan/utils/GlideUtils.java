package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * 获取图片加载器
 */
public final class GlideUtils {
    /**
     * 获取 {@link Glide} 对象
     */
    @NonNull
    public static Glide getGlideManager(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 获取 {@link GlideRequests} 对象
     */
    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        // The cast assumes that Glide.with returns a GlideRequests at runtime. Otherwise it throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 获取 {@link GlideRequests} 对象
     */
    @NonNull
    public static GlideRequests getGlideRequestsForView(@NonNull View view) {
        // Ties the requests to the lifecycle of the view's host.
        return (GlideRequests) Glide.with(view);
    }
}
