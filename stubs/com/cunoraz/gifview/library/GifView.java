/*
 * Plays a GIF resource in a loop, scaled to fit; the GIF comes only from setGifResource, since the
 * constructors ignore the layout attributes, unlike the library's GifView, which also reads the
 * GIF and a paused flag from XML.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for GifView (com.github.Cutta:GifView), which is not served here: a view that plays
 * a GIF resource in a loop, decoded with android.graphics.Movie and scaled to fit the view. Where
 * Movie can't decode it (Robolectric has no Movie decoder), the GIF's first frame is shown still.
 */
public class GifView extends View {

    private Movie movie;
    private Bitmap frame;
    private long start;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (IOException e) {
            movie = null;
        }
        frame = movie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
        start = SystemClock.uptimeMillis();
        requestLayout();
        invalidate();
    }

    private int gifWidth() {
        return movie != null ? movie.width() : frame != null ? frame.getWidth() : 0;
    }

    private int gifHeight() {
        return movie != null ? movie.height() : frame != null ? frame.getHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (gifWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(gifWidth(), widthMeasureSpec),
                resolveSize(gifHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = gifWidth();
        int height = gifHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        float left = (getWidth() / scale - width) / 2;
        float top = (getHeight() / scale - height) / 2;
        canvas.save();
        canvas.scale(scale, scale);
        if (movie == null) {
            canvas.drawBitmap(frame, left, top, null);
            canvas.restore();
            return;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        movie.draw(canvas, left, top);
        canvas.restore();
        if (duration > 0 && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
