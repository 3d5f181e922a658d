/*
 * Loads an image source into a view through Glide, choosing the kind of request from the source
 * type and an optional ImageConfig. load first unpacks a config embedded in a string source, or
 * takes the passed options as the config. It then classifies the source and sends it either to
 * loadAsBitmap, which makes a plain bitmap request, or to loadWithConfig, which applies
 * placeholders, error images, caching, transformations, thumbnail and fade. For circle-crop and
 * rounded-corner configs, placeholders and error images are pre-rendered through the same
 * transformation by createTransformedDrawable and renderTransformed, so they match the loaded
 * image's shape. Every request path uses the application context instead of the view's context
 * when called off the main thread.
 */
package com.ralvito.jingxuan.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ralvito.jingxuan.utils.GlideRequest;
import com.ralvito.jingxuan.utils.GlideRequests;
import com.ralvito.jingxuan.utils.GlideUtils;

import java.io.File;

public class GlideImageEngine implements ImageEngine {

    /**
     * Used when loadWithConfig receives no config: empty url, no placeholders or transformations,
     * and a fade duration of 0, so the final cross-fade transition takes no time.
     */
    private ImageConfig defaultConfig = ImageConfig.newEmptyBuilder().setFadeDuration(0).build();

    @Override
    public void load(Object url, @NonNull View imageView, ImageOptions options) {
        ImageConfig config = null;
        int type;
        // A string carrying the config marker is split into its real url and a parsed config. The
        // embedded config takes precedence, and the options argument is used only when no marker
        // is present.
        if (url instanceof String && ImageConfig.isConfigString((String) url)) {
            config = ImageConfig.parse((String) url);
            url = config.getUrl();
        }
        if (config == null && options != null) {
            // The cast requires any ImageOptions passed here to be an ImageConfig; any other
            // implementation throws ClassCastException.
            config = (ImageConfig) options;
        }
        // Only types 1, 3 and 5 get special handling. Types 0, 2 and 4 (empty, File, Integer
        // resource ID) fall to the default branch: the object goes to Glide unchanged and the
        // asBitmap option is not consulted.
        type = resolveSourceType(url);
        switch (type) {
            case 1:
                // 使用最原始的方式加载网络图片
                if (config != null && config.isAsBitmap()) {
                    loadAsBitmap(url, imageView);
                } else {
                  loadWithConfig(url, imageView, config);
                }
                break;
            case 3:
                // 使用最原始的方式加载本地图片
                if (config != null && config.isAsBitmap()) {
                    // A path starting with the file separator is wrapped in a File so Glide reads
                    // it from disk rather than treating it as a url.
                    loadAsBitmap(new File((String) url), imageView);
                } else {
                  loadWithConfig(new File((String) url), imageView, config);
                }
                break;
            case 5:
                // 使用加载资源文件方式加载资源ID
                Integer data = 0;
                try {
                    // A digit string becomes an Integer resource ID, e.g. "123" gives 123. A
                    // string too long for an int makes parseInt throw, which leaves data at 0.
                    data = Integer.parseInt((String) url);
                } catch (Exception ignored) {

                }
                if (config != null && config.isAsBitmap()) {
                    loadAsBitmap(data, imageView);
                } else {
                   loadWithConfig(data, imageView, config);
                }
                break;
            default:
                // 使用最原始的方式加载资源
              loadWithConfig(url, imageView, config);
                break;
        }
    }

    @Override
    public void clear(@NonNull View imageView) {
        Context context = imageView.getContext();
        // Off the main thread the application context is used, so the clear is not tied to the
        // view's own context from a worker thread.
        if (!isMainThread()) {
            context = context.getApplicationContext();
        }
        // Glide's request for the view is cancelled first; an ImageView's drawable is then removed
        // so it stops showing the previous image.
        GlideUtils.getGlideRequests(context).clear(imageView);
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setImageDrawable(null);
        }
    }

    /**
     * Builds a Drawable request for the source and fills it from the config, or from defaultConfig
     * when config is null. Only an ImageView target receives the request; for other views the
     * request is built but never started.
     */
    private void loadWithConfig(Object url, View imageView, ImageConfig config) {
        Context context = imageView.getContext();
        if (!isMainThread()) {
            context = context.getApplicationContext();
        }
        GlideRequest<Drawable> builder = GlideUtils.getGlideRequests(context)
                .load(url);
        builder.dontAnimate();
        if (imageView instanceof ImageView) {
            ImageView view = (ImageView) imageView;
            if (config == null) {
                config = defaultConfig;
            }
            // Colour placeholder and error are set before the resource ones. Glide keeps the last
            // drawable given, so when both a colour and a resource are configured, the resource
            // drawable wins.
            if (config.getPlaceholderColor() != 0) {
                builder.placeholder(new ColorDrawable(config.getPlaceholderColor()));
            }
            if (config.getErrorColor() != 0) {
                builder.error(new ColorDrawable(config.getErrorColor()));
            }
            if (config.getPlaceholderRes() != 0) {
                Drawable placeholder = AppCompatResources.getDrawable(imageView.getContext(), config.getPlaceholderRes());
                builder.placeholder(placeholder);
            }
            if (config.getErrorRes() != 0) {
                Drawable error = AppCompatResources.getDrawable(imageView.getContext(), config.getErrorRes());
                builder.error(error);
            }
            if (config.isCrossFade()) {
                builder.transition(DrawableTransitionOptions.withCrossFade());
            }
            // NONE keeps this request out of the disk cache only; memory caching is left as it is.
            if (config.isNoCache()) {
                builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            if (config.getTransformation() != null) {
                builder.transform(config.getTransformation());
            }
            // Shaped configs also re-set placeholder and error, using drawables pre-rendered
            // through the same transformation. These replace the plain ones set above whenever a
            // render size can be found.
            if (config.isCircleCrop()) {
                final CircleCrop circleCrop = new CircleCrop();
                builder.transform(circleCrop);
                applyPlaceholders(builder, imageView, config.getPlaceholderRes(),
                        config.getPlaceholderColor(), config.getPlaceholderSize(), circleCrop);
                applyErrors(builder, imageView, config.getErrorRes(), config.getErrorColor(),
                        config.getErrorSize(), circleCrop);
            }
            if (config.getRadius() > 0) {
                // The transform takes its output size from the loaded bitmap; see
                // RoundedCornerTransform for when that size becomes square.
                RoundedCornerTransform transform = new RoundedCornerTransform(imageView.getContext(), config.getRadius(), config.getBorderWidth(), config.getBorderColor());
                builder.transform(transform);
                applyPlaceholders(builder, imageView, config.getPlaceholderRes(), config.getPlaceholderColor(),
                        config.getPlaceholderSize(), transform);
                applyErrors(builder, imageView, config.getErrorRes(), config.getErrorColor(),
                        config.getErrorSize(), transform);
            }
            if (config.getThumbnail() != null) {
                builder.thumbnail(config.getThumbnail());
            }
            // Set last, this transition sets the fade length from the config; with defaultConfig
            // the fade lasts 0 ms.
            builder.transition(DrawableTransitionOptions.withCrossFade(config.getFadeDuration()));
            builder.into(view);
        }
    }

    /**
     * Bitmap path used when the config asks for asBitmap. It ignores every other config setting,
     * and on disk it caches only the decoded, transformed resource, not the source data.
     */
    private void loadAsBitmap(Object url, View imageView) {
        Context context = imageView.getContext();
        if (!isMainThread()) {
            context = context.getApplicationContext();
        }
        GlideRequests requests = GlideUtils.getGlideRequests(context);
        if (imageView instanceof ImageView) {
            ImageView view = (ImageView) imageView;
            requests.asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view);
        }
    }

    /**
     * Renders the drawable resource and/or the color through the transformation,
     * at the view's size or else at the given size, and sets the result as placeholder.
     */
    private void applyPlaceholders(GlideRequest<Drawable> builder, View view, int resId,
                                   int color, int[] size, Transformation<Bitmap> transformation) {

        // The colour is applied after the resource, so when both are non-zero and a size is known,
        // the colour render replaces the resource render as placeholder.
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(view.getContext(), resId);
            BitmapDrawable transformedDrawable = createTransformedDrawable(view, size, drawable, transformation);
            if (transformedDrawable != null) {
                builder.placeholder(transformedDrawable);
            }
        }

        if (color != 0) {
            BitmapDrawable transformedDrawable = createTransformedDrawable(view, size, new ColorDrawable(color), transformation);
            if (transformedDrawable != null) {
                builder.placeholder(transformedDrawable);
            }
        }
    }

    /**
     * Renders the drawable resource and/or the color through the transformation,
     * at the view's size or else at the given size, and sets the result as error.
     */
    private void applyErrors(GlideRequest<Drawable> builder, View view, int resId,
                             int color, int[] size, Transformation<Bitmap> transformation) {
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(view.getContext(), resId);
            BitmapDrawable transformedDrawable = createTransformedDrawable(view, size, drawable, transformation);
            if (transformedDrawable != null) {
                builder.error(transformedDrawable);
            }
        }
        // As with placeholders, a non-zero colour renders last and so replaces the resource render
        // when both are set.
        if (color != 0) {
            BitmapDrawable transformedDrawable = createTransformedDrawable(view, size, new ColorDrawable(color), transformation);
            if (transformedDrawable != null) {
                builder.error(transformedDrawable);
            }
        }
    }

    /**
     * Prefers the view's laid-out size and falls back to size, read as {width, height}. For
     * example, an unmeasured 0×0 view with size {120, 120} renders at 120×120, while size {0, 0}
     * returns null and the caller keeps the untransformed placeholder or error.
     */
    private BitmapDrawable createTransformedDrawable(View view, int[] size, Drawable drawable, Transformation<Bitmap> transformation) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width != 0 && height != 0) {
            return renderTransformed(view.getContext(), drawable, transformation, width, height);
        }
        width = size[0];
        height = size[1];
        if (width != 0 && height != 0) {
            return renderTransformed(view.getContext(), drawable, transformation, width, height);
        }
        return null;
    }

    @NonNull
    private BitmapDrawable renderTransformed(Context context, Drawable drawable, Transformation<Bitmap> transformation, int width, int height) {
        // The drawable is stretched over a fresh width×height ARGB bitmap, which is wrapped as a
        // pool-backed Glide resource so the transformation can run outside a normal load.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Resource bitmapResource = BitmapResource.obtain(bitmap, Glide.get(context).getBitmapPool());
        Resource<Bitmap> final_bitmapResource = transformation.transform(context, bitmapResource, width, height);
        // If the transformation produced a new resource, the intermediate one goes back to the
        // bitmap pool. If it returned the same resource, that bitmap is the result and must not be
        // recycled.
        if (!bitmapResource.equals(final_bitmapResource)) {
            bitmapResource.recycle();
        }
        return new BitmapDrawable(context.getResources()
                , final_bitmapResource.get());
    }


    /**
     * @return 0代表没指定，1代表网络地址，2代表本地文件，3代表本地文件路径，4代表资源地址ID，5代表数字字符串
     */
    private static int resolveSourceType(Object url) {
        // Strings are checked in order: an "http" prefix gives 1, a leading file separator gives
        // 3, and digits only gives 5. For example, "/data/a.jpg" gives 3 and "123" gives 5, while
        // other strings, null and other object types give 0.
        int type = 0;
        if (url != null) {
            if (url instanceof String) {
                String source = (String) url;
                if (TextUtils.isEmpty(source)) {
                    return 0;
                }
                if (source.startsWith("http") || source.startsWith("https")) {
                    //网络资源
                    type = 1;
                } else if (source.startsWith(File.separator)) {
                    //文件路径
                    type = 3;
                } else if (TextUtils.isDigitsOnly(source)) {
                    type = 5;
                }

            }else  if (url instanceof Integer) {
                type = 4;
            } else if (url instanceof File) {
                type = 2;
            }
        }
        return type;
    }

    public static boolean isMainThread() {
        // Compares the current thread with the main looper's thread; the result decides which
        // context each Glide request is bound to.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
