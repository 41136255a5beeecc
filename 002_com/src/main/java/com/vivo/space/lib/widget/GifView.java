/*
 * Plays an animated GIF by decoding it into an android.graphics.Movie, taken from a raw resource
 * named in XML or passed to setGifResource, or from a file through setGifPath. onMeasure scales
 * the movie to the measured width while keeping its aspect ratio, and onLayout centers it. onDraw
 * picks the frame from elapsed uptime modulo the movie's duration, then invalidates to draw the
 * next one. With a loop delay, a detected wrap stops that redraw chain and the handler restarts it
 * later, while setPaused freezes or resumes the clock.
 */
package com.vivo.space.lib.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;


import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.Logger;

public class GifView extends AppCompatImageView {
    private volatile boolean paused = false;
    private int resId;
    protected Movie movie;
    /**
     * Ratio of measured view width to movie width, applied to the canvas in drawMovie.
     */
    private float scale;
    private float offsetX;
    private float offsetY;
    private int viewWidth;
    private int viewHeight;
    /**
     * Milliseconds into the movie of the frame last drawn; startTime is the uptime at which movie
     * time zero began, with 0 meaning not started yet.
     */
    protected int currentTime = 0;
    private int previousTime = 0;
    private long startTime;
    private boolean firstFrame = true;
    private boolean restartPending = false;
    private long loopDelay = 0L;
    // Restarts playback from the beginning once the loop delay has passed
    private final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Clearing previousTime and setting firstFrame keeps the first restarted frame from
            // being taken as another wrap.
            firstFrame = true;
            restartPending = true;
            previousTime = 0;
            invalidate();
        }
    };

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, com.vivo.space.component.R.attr.gifViewStyle);
    }

    protected void drawMovie(Canvas canvas) {
        movie.setTime(currentTime);
        canvas.save();
        canvas.scale(scale, scale);
        // The canvas is already scaled, so the offsets are divided by scale: offsetX 20 with scale
        // 2 draws at 10, which lands 20 pixels in.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    public final void setGifResource(int resId) {
        this.resId = resId;
        try {
            InputStream is = getResources().openRawResource(this.resId);
            if (is != null) {
                movie = Movie.decodeStream(is);
                is.close();
            }
        } catch (Exception e) {
            Logger.error("GifView", "ex", e);
        }
        requestLayout();
    }

    public final void setGifPath(String str) {
        Logger.debug("GifView", "setMovieResource() path=" + str);
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = new FileInputStream(str);
            baos = new ByteArrayOutputStream();
            int b;
            // Reads the file one byte at a time into memory, then decodes the whole buffer; any
            // exception is logged and leaves movie and layout as they were.
            while ((b = is.read()) != -1) {
                baos.write(b);
            }
            byte[] bytes = baos.toByteArray();
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            requestLayout();
        } catch (Exception e) {
            Logger.error("GifView", "ex", e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Backdating startTime by currentTime makes onDraw resume at the paused frame instead
            // of skipping the time spent paused.
            startTime = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public final void setLoopDelay(long loopDelay) {
        this.loopDelay = 3000L;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a movie the normal image view drawing runs; with one, super.onDraw is skipped
        // and only the movie frame appears.
        if (movie == null) {
            super.onDraw(canvas);
        }
        if (movie != null) {
            if (!paused) {
                long now = SystemClock.uptimeMillis();
                if (startTime == 0L || restartPending) {
                    startTime = now;
                    restartPending = false;
                }
                int dur = movie.duration();
                // A zero duration falls back to 1000 ms so the modulo below never divides by zero.
                if (dur == 0) {
                    dur = 1000;
                }
                if (!firstFrame) previousTime = currentTime;
                // Example: startTime 1000, now 3500 and duration 2000 give currentTime 500.
                currentTime = (int) ((now - startTime) % dur);
                firstFrame = false;

                drawMovie(canvas);

                long actualLoopDelay = loopDelay;
                // A wrap shows as currentTime dropping below previousTime, such as 1900 then 100.
                // With a loop delay the redraw chain stops and the handler restarts playback after
                // the delay; otherwise invalidate keeps animating.
                if (actualLoopDelay > 0 && currentTime < previousTime) {
                    handler.sendEmptyMessageDelayed(0, actualLoopDelay);
                } else {
                    invalidate();
                }
            } else {
                // While paused the frozen frame is drawn once and no further draw is scheduled.
                drawMovie(canvas);
            }
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offsetX = (getWidth() - viewWidth) / 2.0F;
        offsetY = (getHeight() - viewHeight) / 2.0F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int devWidth = movie.width();
            int devHeight = movie.height();
            viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // A 200x100 GIF given a width spec of 400 yields scale 2 and height 200; only the
            // spec's size is read, whatever its mode.
            scale = 1.0F / ((float) devWidth / viewWidth);
            viewHeight = (int)(devHeight * scale);
            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 1 is View.LAYER_TYPE_SOFTWARE, so the movie is drawn on a software canvas.
        setLayerType(1, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, 0);
        // -1 means no gif attribute was set, which skips decoding below.
        resId = array.getResourceId(R.styleable.GifView_gif, -1);
        paused = array.getBoolean(R.styleable.GifView_paused, false);
        array.recycle();
        if (resId != -1) {
            try {
                InputStream is = getResources().openRawResource(resId);
                if (is != null) {
                    movie = Movie.decodeStream(is);
                    is.close();
                }
            } catch (Exception e) {
                Logger.error("GifView", "ex", e);
            }
        }
    }
}
