/*
 * Stands in for an ExtensibleEffect while it loads in the background, and can be used both as a
 * mix effect and as a text overlay. The constructor starts an AsyncTask that reads the effect XML
 * through the resource loader, parses it, and gives the result its image path and loader. Then,
 * under mLock, the task sets bParseDone and signals mEffectDoneCondition. The rendering and text
 * calls first block in waitEffectDone until that flag is set. They then forward to the loaded
 * effect, or, when loading failed, draw the input texture or return a neutral value.
 */
package com.vivo.videoeditorsdk.themeloader;

import android.os.AsyncTask;

import com.vivo.videoeditorsdk.effect.TextOverlayEffect;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.layer.MixEffect;
import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderMatrix;
import com.vivo.videoeditorsdk.theme.EffectResourceLoader;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ExtensibleEffectProxy extends MixEffect implements TextOverlayEffect {
    static String TAG = "ExtensibleEffectProxy";
    EffectResourceLoader mEffectResourceLoader;
    AsyncTask<Void, Void, Void> mLoadEffectTask;
    /**
     * Stays null when the XML could not be read or parsed; it is written only by the load task
     * while holding mLock.
     */
    ExtensibleEffect mConcretffect;
    /**
     * Set true when loading ends, whether or not an effect was produced; waiters read it under
     * mLock.
     */
    boolean bParseDone = false;
    /** The text overlay's transform, applied around each text overlay frame. */
    TransformParameters mTransformParameters;
    boolean bShowTextBorder = false;
    Lock mLock;
    Condition mEffectDoneCondition;
    static boolean bUsenativeparser = true;

    /**
     * The task starts at once, so the lock and condition must be created before execute, since the
     * background thread uses both.
     */
    public ExtensibleEffectProxy(EffectResourceLoader effectResourceLoader, final String effectXMLFilePath, final String imagePath)
    {
        mEffectResourceLoader = effectResourceLoader;
        mLock = new ReentrantLock();
        mEffectDoneCondition = mLock.newCondition();
        mLoadEffectTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                Logger.v(TAG, "LoadEffect start " + mEffectDoneCondition.hashCode());

                try {
                    mLock.lock();
                    byte[] buffer = mEffectResourceLoader.loadBufferFromFile(effectXMLFilePath);
                    // A missing buffer still sets the flag and signals, so waiting callers wake up
                    // and take their fallbacks.
                    if (buffer == null) {
                        Logger.e(TAG, "load effect xml data failed path " + effectXMLFilePath);
                        bParseDone = true;
                        mEffectDoneCondition.signalAll();
                        return null;
                    }

                    Object effect = ExtensibleEffect.parseEffectFromXML(buffer);
                    if (effect != null && effect instanceof  ExtensibleEffect) {
                        mConcretffect = (ExtensibleEffect)effect;
                        mConcretffect.setImagePath(imagePath);
                        mConcretffect.setResourceLoader(mEffectResourceLoader);
                    } else {
                        Logger.e(TAG, "Parse effect failed");
                    }

                    bParseDone = true;
                    mEffectDoneCondition.signalAll();
                }finally {
                    mLock.unlock();
                }
                Logger.v(TAG, "LoadEffect done");
                return null;
            }
        }.execute();
    }

    /**
     * Returns 1 when no effect was loaded.
     */
    @Override
    public float getEffectAspect() {
        waitEffectDone();

        if (mConcretffect != null) {
            return mConcretffect.getEffectAspect();
        } else {
            return 1f;
        }
    }

    @Override
    public int getTextCount() {
        waitEffectDone();

        if (mConcretffect != null) {
            return mConcretffect.getTextCount();
        } else {
            return 0;
        }
    }

    @Override
    public List<UserTextInfo> getUserTextInfos() {
        waitEffectDone();

        if (mConcretffect != null) {
            return mConcretffect.getUserTextInfos();
        } else {
            return null;
        }
    }


    /**
     * Cancels the load task only while its status is RUNNING; in any other state nothing happens
     * here.
     */
    @Override
    public void release() {

        if (mLoadEffectTask != null && mLoadEffectTask.getStatus() == AsyncTask.Status.RUNNING) {
            mLoadEffectTask.cancel(true);
        }

    }

    /**
     * Without a loaded effect, the input texture is drawn as a plain rectangle so the clip still
     * shows. Returns 0 in that case.
     */
    @Override
    public int renderFrame(LayerRender render, RenderData texture1, int frameIndex, int inPointFrame) {
        waitEffectDone();
        if (mConcretffect != null) {
            return mConcretffect.renderFrame(render, texture1, frameIndex, inPointFrame);
        } else {

            render.drawRectangle(texture1);
            return 0;
        }
    }


    @Override
    public boolean setUserText(int nIndex, String content) {
        waitEffectDone();

        if (mConcretffect != null) {
            return mConcretffect.setUserText(nIndex, content);
        } else {
            return false;
        }
    }

    @Override
    public void setUserTextRenderData(String textID, RenderData renderData) {
        waitEffectDone();
        if (mConcretffect != null) {
            mConcretffect.setUserTextRenderData(textID, renderData);
        }
    }

    /**
     * Waits with no timeout. An interrupt is logged and the method returns, possibly before the
     * flag is set.
     */
    void waitEffectDone() {
        try {
            mLock.lock();

            if (!bParseDone) {
                Logger.v(TAG, "waiteffect start " + mEffectDoneCondition.hashCode());
                mEffectDoneCondition.await();
                Logger.v(TAG, "waiteffect done");
            }
        }catch (InterruptedException e) {
            Logger.e(TAG, "waitEffectDone exception " + e);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Returns the flag after the wait, so false means the wait timed out or was interrupted before
     * loading ended.
     */
    boolean waitEffectDone(int milliSeconds) {
        try {
            mLock.lock();
            if (!bParseDone) {
                Logger.v(TAG, "waiteffect start " + mEffectDoneCondition.hashCode());
                // The long literal makes the product a long, so 500 ms becomes 500,000,000 ns, and
                // large millisecond values do not overflow int.
                long waitNanosTime = 1000000L*milliSeconds;
                mEffectDoneCondition.awaitNanos(waitNanosTime);
                Logger.v(TAG, "waiteffect done");
            }
        } catch (InterruptedException e){
            Logger.e(TAG, "waitEffectDone exception " + e);
        } finally {
            mLock.unlock();
        }

        return bParseDone;
    }

    @Override
    public void renderFrame(LayerRender render, RenderData texture1, RenderData texture2, int frameIndex, int inPointFrame) {
        waitEffectDone();

        if (mConcretffect != null) {
            mConcretffect.renderFrame(render, texture1, texture2, frameIndex, inPointFrame);
        } else {
            render.drawRectangle(texture1);
        }
    }

    /**
     * Returns 0 whether or not an effect was loaded; nothing is drawn without one.
     */
    @Override
    public int renderFrame(LayerRender render, int frameIndex, int inPointFrame) {
        waitEffectDone();

        if (mConcretffect != null) {
            mConcretffect.renderFrame(render, frameIndex, inPointFrame);
        }
        return 0;
    }

    @Override
    public void setTransformParameters(TransformParameters parameters) {
        mTransformParameters = parameters;
    }

    @Override
    public void setShowTextBorder(boolean show) {
        bShowTextBorder = show;
    }

    /**
     * As a text overlay: the effect's frame at time of duration, drawn with the overlay's transform
     * and scaled by scale / 1000.
     */
    @Override
    public int renderFrame(LayerRender render, int time, int duration, int scale) {
        // The matrix is pushed before the transform and popped after drawing, so the overlay's
        // transform and scale do not reach later drawing. For example, scale 1500 gives a factor
        // of 1.5 on x and y, with z unchanged.
        RenderMatrix matrix = render.getRenderMatrix();
        matrix.pushMatrix();
        // Each part of the transform is applied only when its enable flag is set; with no
        // parameters, only the scale is applied.
        if (mTransformParameters != null) {
            matrix.applyTransform(mTransformParameters, mTransformParameters.isEnableTranslate(),
                    mTransformParameters.isEnableScale(), mTransformParameters.isEnableRotation());
        }
        float factor = scale / 1000f;
        matrix.scale(factor, factor, 1f);
        // time goes in as the frame index and duration as the in point of the three-argument
        // renderFrame.
        int ret = renderFrame(render, time, duration);
        matrix.popMatrix();
        return ret;
    }

}
