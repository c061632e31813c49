/*
 * Wraps Glide loads into ImageViews, plain Views and a subsampling zoom view behind static
 * methods. The methods differ in placeholder, error drawable, size override, disk cache strategy
 * and rounding or circle transform. Every load goes through the static context, which setContext
 * must fill before the first call; getInstance only supplies an object to call setContext on. Most
 * String-path loaders return at once on an empty path. loadImageGs feeds a full-size bitmap into
 * blurBitmap, which blurs it with RenderScript before it is set as a faded-in background.
 */
package com.ld.babyphoto.common.imageLoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.util.StringUtils;

import java.io.File;

public class ImageLoadGlide {

    /**
     * Created lazily by getInstance. The instance holds no state of its own, since context and
     * both layout params are static.
     */
    private static ImageLoadGlide imageLoadGlide;

    /**
     * The outer check skips the lock once the object exists; the inner check stops two threads
     * that both passed the outer one from each creating an object.
     */
    public static ImageLoadGlide getInstance() {
        if (imageLoadGlide == null) {
            synchronized (ImageLoadGlide.class) {
                if (imageLoadGlide == null) imageLoadGlide = new ImageLoadGlide();
            }
        }
        return imageLoadGlide;
    }

    /**
     * Shared by every loader for Glide.with and for the transforms. It stays null until setContext
     * runs, and the Context passed in is held by this static field from then on.
     */
    public static Context context;

    public void setContext(Context context1) {
        context = context1;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either returns before Glide is reached
     * and the view is left untouched.
     */
    public static void loadImage(String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // override(400, 400) fixes the decode size regardless of the view's size. RESULT caches
        // that transformed output on disk.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .crossFade()
                .centerCrop()
                .override(400, 400)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    public static void loadImageWidthHeightPlace(String path, ImageView imageView, int width, int height) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // width and height go to override unchanged; unlike loadImageWidthAndHeight, a 0 here is
        // not replaced with 50.
        Glide.with(context)
                .load(path)
                .crossFade()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    public static void loadImageNoPlace(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // SOURCE caches the downloaded original rather than the resized result. No placeholder or
        // error drawable is given.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public static void loadImageRadius(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // Passes radius 5 to GlideRoundTransform. ALL caches both the original and the transformed
        // result.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, 5))
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageRadiusVideoImage(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // Same chain as loadImageRadius but with radius 3 and no error drawable.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageVideoImage(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Shared across calls. Images at least as wide as they are tall fill the parent both ways;
     * taller ones get wrap_content width and a height of 275dp converted to pixels.
     */
    private static RelativeLayout.LayoutParams widthParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private static RelativeLayout.LayoutParams heightParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, JUtils.dip2px(275));

    public static void loadImageRadiusVideoImageAfterWidthAndHeight(final String path, final ImageView viewToLoad) {
        if (StringUtils.isEmpty(path)) return;
        // The no-argument SimpleTarget requests the original size, so the transform runs on the
        // full image rather than on one fitted to the view.
        Glide.with(context)
                .load(path)
                .transform(new GlideRoundTransform(context, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Chooses the layout by shape. For example, 800x600 or a square 500x500
                        // takes widthParam, while 600x800 takes heightParam. setAdjustViewBounds
                        // then lets the view fit the drawable's ratio within those params.
                        if (drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight()) {
                            viewToLoad.setLayoutParams(widthParam);
                        } else {
                            viewToLoad.setLayoutParams(heightParam);
                        }
                        viewToLoad.setAdjustViewBounds(true);
                        viewToLoad.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Has no empty-path check, unlike most loaders here; the path is passed to Glide as given.
     */
    public static void loadImageFromVideo(String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .error(R.drawable.bg_image_place)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    public static void loadImageCenterCrop(String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .crossFade()
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new GlideRoundTransform(context, 10))
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    public static void loadImageLocalWidthAndHeight(String path, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, height)
                .error(R.drawable.bg_image_place)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    public static void loadImageLocalWidthAndHeightCenterCrop(String path, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .centerCrop()
                .override(width, height)
                .error(R.drawable.bg_image_place)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    /**
     * downloadOnly fetches the file through Glide and hands over its File. The zoom view loads it
     * from that path, and zoom is capped at 10x.
     */
    public static void loadImageDownloadFile(String url, final SubsamplingScaleImageView imageView) {
        Glide.with(context)
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                        imageView.setMaxScale(10);
                    }
                });
    }

    /*载入圆形图*/
    public static void loadCircleImage(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // GlideRoundTransform gets only the context here, so it uses whatever radius it defaults
        // to. There is no placeholder, only a white error drawable.
        Glide.with(context)
                .load(path)
                .error(R.drawable.bg_image_place_white)
                .transform(new GlideRoundTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /*载入圆形框*/
    public static void loadCircleImage2(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // Uses GlideCircleTransform, with the circle drawable shown both while loading and on
        // failure.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place_circle)
                .error(R.drawable.bg_image_place_circle)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The model is an Object, so a resource id, path or other value Glide accepts can be passed;
     * nothing here checks it for null or emptiness.
     */
    public static void loadImageDrawableCircle(Object drawableId, ImageView imageView) {
        Glide.with(context)
                .load(drawableId)
                .error(R.drawable.bg_image_place_white)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageDrawableRadius(Object drawableId, ImageView imageView) {
        Glide.with(context)
                .load(drawableId)
                .error(R.drawable.bg_image_place_white)
                .transform(new GlideRoundTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageGif(String path, ImageView imageView) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        // The path goes under its own key: Glide keeps its request in the plain tag, to cancel it
        // when the view is loaded again.
        imageView.setTag(R.id.id_temp, path);
    }

    /**
     * Stores the int id under R.id.id_temp as a boxed Integer, while loadImageGif stores a String
     * there, so code reading that tag must handle both types.
     */
    public static void loadImageGifDrawable(int id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        imageView.setTag(R.id.id_temp, id);
    }

    public static void loadImageDrawable(int id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadImageWidthAndHeight(String path, ImageView imageView, int width, int height) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // A 0 width or height becomes 50 for that side only, so override never gets 0. For
        // example, (0, 300) loads at 50x300.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width == 0 ? 50 : width, height == 0 ? 50 : height)
                .into(imageView);
    }

    public static void loadImageRadiusWidthAndHeight(String path, ImageView imageView, int radius, int width, int height) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // Applies the same 0-to-50 substitution as loadImageWidthAndHeight, plus the caller's
        // radius for GlideRoundTransform.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width == 0 ? 50 : width, height == 0 ? 50 : height)
                .into(imageView);
    }

    public static void loadImageRadius(String path, ImageView imageView, int radius) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Sets the drawable as the view's background, not as an image. No size is given, so the
     * original size is decoded, and there is no placeholder, error drawable or empty-path check.
     */
    public static void loadImageToViewBackground(String path, final View view) {
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * asBitmap with SIZE_ORIGINAL decodes at full size, which is the bitmap blurBitmap then
     * processes, so blur cost grows with the source's pixel count.
     */
    public static void loadImageGs(String path, final View view) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // The blurred copy becomes the background, then bg_alpha_in runs on the
                        // whole view, so any children fade in with it.
                        BitmapDrawable bd = new BitmapDrawable(blurBitmap(context, resource));
                        view.setBackground(bd);
                        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(
                                context,
                                R.anim.bg_alpha_in
                        );
                        view.startAnimation(alphaAnimation);
                    }
                });
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input. The RenderScript context is
     * destroyed in finally even if a step throws.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // The blur script is built for U8_4, four bytes per pixel, so other configs are converted
        // first. An RGB_565 input is copied, while an ARGB_8888 one is used as is.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);
        try {
            //Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
            // This allocation is backed by outBitmap, but the blurred pixels stay in the
            // allocation until the copyTo below.
            Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

            //Set the radius of the blur: 0 < radius <= 25
            blurScript.setRadius(15.0f);

            //Perform the Renderscript
            blurScript.setInput(allIn);
            // Runs the blur from allIn into allOut; both allocations match the input's size, so
            // every pixel is written.
            blurScript.forEach(allOut);

            //Copy the final bitmap created by the out Allocation to the outBitmap
            allOut.copyTo(outBitmap);
        } finally {
            //After finishing everything, we destroy the Renderscript.
            rs.destroy();
        }

        return outBitmap;
    }

}
