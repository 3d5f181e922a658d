/*
 * Configures Glide for the app. Image requests get a dedicated view tag id, logging rises in debug
 * builds, and URL loads go through OkHttp.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.ralvito.jingxuan.R;

import java.io.InputStream;

@com.bumptech.glide.annotation.GlideModule
public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        super.applyOptions(context, builder);
        // Glide keeps its request under this id, leaving the view's plain tag free for app code.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag_id);
        if (com.ralvito.jingxuan.BuildConfig.DEBUG) {
            builder.setLogLevel(3);
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull com.bumptech.glide.Registry registry) {
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Skips scanning the manifest for older-style Glide modules.
        return false;
    }
}
