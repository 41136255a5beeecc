/*
 * Plays an animated GIF with android.graphics.Movie. The movie is decoded either from the raw
 * resource named by the gif attribute when the view is built, or from a file path through
 * setMovieResource. onMeasure scales the movie to the width in the measure spec, keeping its
 * aspect ratio, and onLayout centres the scaled frame. onDraw works out the frame time from uptime
 * and invalidates itself so that frames keep coming. Pausing freezes currentTime, and resuming
 * moves startTime back so playback goes on from the same frame. With no movie, the view draws as a
 * plain ImageView and measures to its suggested minimum size.
 */
package com.vivo.space.component.widget.gif;

import com.vivo.space.component.R;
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

import com.vivo.space.lib.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.LogHelper;

public class GifView extends AppCompatImageView {
    /**
     * Uptime in milliseconds that playback is measured from; 0 means playback has not started yet.
     */
    private long startTime;
    private float offsetX;
    private float offsetY;
    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    private volatile boolean paused = false;
    /**
     * Position within the movie in milliseconds, from 0 up to one less than the duration.
     */
    protected int currentTime = 0;
    /**
     * Set by markRestart; the next unpaused onDraw resets startTime to now, so playback starts
     * again from time 0.
     */
    private boolean restartPending = false;
    /**
     * -1 when the gif attribute is absent, and then nothing is decoded here.
     */
    private int resourceId;
    protected Movie movie;

    public GifView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.gifViewStyle);
    }

    public GifView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                GifView.checkView(GifView.this);
                GifView.markRestart(GifView.this);
                GifView.this.invalidate();
            }
        };
        // 1 is View.LAYER_TYPE_SOFTWARE, so the movie is drawn into a software layer.
        setLayerType(1, null);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.GifView, i, 0);
        this.resourceId = obtainStyledAttributes.getResourceId(R.styleable.GifView_gif, -1);
        this.paused = obtainStyledAttributes.getBoolean(R.styleable.GifView_paused, false);
        obtainStyledAttributes.recycle();
        // A decode failure is logged and leaves movie null, so the view acts as a plain ImageView.
        if (this.resourceId != -1) {
            try {
                InputStream openRawResource = getResources().openRawResource(this.resourceId);
                if (openRawResource != null) {
                    this.movie = Movie.decodeStream(openRawResource);
                    openRawResource.close();
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("GifView", "ex", e);
            }
        }
    }

    static void checkView(GifView gifView) {
    }

    static void markRestart(GifView gifView) {
        gifView.restartPending = true;
    }

    protected void drawMovieFrame(Canvas canvas) {
        this.movie.setTime(this.currentTime);
        canvas.save();
        // Scaling sits between save and restore so that it does not carry over to later drawing on
        // the same canvas.
        canvas.scale(this.scale, this.scale);
        // Offsets are in view pixels but are applied after scaling, so they are divided by the
        // scale: with scale 2 and offsetX 10, the frame is drawn at 5, which the scale turns back
        // into 10.
        this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
        canvas.restore();
    }

    public final void setMovieResource(String str) {
        LogHelper.logWithValue("setMovieResource() path=", str, "GifView");
        InputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                // The file is read one byte at a time into memory, and the whole array is decoded
                // once the end of the stream is reached.
                int read = fileInputStream.read();
                if (read != -1) {
                    byteArrayOutputStream.write(read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    this.movie = Movie.decodeByteArray(byteArray, 0, byteArray.length);
                    // Triggers a new measure, so onMeasure sizes the view to the new movie.
                    requestLayout();
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("GifView", "ex", e);
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException unused) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
    }

    public final void setPaused(boolean z) {
        this.paused = z;
        if (!z) {
            // Example: paused at currentTime 1500 and resumed at uptime 10000, startTime becomes
            // 8500, so the next frame is again at 10000 - 8500 = 1500.
            this.startTime = SystemClock.uptimeMillis() - ((long) this.currentTime);
        }
        invalidate();
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onDraw(Canvas canvas) {
        long j;
        int duration;
        if (this.movie == null) {
            super.onDraw(canvas);
        }
        Movie movie2 = this.movie;
        if (movie2 != null) {
            // A paused movie draws its frozen frame and does not invalidate, so redrawing stops
            // until something else asks for it.
            if (this.paused) {
                drawMovieFrame(canvas);
                return;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            long j2 = this.startTime;
            // On the first draw, or after markRestart, playback is anchored to the present moment.
            if (j2 == 0 || this.restartPending) {
                j = uptimeMillis;
                this.startTime = uptimeMillis;
                this.restartPending = false;
            } else {
                j = j2;
            }
            int duration2 = movie2.duration();
            // A reported duration of 0 is replaced by 1000 ms so that the modulo below never
            // divides by zero.
            if (duration2 == 0) {
                duration = 1000;
            } else {
                duration = duration2;
            }
            // Example: uptime 12300, startTime 10000 and duration 1000 give frame time 2300 % 1000
            // = 300.
            this.currentTime = (int) ((uptimeMillis - j) % ((long) duration));
            drawMovieFrame(canvas);
            // Invalidating from inside onDraw schedules the next frame, which is what keeps the
            // animation running.
            invalidate();
        }
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        int width = getWidth();
        int i5 = this.scaledWidth;
        int i6 = this.scaledHeight;
        // Example: view width 500 and scaledWidth 400 give offsetX 50. When the view gets exactly
        // its measured width, the offset is 0.
        this.offsetX = ((float) (width - i5)) / 2.0f;
        this.offsetY = ((float) (getHeight() - i6)) / 2.0f;
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onMeasure(int i, int i2) {
        if (this.movie != null) {
            int width = this.movie.width();
            int height = this.movie.height();
            int size = View.MeasureSpec.getSize(i);
            // The scale is the spec size divided by the movie width, and the spec mode is ignored.
            // A 200x100 movie with spec size 400 gets scale 2 and measures 400x200. A spec size of
            // 0 gives scale 0 and a 0x0 size.
            float f = 1.0f / (((float) width) / ((float) size));
            this.scale = f;
            this.scaledWidth = size;
            this.scaledHeight = (int) (((float) height) * f);
            setMeasuredDimension(this.scaledWidth, this.scaledHeight);
            return;
        }
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }
}
