/*
 * Configures Glide for the app: its view targets keep their request under the glide_tag_id tag,
 * and the manifest is not scanned for modules.
 */
package com.ralvito.jingxuan.utils.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.ralvito.jingxuan.R;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // A dedicated tag id leaves each view's plain setTag free for the app's own use.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
