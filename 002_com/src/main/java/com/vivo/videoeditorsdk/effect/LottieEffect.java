/*
 * Renders a Lottie animation, loaded from a JSON file or asset plus image folders, as a MixEffect.
 * The constructor starts an AsyncTask that builds the LottieDrawable and attaches success and
 * failure listeners. Those listeners set mLottieComposition and bLoadComplete under
 * mCompositionLock and signal mCompositionCondition. Each renderFrame overload takes the same lock
 * and waits once if the load is still pending. It then either draws the composition at progress
 * pts / durationMs or, after a failed load, falls back. The two fields give three states: loading
 * (not complete, no composition), loaded (composition set) and failed (complete, no composition).
 */
package com.vivo.videoeditorsdk.effect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.videoeditorsdk.layer.MixEffect;
import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.airbnb.lottie.LottieComposition;
import com.vivo.videoeditorsdk.lottie.LottieCompositionFactory;
import com.vivo.videoeditorsdk.lottie.LottieDrawable;
import com.vivo.videoeditorsdk.lottie.LottieListener;
import com.vivo.videoeditorsdk.lottie.LottieTask;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.theme.DefaultEffect;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LottieEffect extends MixEffect {
    DrawableCallback mDrawableCallback;
    String mEffectImagePaths[];
    LottieComposition mLottieComposition;
    LottieDrawable mLottieDrawable;
    String mJsonPath;
    Context mContext;
    TransformParameters mTransformParam;
    String TAG = "LottieEffect";
    long nRenderStartTime = -1;
    /**
     * Frame count and duration are filled in by the success listener; until then the duration
     * stays at 100.
     */
    int nFrameCount = 0;
    long nEffectDurationMs = 100;
    /**
     * Set to true on either outcome of the load, success or failure; read only under
     * mCompositionLock.
     */
    boolean bLoadComplete = false;
    /**
     * Guards mLottieComposition and bLoadComplete between the loader thread and the render
     * threads.
     */
    Lock mCompositionLock = new ReentrantLock();
    private Condition mCompositionCondition = this.mCompositionLock.newCondition();
    /**
     * User text render data keyed by key path, held weakly so that this map does not keep the data
     * alive.
     */
    Map<String, WeakReference<Object>> mRenderDataMap = new HashMap();
    boolean isShowTextBorder = false;

    @Override
    public float getEffectAspect() {
        // Always 0: the effect reports no aspect of its own.
        return 0.0f;
    }

    @Override
    public int getTextCount() {
        // No editable texts are counted; user text data reaches the drawable through
        // setUserTextRenderData instead.
        return 0;
    }

    @Override
    public void release() {
        Logger.i(this.TAG, "release");
        // The drawable is created on the loader thread, so it may still be null if release comes
        // first.
        LottieDrawable lottieDrawable = this.mLottieDrawable;
        if (lottieDrawable != null) {
            lottieDrawable.release();
        }
    }

    public LottieEffect(Context context, String jsonPath, String imagePath) {
        // A single image path is wrapped in a one-element array.
        this(context, jsonPath, new String[]{imagePath});
    }

    public LottieEffect(Context context, String jsonPath, String[] effectImagePaths) {
        this.mJsonPath = jsonPath;
        this.mEffectImagePaths = effectImagePaths;
        this.mContext = context;
        // Loading starts at construction; render calls made before it finishes wait on
        // mCompositionCondition.
        new AsyncLoadEffectTask().execute(new Void[0]);
    }

    /**
     * A View built from mContext, used only as the drawable's Drawable.Callback.
     */
    class DrawableCallback extends View implements Drawable.Callback {
        public DrawableCallback(Context context) {
            super(context);
        }
    }

    class AsyncLoadEffectTask extends AsyncTask<Void, Void, Void> {
        AsyncLoadEffectTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs the whole load, listener registration included, off the calling thread.
            LottieEffect.this.loadLottieDrawable();
            return null;
        }
    }

    void loadLottieDrawable() {
        LottieTask fromJsonInputStream;
        Logger.v(this.TAG, "loadLottieDrawable data " + this.mJsonPath + " images " + this.mEffectImagePaths);
        // The drawable and its image folders are set up before the composition is parsed; the
        // success listener attaches the composition later.
        this.mLottieDrawable = new LottieDrawable();
        this.mLottieDrawable.replaceUploadImage(true);
        this.mLottieDrawable.setImagesAssetsFolders(this.mEffectImagePaths);
        this.mDrawableCallback = new DrawableCallback(this.mContext);
        this.mLottieDrawable.setCallback(this.mDrawableCallback);
        // Paths on device storage are read as files, anything else from the assets.
        if (this.mJsonPath.startsWith("/storage") || this.mJsonPath.startsWith("/sdcard") || this.mJsonPath.startsWith("/data")) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(this.mJsonPath);
            } catch (FileNotFoundException e) {
                Logger.e(this.TAG, "loadLottieDrawable exception " + e);
                // A missing file returns before any listener is attached, so it is marked complete
                // here as a failed load and render calls take the fallback path.
                try {
                    this.mCompositionLock.lock();
                    this.bLoadComplete = true;
                    this.mCompositionCondition.signalAll();
                } finally {
                    this.mCompositionLock.unlock();
                }
                return;
            }
            fromJsonInputStream = LottieCompositionFactory.fromJsonInputStream(fileInputStream, null);
        } else {
            fromJsonInputStream = LottieCompositionFactory.fromAsset(this.mContext, this.mJsonPath);
        }
        fromJsonInputStream.setNotifyInMainLooper(false);
        fromJsonInputStream.addListener(new LottieListener() {
            @Override
            public void onResult(Object obj) {
                try {
                    LottieEffect.this.mCompositionLock.lock();
                    LottieEffect.this.mLottieComposition = (LottieComposition) obj;
                    LottieEffect lottieEffect = LottieEffect.this;
                    // The frame span is rounded to the nearest whole frame: start 0 and end 59.6
                    // give 60.1, which is truncated to 60.
                    lottieEffect.nFrameCount = (int) (((lottieEffect.mLottieComposition.getEndFrame() - LottieEffect.this.mLottieComposition.getStartFrame()) + 0.5f) - 0.0f);
                    LottieEffect lottieEffect2 = LottieEffect.this;
                    // Duration in ms from frame count and frame rate: 60 frames at 30 fps give
                    // 60000 / 30 = 2000.
                    lottieEffect2.nEffectDurationMs = (long) ((lottieEffect2.nFrameCount * 1000) / LottieEffect.this.mLottieComposition.getFrameRate());
                    Logger.i(LottieEffect.this.TAG, "lottie load success! " + obj + " start frame" + LottieEffect.this.mLottieComposition.getStartFrame() + "end frame " + LottieEffect.this.mLottieComposition.getEndFrame() + " frame count " + LottieEffect.this.nFrameCount + " effect duration " + LottieEffect.this.nEffectDurationMs);
                    // The composition is attached and the flag set before signalAll, so a woken
                    // renderer finds a drawable ready to draw.
                    LottieEffect.this.mLottieDrawable.setComposition(LottieEffect.this.mLottieComposition);
                    LottieEffect.this.bLoadComplete = true;
                    LottieEffect.this.mCompositionCondition.signalAll();
                } finally {
                    LottieEffect.this.mCompositionLock.unlock();
                }
                // The image listing runs after the lock is released and is used only for logging.
                Map images = LottieEffect.this.mLottieComposition.getImages();
                Logger.v(LottieEffect.this.TAG, "imageMap size " + images.size());
                for (Map.Entry entry : (Set<Map.Entry>) images.entrySet()) {
                    Logger.v(LottieEffect.this.TAG, "key " + entry.getKey() + " value " + entry.getValue());
                }
            }
        });
        fromJsonInputStream.addFailureListener(new LottieListener() {
            @Override
            public void onResult(Object obj) {
                Logger.e(LottieEffect.this.TAG, "lottie load failed! " + obj);
                try {
                    LottieEffect.this.mCompositionLock.lock();
                    // Completes without a composition, which the render calls read as a failed
                    // load.
                    LottieEffect.this.bLoadComplete = true;
                    LottieEffect.this.mCompositionCondition.signalAll();
                } finally {
                    LottieEffect.this.mCompositionLock.unlock();
                }
            }
        });
    }

    @Override
    public int renderFrame(LayerRender layerRender, RenderData renderData, int pts, int durationMs) {
        VideoLogBridge.logVerbose(pts, durationMs, "renderFrame pts ", " durationMs ", this.TAG);
        try {
            this.mCompositionLock.lock();
            // The wait happens once and only while the load is pending; a finished load, success
            // or failure, skips it.
            if (!this.bLoadComplete && this.mLottieComposition == null) {
                // Give the asynchronous load up to one second.
                this.mCompositionCondition.awaitNanos(1000000000L);
            }
            if (this.mLottieComposition != null) {
                this.mLottieDrawable.setRenderData(renderData);
                this.mLottieDrawable.setShowTextBorder(this.isShowTextBorder);
                // Progress is the fraction of the clip played: pts 500 of durationMs 2000 gives
                // 0.25.
                float f = (float) pts / durationMs;
                Logger.v(this.TAG, "onDrawFrame progress " + f);
                this.mLottieDrawable.setProgress(f);
                this.mLottieDrawable.setTransformParameters(this.mTransformParam);
                this.mLottieDrawable.renderFrame(layerRender, null, 255);
                this.mLottieDrawable.clearCache();
                return 0;
            }
            if (this.bLoadComplete) {
                // A failed load draws with the shared DefaultEffect instead and returns its
                // result.
                return DefaultEffect.getInstance().renderFrame(layerRender, renderData, pts, durationMs);
            }
            // Still loading after the wait: the frame is skipped, a warning is logged and -1 is
            // returned.
            Logger.w(this.TAG, "renderFrame effect load timeout");
        } catch (InterruptedException e) {
            // An interrupted wait returns 0, the same value as a rendered frame.
            Logger.e(this.TAG, "renderFrame exception " + e);
            return 0;
        } finally {
            this.mCompositionLock.unlock();
        }
        return -1;
    }

    @Override
    public int renderFrame(LayerRender layerRender, int pts, int durationMs) {
        VideoLogBridge.logVerbose(pts, durationMs, "renderFrame pts ", " durationMs ", this.TAG);
        try {
            this.mCompositionLock.lock();
            // This overload has no input render data; it sends the weakly held user text data to
            // the drawable instead.
            if (!this.bLoadComplete && this.mLottieComposition == null) {
                // Give the asynchronous load up to one second.
                this.mCompositionCondition.awaitNanos(1000000000L);
            }
            if (this.mLottieComposition != null) {
                for (String key : this.mRenderDataMap.keySet()) {
                    WeakReference<Object> weakReference = this.mRenderDataMap.get(key);
                    // A referent that has been collected is passed on as null.
                    this.mLottieDrawable.setRenderData(key, weakReference.get());
                }
                // Only this overload sets this again before each frame.
                this.mLottieDrawable.replaceUploadImage(true);
                float f = (float) pts / durationMs;
                Logger.v(this.TAG, "onDrawFrame progress " + f);
                this.mLottieDrawable.setProgress(f);
                this.mLottieDrawable.setTransformParameters(this.mTransformParam);
                this.mLottieDrawable.setShowTextBorder(this.isShowTextBorder);
                this.mLottieDrawable.renderFrame(layerRender, null, 255);
                this.mLottieDrawable.clearCache();
                return 0;
            }
            if (this.bLoadComplete) {
                // After a failed load, this overload draws nothing and returns 0; it has no
                // fallback effect.
                return 0;
            }
            Logger.w(this.TAG, "renderFrame effect load timeout");
        } catch (InterruptedException e) {
            Logger.e(this.TAG, "renderFrame exception " + e);
            return 0;
        } finally {
            this.mCompositionLock.unlock();
        }
        return -1;
    }

    @Override
    public void renderFrame(LayerRender layerRender, RenderData renderData, RenderData renderData2, int pts, int durationMs) {
        VideoLogBridge.logVerbose(pts, durationMs, "renderFrame pts ", " durationMs ", this.TAG);
        try {
            this.mCompositionLock.lock();
            if (!this.bLoadComplete && this.mLottieComposition == null) {
                // Give the asynchronous load up to one second.
                this.mCompositionCondition.awaitNanos(1000000000L);
            }
            if (this.mLottieComposition != null) {
                // Both inputs of the two-input render go to the drawable together.
                this.mLottieDrawable.setRenderData(renderData, renderData2);
                float f = (float) pts / durationMs;
                Logger.v(this.TAG, "onDrawFrame progress " + f);
                this.mLottieDrawable.setProgress(f);
                this.mLottieDrawable.setTransformParameters(this.mTransformParam);
                this.mLottieDrawable.renderFrame(layerRender, null, 255);
                this.mLottieDrawable.clearCache();
                return;
            }
            if (this.bLoadComplete) {
                // The fallback receives only the first input.
                DefaultEffect.getInstance().renderFrame(layerRender, renderData, pts, durationMs);
            } else {
                // Still loading after the wait: the frame is skipped with a warning, because this
                // overload cannot return a status.
                Logger.w(this.TAG, "renderFrame effect load timeout");
            }
        } catch (InterruptedException e) {
            Logger.e(this.TAG, "renderFrame exception " + e);
            return;
        } finally {
            this.mCompositionLock.unlock();
        }
    }

    @Override
    public List<UserTextInfo> getUserTextInfos() {
        return null;
    }

    @Override
    public boolean setUserText(int index, String text) {
        return false;
    }

    public void setTransformParameters(TransformParameters transformParameters) {
        // The next renderFrame picks this up; frames already drawn keep the old transform.
        this.mTransformParam = transformParameters;
    }

    public void setShowTextBorder(boolean bShow) {
        // Read by the overloads that forward the border flag on their next frame.
        this.isShowTextBorder = bShow;
    }

    @Override
    public void setUserTextRenderData(String keyPath, RenderData data) {
        // Replaces any earlier entry for the key path; the renderFrame overload without render
        // data picks the data up on its next frame.
        if (this.mRenderDataMap.containsKey(keyPath)) {
            this.mRenderDataMap.remove(keyPath);
        }
        this.mRenderDataMap.put(keyPath, new WeakReference<>(data));
    }
}
