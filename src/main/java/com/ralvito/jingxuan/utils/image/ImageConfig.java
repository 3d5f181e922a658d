/*
 * Holds the options for one image load, which can be made in two ways: through the builder in
 * code, or as a string in which a url is followed by the marker %IMAGE-CONFIG% and a JSON object.
 * parse splits such a string, fills the fields from the JSON with Gson, and sets the url from the
 * part before the marker. isConfigString tells callers whether a string carries the marker at all.
 * The Glide engine reads the finished values only through the getters.
 */
package com.ralvito.jingxuan.utils.image;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.bumptech.glide.load.Transformation;
import com.google.gson.Gson;

public class ImageConfig implements ImageOptions {

    /**
     * Gson instances are thread-safe, so one shared instance serves every parse call.
     */
    private static final Gson GSON = new Gson();
    /**
     * transient keeps Gson from reading url from the JSON; parse assigns it from the text before
     * the marker instead.
     */
    private transient String url;
    private int radius;
    /**
     * 这个值会在{@link RoundedCornerTransform}与{@link com.bumptech.glide.load.resource.bitmap.CircleCrop}中生效
     * 以保证Placeholder与Error都是正确的尺寸
     */
    private int[] placeholderSize = {0, 0};
    /**
     * Read as {width, height} when rendering a shaped error image for a view that has no size yet;
     * {0, 0} gives no fallback size.
     */
    private int[] errorSize = {0, 0};
    private boolean circleCrop;
    private boolean asBitmap;
    private boolean noCache;
    private int placeholderRes;
    private int errorRes;
    /**
     * Colours are ARGB ints, and the engine treats 0 as not set, so a fully transparent colour is
     * never applied.
     */
    private int placeholderColor;
    private int errorColor;
    private boolean crossFade;
    private int fadeDuration;
    private Transformation transformation;
    private int borderWidth;
    private int borderColor;
    private com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> thumbnail;
    private boolean previewOnly;

    /**
     * Private, so configs come only from the builder or from Gson. Gson calls this no-arg
     * constructor, so fields missing from the JSON keep their initial values, such as the {0, 0}
     * sizes.
     */
    private ImageConfig() {

    }

    public String getUrl() {
        return url;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it also changes this
     * config.
     */
    public int[] getPlaceholderSize() {
        return placeholderSize;
    }

    public int[] getErrorSize() {
        return errorSize;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> getThumbnail() {
        return thumbnail;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public static ImageConfig parse(String real) {
        // String.split drops trailing empty strings, so exactly two parts means a url plus JSON.
        // For example, 'a.png%IMAGE-CONFIG%{"radius":8}' gives url "a.png" and radius 8.
        String[] split = real.split("%IMAGE-CONFIG%");
        if (split.length == 2) {
            ImageConfig config = GSON.fromJson(split[1], ImageConfig.class);
            config.url = split[0];
            return config;
        } else {
            // Any other count, such as 'a.png%IMAGE-CONFIG%' with nothing after the marker (one
            // part), yields a preview-only config holding just the text before the marker.
            return new ImageConfigBuilder(split[0]).setPreviewOnly(true).build();
        }
    }

    public static boolean isConfigString(final String str) {
        // Null and empty strings never count as config strings.
        if (!TextUtils.isEmpty(str)) {
            return str.contains("%IMAGE-CONFIG%");
        }
        return false;
    }

    public static ImageConfigBuilder newBuilder(String url) {
        return new ImageConfigBuilder(url);
    }

    /**
     * The builder stores an empty string in place of a null url, so configs from an empty builder
     * have url "".
     */
    public static ImageConfigBuilder newEmptyBuilder() {
        return newBuilder(null);
    }

    /**
     * Mutable builder whose setters return the builder itself, so calls can be chained. Fields
     * without a setter here keep Java defaults (0, false, null) in the built config.
     */
    public static class ImageConfigBuilder {

        private String url;
        private int radius;
        private boolean circleCrop;
        private boolean crossFade;
        private boolean asBitmap;
        private boolean noCache;
        private boolean previewOnly;
        private Transformation transformation;
        private int borderWidth;
        private int borderColor;
        private int placeholderRes;
        private int errorRes;
        private int placeholderColor;
        private int errorColor;
        private int[] placeholderSize;
        private int[] errorSize;
        private com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> thumbnail;
        private int fadeDuration;

        public ImageConfigBuilder(String url) {
            this.url = TextUtils.isEmpty(url) ? "" : url;
        }

        public ImageConfigBuilder setPreviewOnly(boolean previewOnly) {
            this.previewOnly = previewOnly;
            return this;
        }

        public ImageConfigBuilder setPlaceholder(@DrawableRes int placeholder) {
            this.placeholderRes = placeholder;
            return this;
        }

        public ImageConfigBuilder setError(@DrawableRes int errorHolder) {
            this.errorRes = errorHolder;
            return this;
        }

        public ImageConfigBuilder setFadeDuration(int duration) {
            this.fadeDuration = duration;
            return this;
        }

        public ImageConfig build() {
            // Each call creates a new ImageConfig from the builder's current values, so later
            // builder changes do not touch configs already built.
            ImageConfig imageConfig = new ImageConfig();
            imageConfig.url = this.url;
            imageConfig.radius = radius;
            imageConfig.circleCrop = circleCrop;
            imageConfig.asBitmap = asBitmap;
            imageConfig.previewOnly = previewOnly;
            imageConfig.placeholderRes = placeholderRes;
            imageConfig.errorRes = errorRes;
            imageConfig.crossFade = crossFade;
            imageConfig.transformation = transformation;
            imageConfig.borderWidth = borderWidth;
            imageConfig.borderColor = borderColor;
            imageConfig.thumbnail = thumbnail;
            imageConfig.fadeDuration = fadeDuration;
            imageConfig.errorColor = errorColor;
            imageConfig.placeholderColor = placeholderColor;
            imageConfig.noCache = noCache;
            imageConfig.placeholderSize = placeholderSize;
            imageConfig.errorSize = errorSize;
            return imageConfig;
        }
    }
}
