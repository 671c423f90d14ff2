/*
 * loadWithCorners converts the dp radii to pixels and has Glide center-crop the picture, then clip
 * it with CornersTransformation; loadWithRadius repeats one radius. The private constructor
 * prevents instances.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Loads pictures into SuperDraweeViews, cropped to the view and with rounded corners. */
public final class DraweeLoader {

    private DraweeLoader() {
    }

    /** Corner radii in dp, clockwise from the top left. */
    public static void loadWithCorners(String url, SuperDraweeView view, float tl, float tr, float br, float bl) {
        Context context = view.getContext();
        // Example: a radius of 4 dp at density 3 becomes 12 px on that corner.
        float density = context.getResources().getDisplayMetrics().density;
        // CenterCrop runs first so the picture already has the view's size; clipping before it
        // would let the crop cut the rounded corners off.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context),
                        new CornersTransformation(context, tl * density, tr * density, br * density, bl * density))
                .into(view);
    }

    /** The same radius in dp on all four corners. */
    public static void loadWithRadius(String url, SuperDraweeView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    /** Clips the bitmap to a rectangle with the given corner radii in pixels. */
    private static final class CornersTransformation extends BitmapTransformation {

        private final float[] radii;

        CornersTransformation(Context context, float tl, float tr, float br, float bl) {
            super(context);
            // Path.addRoundRect takes an x and a y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left, so each value is doubled.
            radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result keeps the incoming bitmap's size; outWidth and outHeight are not used.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            // Drawing the path with a bitmap shader paints the picture only inside the rounded
            // rectangle; CLAMP has no effect, since the path stays within the bitmap.
            path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radii are part of the id, so cached results for different radii are kept apart.
            return "DraweeLoader.Corners" + java.util.Arrays.toString(radii);
        }
    }
}
