/*
 * Lazily created singleton around Glide load calls; every loader is static and reads one shared
 * static Context, so setContext must be called before any load. Most loaders return early on an
 * empty URL and cache all variants on disk. They differ in what they apply: a GlideRoundTransform
 * with 5 or 3, or with no argument, gif decoding with source caching, a drawable resource id, or a
 * cross-faded, center-cropped load. loadImageFromVideo and loadImageDrawable have no empty check.
 */
package com.zy.photoview.util;

import android.content.Context;
import android.widget.ImageView;

import com.zy.photoview.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class PhotoViewImageLoadGlide {

    /**
     * Public and static, so it is shared by every loader and holds whichever context was passed to
     * setContext last.
     */
    public static Context context;

    private static PhotoViewImageLoadGlide imageLoadGlide;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating one.
     */
    public static PhotoViewImageLoadGlide getInstance() {
        if (imageLoadGlide == null) {
            synchronized (PhotoViewImageLoadGlide.class) {
                if (imageLoadGlide == null) {
                    imageLoadGlide = new PhotoViewImageLoadGlide();
                }
                return imageLoadGlide;
            }
        }
        return imageLoadGlide;
    }

    /**
     * An instance method that writes the static field, so the context it sets applies to all the
     * static loaders.
     */
    public void setContext(Context context){
        PhotoViewImageLoadGlide.context = context;
    }

    public static void loadImage(String url, ImageView imageView) {
        if (PhotoViewStringUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageRadius(String url, ImageView imageView) {
        if (PhotoViewStringUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 5)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageRadiusVideoImage(String url, ImageView imageView) {
        if (PhotoViewStringUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 3)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageFromVideo(String path, ImageView imageView) {
        // RESULT caches the decoded, transformed output rather than the downloaded source; the
        // custom target makes the cross-fade apply to the drawable shown in the view.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade()
                .centerCrop().into(new GlideDrawableImageViewTarget(imageView));
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        if (PhotoViewStringUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageGif(String url, ImageView imageView) {
        if (PhotoViewStringUtils.isEmpty(url)) {
            return;
        }
        // SOURCE caches the original bytes, so the gif is stored as downloaded and decoded from
        // that on later loads.
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        // The URL is stored under its own key so callers can tell which gif the view was asked to
        // show. The plain tag stays Glide's, which keeps the request there to cancel on the next load.
        imageView.setTag(R.id.id_temp, url);
    }

    public static void loadImageDrawable(int resid, ImageView imageView) {
        // Boxing to Integer makes Glide treat the value as an Android resource id.
        Glide.with(context).load(Integer.valueOf(resid)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
