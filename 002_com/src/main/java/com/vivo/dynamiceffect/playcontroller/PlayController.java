package com.vivo.dynamiceffect.playcontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;

import com.vivo.dynamiceffect.bean.DataSource;
import com.vivo.dynamiceffect.bean.DynamicConfig;
import com.vivo.dynamiceffect.widght.DynamicSurfaceView;
import com.vivo.dynamiceffect.widght.DynamicTextureView;
import com.vivo.space.forum.share.activity.TabAndTrailCallbackAdapter;
import com.vivo.space.live.view.CoverageRefreshHolder;

import live.effect.DynamicEffectView;

import player.PlayerHolder;

import video.render.VideoGiftRenderer;

/**
 * Plays gift effects over a live page: the effect view the config asks for (a GL texture or
 * surface view) draws the video's frames through a VideoGiftRenderer, and a PlayerHolder decodes
 * the video into the view's surface. A source given to play waits until that surface is there; it
 * is the DataSource's network address, else its portrait or landscape file for the page's
 * current orientation, drawn with that orientation's scale type. When a play ends the view stops
 * drawing until the next one.
 */
public class PlayController {
    private final DynamicConfig mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PlayerHolder mPlayerHolder = new PlayerHolder();
    private DynamicEffectView mEffectView;
    private VideoGiftRenderer mRenderer;
    private Surface mSurface;
    private DataSource mPendingSource;
    private CoverageRefreshHolder mCoverageRefreshHolder;
    private TabAndTrailCallbackAdapter mTabAndTrailCallbackAdapter;

    private PlayController(DynamicConfig config) {
        mConfig = config;
    }

    public static PlayController newInstance(DynamicConfig config) {
        return new PlayController(config);
    }

    /** Builds the effect view and its renderer. */
    public void init() {
        Context context = mConfig.getActivity();
        if (mConfig.getDynamicEffectViewType() == DynamicConfig.DynamicEffectViewType.GL_SURFACE_VIEW) {
            mEffectView = new DynamicSurfaceView(context, null);
        } else {
            mEffectView = new DynamicTextureView(context, null);
        }
        mRenderer = new VideoGiftRenderer(context, mEffectView);
        mEffectView.setListener(mRenderer);
        mEffectView.setPlayController(this);
    }

    public void setCoverageRefreshHolder(CoverageRefreshHolder coverageRefreshHolder) {
        mCoverageRefreshHolder = coverageRefreshHolder;
    }

    public void setTabAndTrailCallbackAdapter(TabAndTrailCallbackAdapter tabAndTrailCallbackAdapter) {
        mTabAndTrailCallbackAdapter = tabAndTrailCallbackAdapter;
    }

    /** Puts the effect view into parent (once). */
    public void attachView(ViewGroup parent) {
        if (mEffectView != null) {
            mEffectView.addTo(parent);
        }
    }

    /** Stops the play and takes the effect view out of parent. */
    public void detachView(ViewGroup parent) {
        mPlayerHolder.stop();
        if (mEffectView != null) {
            mEffectView.detach();
            mEffectView.attachTo(parent);
        }
    }

    /** Lets the effect view draw. */
    public void start() {
        if (mEffectView != null) {
            mEffectView.prepare();
        }
    }

    /** Plays source once the effect view's surface is there; an invalid source is ignored. */
    public void play(DataSource source) {
        if (source == null || !source.isValid()) {
            return;
        }
        mPendingSource = source;
        mMainHandler.post(new PlayTaskRunnable(this, 0));
    }

    public static void runPlayTask(PlayController controller) {
        controller.playPending();
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /** The effect view's surface is ready: a waiting source is played. */
    public void onSurfaceAvailable() {
        mMainHandler.post(new FoldEntranceRefreshRunnable(this, 0));
    }

    public static void runPendingTask(PlayController controller) {
        controller.playPending();
    }

    public PlayerHolder getPlayerHolder() {
        return mPlayerHolder;
    }

    private void playPending() {
        DataSource source = mPendingSource;
        if (source == null || mSurface == null || mEffectView == null || !mEffectView.isReady()) {
            return;
        }
        mPendingSource = null;
        Context context = mConfig.getActivity();
        int orientation = context.getResources().getConfiguration().orientation;
        String path = !TextUtils.isEmpty(source.getNetUrl()) ? source.getNetUrl() : source.getPath(orientation);
        int scaleType = source.getScaleType(orientation);
        if (scaleType != -1) {
            mEffectView.setState(scaleType);
        }
        mEffectView.prepare();
        final DynamicEffectView view = mEffectView;
        mPlayerHolder.play(context, path, mSurface, source.isLooping(), new Runnable() {
            @Override
            public void run() {
                view.detach();
            }
        });
    }
}
