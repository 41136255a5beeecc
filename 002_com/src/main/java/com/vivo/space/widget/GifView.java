/*
 * Plays an animated GIF with android.graphics.Movie, scaled so the movie fills the width offered
 * by the parent and keeps its aspect ratio. A movie comes from a resource attribute at
 * construction, a fixed drawable, a file or a byte array, and each later load requests layout so
 * onMeasure recomputes the scale. onDraw derives the frame time from uptime minus movieStartTime,
 * modulo the movie duration, draws that frame and invalidates again to keep animating. With a loop
 * delay set, a wrap-around instead posts a delayed message to the main-thread handler, whose
 * restartRequested flag makes a following draw begin again at time zero.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {
    /**
     * Null until a GIF is decoded; while null the view measures to its minimum size and draws
     * nothing.
     */
    protected Movie movie;
    
    private volatile boolean paused = false;
    
    private int resourceId;
    /**
     * Position in the current loop in milliseconds, from 0 up to one less than the duration; it
     * stays frozen while paused.
     */
    protected int currentTime;
    /**
     * Position of the previous frame; a currentTime smaller than this means the loop wrapped.
     */
    int lastTime;
    
    boolean firstFrame;
    
    boolean restartRequested;
    
    private long loopDelay;
    
    /**
     * Uptime at which position zero was shown; 0 means playback hasn't started, and onDraw sets it
     * on the next frame.
     */
    private long movieStartTime;
    
    private int viewWidth, viewHeight;
    
    /**
     * Parent width divided by movie width, set in onMeasure and applied to the canvas in
     * drawFrame.
     */
    private float scale;
    
    private float offsetX, offsetY;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentTime = 0;
        lastTime = 0;
        
        firstFrame = true;
        
        restartRequested = false;
        
        loopDelay = 0;
        // Movie is drawn on a software layer for this view; setLayerType exists only from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, 0);
        // -1 marks that no GIF resource attribute was given, so no movie is decoded here.
        resourceId = a.getResourceId(0, -1);
        paused = a.getBoolean(1, false);
        a.recycle();
        if (resourceId != -1) {
            movie = Movie.decodeStream(getResources().openRawResource(resourceId));
        }
    }
    
    public final void setLoopDelay() {
        loopDelay = 3000L;
    }

    public final void loadDefaultGif() {
        resourceId = R.drawable.teacherworkingloader1;
        movie = Movie.decodeStream(getResources().openRawResource(resourceId));
        requestLayout();
    }
    
    public final void loadFromFile(String filePath) {
        InputStream input = null;
        ByteArrayOutputStream baos = null;
        try {
            input = new FileInputStream(filePath);
            baos = new ByteArrayOutputStream();
            int read;
            while ((read = input.read()) != -1) {
                baos.write(read);
            }
            loadFromBytes(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null)
                try {
                    baos.close();
                } catch (IOException e) {
                }
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                }
        }
    }
    
    public final void loadFromBytes(byte[] array) {
        movie = Movie.decodeByteArray(array, 0, array.length);
        requestLayout();
    }
    
    public final void setPaused(boolean isPaused) {
        paused = isPaused;
        // Shifts the start back by the frozen position so playback resumes where it stopped:
        // paused at 700 ms and resumed at uptime 10000 gives a start of 9300, and the next frame
        // is again at 700.
        if (!isPaused)
            movieStartTime = SystemClock.uptimeMillis() - currentTime;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
            return;
        }
        int movieWidth = movie.width();
        int movieHeight = movie.height();
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Equals parentWidth / movieWidth: a 200x100 movie in a 600 px width spec gives scale 3
        // and a 600x300 view. The height spec is not consulted.
        scale = 1f / ((float) movieWidth / (float) parentWidth);
        
        viewWidth = parentWidth;
        viewHeight = (int) (movieHeight * scale);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centers the scaled movie when the final size differs from the measured one; a 720 px
        // wide view with viewWidth 600 gets offsetX 60.
        offsetX = (getWidth() - viewWidth) / 2.0f;
        offsetY = (getHeight() - viewHeight) / 2.0f;
    }
    
    /**
     * Bound to the main looper, so its messages touch the view on the UI thread.
     */
    private final Handler handler = new UploadCallback(this);
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {

            if (!paused) {
                long now = SystemClock.uptimeMillis();
                if (movieStartTime == 0L || restartRequested) {

                    movieStartTime = now;
                    restartRequested = false;
                }

                int dur = movie.duration();
                // A duration of 0 would make the modulo below throw; 1000 ms is used instead.
                if (dur == 0)
                    dur = 1000;

                // On the very first frame lastTime stays 0, so no wrap is seen.
                if (!firstFrame)
                    lastTime = currentTime;

                // Example: duration 1200 and 2500 ms since the start give position 100; if the
                // previous frame was at 1150, the wrap check below fires.
                currentTime = (int) ((now - movieStartTime) % dur);

                firstFrame = false;

                drawFrame(canvas);

                // After a loop wraps around, wait loopDelay before drawing again
                if (loopDelay > 0 && currentTime < lastTime) {
                    handler.sendEmptyMessageDelayed(0, loopDelay);
                } else {
                    invalidate();
                }
            } else {
                drawFrame(canvas);
            }

        }
    }
    
    protected void drawFrame(Canvas canvas) {
        // The canvas is scaled, so the offsets are divided by scale to land on the same screen
        // spot: offsetX 60 at scale 3 is drawn at 20 movie units. save and restore keep the scale
        // from affecting later drawing.
        movie.setTime(currentTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }
    

    /**
     * Ends the pause after a loop: the next loop starts from its first frame.
     */
    static final class UploadCallback extends Handler {
        private final GifView view;

        UploadCallback(GifView view) {
            super(android.os.Looper.getMainLooper());
            this.view = view;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // onDraw reads this flag, resets movieStartTime to its current uptime and clears the
            // flag.
            view.restartRequested = true;
            view.invalidate();
        }
    }
}
