/*
 * Lets the user cut a square from a picture. The activity loads the bitmap with Glide into
 * CropView, which keeps a matrix from bitmap to screen and a centred square box. Drags and pinches
 * change the matrix, and clamp keeps the picture covering the box after each change. On confirm,
 * CropView.crop maps the box back into bitmap pixels. The activity then writes that square as a
 * JPEG and sends the path out as a local broadcast before closing.
 */
package com.melvozo.select.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melvozo.select.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Square crop of the picture in extra imageUrl (a local path or a URL): the user moves and pinches
 * the picture under a fixed square frame. The cut (at most 640 px a side) is written as a JPEG into
 * the folder saveLocalPath and its path goes out as local broadcast "com.melvozo.crop", extra
 * dataStr.
 */
public class PictureCropMain extends Activity {

    /**
     * Largest side of the saved square; bigger regions are scaled down to it.
     */
    private static final int MAX_SIDE = 640;
    private CropView cropView;
    private String saveLocalPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_crop_main);
        saveLocalPath = getIntent().getStringExtra("saveLocalPath");
        cropView = new CropView(this);
        ((FrameLayout) findViewById(R.id.cropContainer)).addView(cropView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.cropCancelText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cropSureText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The 1600×1600 target asks Glide for a bitmap sized for that box rather than the full
        // source. The first result calls setBitmap, which refits the view.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).asBitmap().into(new SimpleTarget<Bitmap>(1600, 1600) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                cropView.setBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(PictureCropMain.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                // A picture that cannot be loaded closes the screen, so crop is never reached
                // without a bitmap.
                finish();
            }
        });
    }

    private void save() {
        // Null means the picture has not been shown yet; the tap is ignored and the screen stays
        // open.
        Bitmap out = cropView.crop(MAX_SIDE);
        if (out == null) {
            return;
        }
        File dir = new File(saveLocalPath);
        dir.mkdirs();
        // The millisecond time in the name keeps earlier crops in the same folder from being
        // overwritten.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            // On a write error nothing is broadcast and the screen stays open for another try.
            return;
        }
        Intent intent = new Intent("com.melvozo.crop");
        intent.putExtra("dataStr", file.getAbsolutePath());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Draws the bitmap through a matrix under a centred square frame; the picture always covers
     * the frame.
     */
    static class CropView extends View {
        /**
         * Null until Glide delivers; drawing, touch and crop all do nothing before then.
         */
        private Bitmap bitmap;
        /**
         * Maps bitmap pixels to view pixels and only ever holds scales and translations.
         */
        private final Matrix matrix = new Matrix();
        /**
         * The crop frame in view pixels, set by fit.
         */
        private final RectF box = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint shade = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scaleDetector;
        /**
         * Centre of the touching fingers at the previous event; moves are measured from it.
         */
        private float lastX, lastY;

        CropView(Context context) {
            super(context);
            shade.setColor(Color.parseColor("#99000000"));
            frame.setColor(Color.WHITE);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(3);
            // Pinches scale about the fingers' focus, then clamp pulls the picture back if it no
            // longer covers the frame.
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    clamp();
                    invalidate();
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // Resets any earlier zoom or pan for the new picture.
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The bitmap may arrive before layout, when fit returns early; this call fits it once
            // the size is known.
            fit();
        }

        private void fit() {
            if (bitmap == null || getWidth() == 0) {
                return;
            }
            // The frame is 80% of the shorter view side. A 1080×1920 view gives side 864 with the
            // box at left 108 and top 528.
            float side = Math.min(getWidth(), getHeight()) * 0.8f;
            box.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
            // The larger ratio makes the picture cover the frame in both directions. A 1600×1200
            // bitmap with side 864 gets max(0.54, 0.72) = 0.72, becoming 1152×864.
            float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
            matrix.setScale(scale, scale);
            // Centres the scaled picture on the frame.
            matrix.postTranslate(box.centerX() - bitmap.getWidth() * scale / 2, box.centerY() - bitmap.getHeight() * scale / 2);
            invalidate();
        }

        private void clamp() {
            // The picture's current on-screen bounds.
            RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(r);
            // A value above 1 means the picture has shrunk smaller than the frame on some axis. It
            // is scaled back up about the frame's centre, and the bounds are mapped again.
            float grow = Math.max(box.width() / r.width(), box.height() / r.height());
            if (grow > 1) {
                matrix.postScale(grow, grow, box.centerX(), box.centerY());
                r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(r);
            }
            // Once the picture is at least frame-sized, only one edge per axis can leave a gap.
            // The shift closes it, for example left 150 against a frame left of 108 gives dx =
            // -42.
            float dx = r.left > box.left ? box.left - r.left : r.right < box.right ? box.right - r.right : 0;
            float dy = r.top > box.top ? box.top - r.top : r.bottom < box.bottom ? box.bottom - r.bottom : 0;
            matrix.postTranslate(dx, dy);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, matrix, paint);
            // Four rectangles shade everything outside the frame without covering the frame
            // itself.
            canvas.drawRect(0, 0, getWidth(), box.top, shade);
            canvas.drawRect(0, box.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, box.top, box.left, box.bottom, shade);
            canvas.drawRect(box.right, box.top, getWidth(), box.bottom, shade);
            canvas.drawRect(box, frame);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (bitmap == null) {
                return true;
            }
            // The scale detector sees every event, so a two-finger gesture both zooms and pans by
            // the centroid's movement.
            scaleDetector.onTouchEvent(e);
            // On a finger lift, the lifting pointer is left out of the centroid. Otherwise the
            // next move would jump by the difference between the old and new centre.
            int skip = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? e.getActionIndex() : -1;
            float sx = 0, sy = 0;
            int n = 0;
            for (int i = 0; i < e.getPointerCount(); i++) {
                if (i != skip) {
                    sx += e.getX(i);
                    sy += e.getY(i);
                    n++;
                }
            }
            // Guards the divisions by n below.
            if (n == 0) {
                return true;
            }
            // Only moves pan the picture; down and up events just reset the reference centre.
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(sx / n - lastX, sy / n - lastY);
                clamp();
                invalidate();
            }
            lastX = sx / n;
            lastY = sy / n;
            return true;
        }

        /**
         * The part of the bitmap under the frame, scaled down to at most maxSide a side; null
         * before the picture is shown.
         */
        Bitmap crop(int maxSide) {
            if (bitmap == null || box.isEmpty()) {
                return null;
            }
            Matrix inverse = new Matrix();
            // The inverse maps the on-screen frame back to the bitmap region it covers.
            matrix.invert(inverse);
            RectF src = new RectF(box);
            inverse.mapRect(src);
            // Rounded and clipped to the bitmap so the source rectangle stays inside it.
            Rect r = new Rect(Math.max(0, Math.round(src.left)), Math.max(0, Math.round(src.top)),
                    Math.min(bitmap.getWidth(), Math.round(src.right)), Math.min(bitmap.getHeight(), Math.round(src.bottom)));
            // The output side is the shorter region side, capped at maxSide and at least 1. A
            // 1200×1200 region with maxSide 640 becomes 640×640.
            int side = Math.max(1, Math.min(maxSide, Math.min(r.width(), r.height())));
            Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            new Canvas(out).drawBitmap(bitmap, r, new Rect(0, 0, side, side), paint);
            return out;
        }
    }
}
