/*
 * Plays a locally downloaded new-product video on a TextureView that sits under a cover image and
 * a loading bar. Playback starts only when the surface exists, no ad is showing, and
 * NewProductVideoManager returns a successfully downloaded file for the data's URL and MD5.
 * Surface callbacks, ad-end and popup-dismiss events, and lifecycle strings carried by TextHolder
 * events on EventBus all route into startVideo or showVideo, or into stop, pause or release. The
 * view registers with EventBus once, during construction, and unregisters only on the "onDestroy"
 * text event.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.jsonparser.data.TopNewProductVideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.utils.NewProductVideoManager;
import com.vivo.space.widget.NewProductVideoView;

import app.push.AdvEventStatus;
import app.push.PopViewDismissEvent;
import app.push.TextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.listeners.AdvStateHolder;

public class TopNewProductVideoView extends SpaceFrameLayout {
    private static final String TAG = "TopNewProductVideoView";
    private TopNewProductVideoData mData;

    private Context mContext;
    private View root;
    private View mCoverView;
    private SpaceVProgressBar progressBar;
    private NewProductVideoView mVideoView;

    /**
     * mAvailable is true only between a surface-available and a surface-destroyed callback, and
     * each bind resets it from the view's surface state. hasRegister keeps EventBus register and
     * unregister from running twice.
     */
    private boolean mAvailable = false;
    private boolean hasRegister = false;

    public TopNewProductVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TopNewProductVideoView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Null data and data marked as from cache are ignored, leaving any previously bound data and
     * playback state untouched.
     */
    public final void bindVideoData(TopNewProductVideoData data) {
        if (data == null || data.isFromCache()) {
            return;
        }
        this.mData = data;
        // mAvailable follows whether the surface already exists; if not, startVideo does nothing
        // until onSurfaceTextureAvailable sets it.
        mAvailable = mVideoView != null && mVideoView.isAvailable();
        // Stops any current playback first, so that showVideo can set a new data source on an idle
        // player.
        if (mVideoView != null && mVideoView.isVideoPlaying()) {
            mVideoView.stop();
        }

        NewProductVideoBean videoInfo = getTargetProductBean();
        LogUtils.debug(TAG, "接口返回数据有视频");
        // A non-null lookup only requests playback. startVideo still requires the surface, and
        // showVideo rechecks download success and a non-empty path.
        if (videoInfo != null) {
            LogUtils.debug(TAG, "本地有且下载成功，直接播放");
            startVideo();
        } else {
            LogUtils.debug(TAG, "本地未下载成功或者路径为空  || 视频文件和本地不同");
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Detaching only pauses the player. Releasing it happens on the "onDestroy" event.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.error(TAG, "TopNewProductVideoView onDetachedFromWindow pause");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Runs from both constructors. hasRegister prevents registering this view with EventBus more
     * than once.
     */
    private void initView() {
        mAvailable = false;
        root = LayoutInflater.from(mContext).inflate(R.layout.space_forum_activity_live_top_new_product_video_layout, this);
        mCoverView = root.findViewById(R.id.new_product_pic);
        progressBar = root.findViewById(R.id.pb_new_product_video_loading);
        mVideoView = root.findViewById(R.id.newproduct_live_video);

        mVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width,
                                                  int height) {
                LogUtils.debug(TAG, "onSurfaceTextureAvailable");
                if (mVideoView == null) {
                    return;
                }
                // If a video is already playing, the callback returns early, without setting
                // mAvailable or attaching the new surface.
                if (mVideoView.isVideoPlaying()) {
                    return;
                }
                // The player gets a new Surface wrapping this texture before showVideo tries to
                // play, so frames have somewhere to render.
                mAvailable = true;
                mVideoView.setSurface(new Surface(surface));
                showVideo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                                    int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                LogUtils.debug(TAG, "onSurfaceTextureDestroyed");
                mAvailable = false;
                mVideoView.stop();
                // Returning true lets the TextureView release the SurfaceTexture itself once this
                // callback returns.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        if (!hasRegister) {
            EventBus.getDefault().register(this);
            hasRegister = true;
        }
    }

    /**
     * Called from bind, from the ADV_STATIC_END event and from popup dismissal. Before the surface
     * is available it does nothing, and the surface callback later starts playback.
     */
    private void startVideo() {
        LogUtils.info(TAG, "startVideo  mAvailable=" + mAvailable);
        if (mAvailable) {
            showVideo();
        }
    }

    private void showVideo() {
        // While an ad is shown, nothing plays. The ADV_STATIC_END event and popup dismissal call
        // startVideo again to retry.
        if (AdvStateHolder.getInstance().isShown()) {
            LogUtils.error(TAG, "showVideo isShowAdv return");
            return;
        }
        if (mVideoView == null || mData == null) {
            LogUtils.error(TAG, "showVideo mVideoView == null || mData == null");
            return;
        }
        NewProductVideoBean videoInfo = getTargetProductBean();
        LogUtils.info(TAG, "showVideo videoInfo = " + videoInfo);
        if (videoInfo != null && videoInfo.isVideoDownloadSuccess()
                && !TextUtils.isEmpty(videoInfo.getVideoPath())) {
            LogUtils.error(TAG, "showVideo video play");
            // The cover and loading bar are hidden only when both are still visible. If either is
            // already gone, both are left as they are.
            if (mCoverView.getVisibility() == VISIBLE && progressBar.getVisibility() == VISIBLE) {
                mCoverView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
            }
            mVideoView.setDataSource(videoInfo.getVideoPath());
            mVideoView.play();
        }
    }

    /**
     * Returns null when there is no bound data or no context. Otherwise it returns the manager's
     * entry for the data's video URL and MD5.
     */
    private NewProductVideoBean getTargetProductBean() {
        NewProductVideoBean result = null;
        LogUtils.debug(TAG, "getTargetProductBean");
        if (null != mData && null != this.mContext) {
            result = NewProductVideoManager.getInstance().
                    getSuccessBean(mData.getVideoUrl(), mData.getVideoMd5());
        }
        LogUtils.debug(TAG, "getTargetProductBea localBean = " + result);
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder event) {
        if (null != event && !TextUtils.isEmpty(event.getText())) {
            if (TextUtils.equals(event.getText(), "onDestroy")) {
                LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_DESTROY");
                // Releases the player and then unregisters, after which this view receives none of
                // the events below.
                mVideoView.release();
                if (hasRegister) {
                    EventBus.getDefault().unregister(this);
                    hasRegister = false;
                }
            } else if (TextUtils.equals(event.getText(), "onStop")) {
                LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_STOP");
                if (mVideoView != null && mVideoView.isVideoPlaying()) {
                    mVideoView.stop();
                }
            } else if (TextUtils.equals(event.getText(), "onResume")) {
                LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_RESUME mAvailable" + mAvailable);
                // Resuming plays again only with a live surface, no ad and a downloaded entry. It
                // sets the data source from the lookup before playing.
                if (mVideoView != null && mAvailable && !AdvStateHolder.getInstance().isShown()) {
                    NewProductVideoBean videoInfo = getTargetProductBean();
                    if (videoInfo != null) {
                        mVideoView.setDataSource(videoInfo.getVideoPath());
                        mVideoView.play();
                    }
                }
            } else if (TextUtils.equals(event.getText(), "onCurrentTab")) {
                LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_CURRENT_TAB");
                // Switching to this tab calls play directly, without setting a data source or
                // checking mAvailable. Cached data and a shown ad block it.
                if (mVideoView != null && mData != null && !mData.isFromCache()
                        && !AdvStateHolder.getInstance().isShown()) {
                    mVideoView.play();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvEventStatus event) {
        LogUtils.debug(TAG, "onEvent: AdvEvent=" + event);
        if (event == null) {
            return;
        }
        // Only ADV_STATIC_END leads to a playback attempt; ADV_ANIM_END takes no action.
        if ("ADV_ANIM_END".equals(event.getStatus())) {

        } else if ("ADV_STATIC_END".equals(event.getStatus())) {
            startVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopViewDismissEvent event) {
        LogUtils.debug(TAG, "onEvent: PopViewDismissEvent=" + event);
        startVideo();
    }
}
