/*
 * Plays a downloaded product video inside a feed card, showing a cover image until playback starts
 * and then fading it out. bindData picks the cover and the target video variant (fold or normal,
 * by screen type and container size). It either plays a copy NewProductVideoManager already has,
 * or asks the manager to download the missing files. Playback needs two conditions kept in fields:
 * the TextureView surface must be available and the download must have succeeded, and no video
 * starts while a splash ad is shown. EventBus events drive download completion, splash-ad end,
 * re-download on reconnect, and pause, resume or release from activity lifecycle texts.
 */
package com.vivo.space.widget.newproduct;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.obveto.NetConnectUtil;
import app.push.AdvEventStatus;
import app.push.NetworkChangeEvent;
import app.push.TextHolder;
import app.screen.ScreenSizeUtil;
import app.ui.listeners.AdvStateHolder;

import com.evmerel.account.base.passport.R;
import com.vivo.space.jsonparser.data.NewProductVideoBean;
import com.vivo.space.jsonparser.data.NewProductVideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.utils.NewProductVideoManager;
import com.vivo.space.widget.NewProductVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import shop.model.VideoDownloadEvent;

public class NewProductVideoLayout extends SpaceFrameLayout {
    private String TAG = "NewProductVideoLayout";
    private Context context;
    private SpaceImageView coverImage;//封面图片
    private NewProductVideoView videoView;
    /**
     * Set on the first ADV_ANIM_END event so that later ones do not call startVideo again;
     * ADV_STATIC_END events are not gated by it.
     */
    private boolean advAnimationEnded = false;//闪屏是否结束

    /**
     * Set true in onSurfaceTextureAvailable and false on destroy, and re-read from the video view
     * in bindData.
     */
    private boolean available;//surface是否可用
    /**
     * True once a downloaded copy of the target video is known, either found in bindData or
     * signalled by a VideoDownloadEvent; startVideo plays only when this and available are both
     * true.
     */
    private boolean downloadSuccess;
    /**
     * Guards EventBus registration, because greenrobot EventBus throws if the same subscriber
     * registers twice; the flag is cleared only on the onDestroy lifecycle text.
     */
    private boolean busRegistered = false;
    /**
     * Holds the last bound data that was not from cache, because bindData returns before assigning
     * it when isFromCache is true.
     */
    private NewProductVideoData data;
    private View contentView;

    public NewProductVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NewProductVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Chooses the video variant that applies and returns the manager's downloaded entry for it, or
     * null. Screen types above 1 always use the fold video. On other screens, container size "1"
     * also uses the fold video and any other value uses the normal video. Example: screen type 1
     * with container "2" looks up getVideoUrl and getVideoMd5. Returns null when data or context
     * is null.
     */
    private NewProductVideoBean getTargetProductBean() {
        LogUtils.debug(TAG, "getTargetProductBean");
        NewProductVideoBean downloadedVideo = null;
        if (data != null && context != null) {
            if (ScreenSizeUtil.getScreenType(context) > 1) {
                LogUtils.debug(TAG, "getTargetProductBea not Normal getFoldVideoUrl = " + data.getFoldVideoUrl());
                downloadedVideo = NewProductVideoManager.getInstance().getSuccessBean(data.getFoldVideoUrl(), data.getFoldVideoMd5());
            } else {
                if (TextUtils.equals(data.getContainerSize(), "1")) {
                    LogUtils.debug(TAG, "getTargetProductBea Normal  getFoldVideoUrl = " + data.getFoldVideoUrl());
                    downloadedVideo = NewProductVideoManager.getInstance().getSuccessBean(data.getFoldVideoUrl(), data.getFoldVideoMd5());
                } else {
                    LogUtils.debug(TAG, "getTargetProductBea Normal  getVideoUrl = " + data.getVideoUrl());
                    downloadedVideo = NewProductVideoManager.getInstance().getSuccessBean(data.getVideoUrl(), data.getVideoMd5());
                }
            }
        }
        LogUtils.debug(TAG, "getTargetProductBea localBean = " + downloadedVideo);
        return downloadedVideo;
    }

    /**
     * Queues a download, keyed by MD5, for each variant that has both a URL and an MD5 and is not
     * downloaded yet. Does nothing when data is null.
     */
    private void downloadMissingVideos() {
        LogUtils.error(TAG, "NewProductVideoLayout goToDownLoad");
        if (data == null) {
            return;
        }
        final HashMap<String, NewProductVideoBean> downloadFileMap = new HashMap<>();

        if (!TextUtils.isEmpty(data.getFoldVideoUrl()) && !TextUtils.isEmpty(data.getFoldVideoMd5())
                && NewProductVideoManager.getInstance().getSuccessBean(data.getFoldVideoUrl(), data.getFoldVideoMd5()) == null) {
            LogUtils.debug(TAG, "NewProductVideoLayout goToDownLoad add one");
            NewProductVideoBean bean = new NewProductVideoBean();
            bean.setVideoMd5(data.getFoldVideoMd5());
            bean.setVideoUrl(data.getFoldVideoUrl());
            downloadFileMap.put(data.getFoldVideoMd5(), bean);
        }

        // The normal video is skipped when its MD5 equals the fold video's, so a file shared by
        // both variants is requested only once.
        if (!TextUtils.isEmpty(data.getVideoUrl()) && !TextUtils.isEmpty(data.getVideoMd5())
                && !TextUtils.equals(data.getFoldVideoMd5(), data.getVideoMd5())
                && NewProductVideoManager.getInstance().getSuccessBean(data.getVideoUrl(), data.getVideoMd5()) == null) {
            LogUtils.debug(TAG, "NewProductVideoLayout goToDownLoad add another");
            NewProductVideoBean bean = new NewProductVideoBean();
            bean.setVideoMd5(data.getVideoMd5());
            bean.setVideoUrl(data.getVideoUrl());
            downloadFileMap.put(data.getVideoMd5(), bean);
        }
        // The service is started only when at least one file is missing.
        if (!downloadFileMap.isEmpty()) {
            NewProductVideoManager.getInstance().startDownloadService(downloadFileMap, true);
        }
    }

    /**
     * Inflates the layout into this view, wires the surface callbacks and registers for EventBus
     * events; both constructors run it.
     */
    private void initView() {
        available = false;
        contentView = LayoutInflater.from(context).inflate(R.layout.item_video_layout, this);
        videoView = contentView.findViewById(R.id.video_view);
        coverImage = contentView.findViewById(R.id.cover_image);
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                LogUtils.debug(TAG, "onSurfaceTextureAvailable");
                if (videoView == null) {
                    LogUtils.error(TAG, "中间楼层 onSurfaceTextureAvailable  mVideoView == null");
                    return;
                }
                // When playback is already running, the new surface is not attached and available
                // stays unchanged.
                if (videoView.isVideoPlaying()) {
                    LogUtils.error(TAG, "中间楼层 onSurfaceTextureAvailable  mVideoView.isPlaying()");
                    return;
                }
                available = true;
                // Wraps the texture in a Surface for the player and tries playback; showVideo
                // itself checks the splash ad and whether the target file is downloaded, so
                // downloadSuccess is not consulted here.
                Surface mSurface = new Surface(surface);
                videoView.setSurface(mSurface);
                showVideo();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                LogUtils.debug(TAG, "onSurfaceTextureDestroyed");
                available = false;
                videoView.stop();
                // Returning true lets the TextureView release the SurfaceTexture; the player is
                // stopped first because its surface is going away.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Only pauses here; the player is released on the onDestroy lifecycle text.
        if (videoView != null) {
            videoView.pause();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The video's play state for the banner click report: "0" once it has started playing, "1"
     * before.
     */
    /**
     * Rounds the video's corners by radiusDp (the low-style floors use 16): the view clips its
     * content to a rounded outline.
     */
    public final void setVideoCornerRadius(int radiusDp) {
        // Example: 16 dp at density 3.0 gives a 48 px radius. The outline reads the view's current
        // width and height each time it is queried.
        final float radius = radiusDp * getResources().getDisplayMetrics().density;
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public final String getPlayProgress() {
        return videoView.getStatus();
    }

    /**
     * Resets playback and the cover for new data, then either plays the already downloaded video
     * or starts downloading it. Null input is ignored and leaves the current state unchanged.
     */
    public final void bindData(NewProductVideoData newProductVideoData) {
        if (newProductVideoData == null) {
            return;
        }
        // After a rebind, available reflects whether the existing surface is still usable.
        available = videoView != null && videoView.isAvailable();
        // Stops any playing clip so that the previous data's video does not keep running.
        if (videoView != null && videoView.isVideoPlaying()) {
            videoView.stop();
        }

        String imgUrl;
        // Screen types 2 and up use the fold cover image, matching the fold-video choice in
        // getTargetProductBean (type > 1).
        if (ScreenSizeUtil.getScreenType(context) >= 2) {
            imgUrl = newProductVideoData.getFoldImgUrl();
        } else {
            imgUrl = newProductVideoData.getImgUrl();
        }

        // Cached data shows only the cover and returns before data is stored, so no video is
        // looked up or downloaded for it.
        if (newProductVideoData.isFromCache()) {
            coverImage.setVisibility(VISIBLE);
            NetImageLoader.display(getContext(), coverImage, imgUrl);
            videoView.setVisibility(View.GONE);
            return;
        }
        data = newProductVideoData;

        // The cover load retries, reports, caches both source and transformed data on disk (Glide
        // DiskCacheStrategy.ALL), and falls back to the default ad background on failure.
        DownloadOption option = new DownloadOption();
        option.enableRetry();
        option.enableReport();
        option.setCacheLogic(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        option.setFailImage(R.drawable.space_lib_adv_default_bg);
        NetImageLoader.displayWithCallback(getContext(), imgUrl, coverImage, option);
        videoView.setVisibility(View.VISIBLE);

        // The cover starts fully opaque over the video; fadeOutCover removes it once playback
        // starts.
        coverImage.setVisibility(View.VISIBLE);
        videoView.resetStatus();
        coverImage.setAlpha(1f);
        if (newProductVideoData.isFromCache()) {
            coverImage.setAlpha(1f);
            coverImage.setVisibility(View.VISIBLE);
            videoView.resetStatus();
            videoView.setVisibility(View.GONE);
            return;
        }
        // Cleared before the lookup so that a success from earlier data cannot let startVideo
        // play.
        downloadSuccess = false;
        NewProductVideoBean downloadedVideo = getTargetProductBean();

        LogUtils.debug(TAG, "isVideoValid() = " + isVideoValid2());
        // Data counts as valid when it has a fold URL and, for container size "2", also a normal
        // URL.
        if (isVideoValid2()) {
            LogUtils.debug(TAG, "接口返回数据有视频");
            if (downloadedVideo != null) {
                LogUtils.debug(TAG, "本地有且下载成功，直接播放");
                downloadSuccess = true;
                // Plays at once only if the surface is already available; otherwise
                // onSurfaceTextureAvailable starts it later.
                startVideo();
            } else {
                LogUtils.debug(TAG, "本地未下载成功或者路径为空  || 视频文件和本地不同");
                // Completion arrives later as a VideoDownloadEvent, which sets downloadSuccess and
                // calls startVideo again.
                downloadMissingVideos();
            }
        } else {// 展示封面图
            LogUtils.debug(TAG, "数据无效，展示兜底图片");
            coverImage.setAlpha(1f);
            coverImage.setVisibility(View.VISIBLE);
            videoView.resetStatus();
            videoView.setVisibility(View.GONE);
            NewProductVideoBean bean = new NewProductVideoBean();
            NewProductVideoManager.getInstance().saveBean(bean);
        }
    }

    /**
     * Example: a fold URL with container "2" and an empty normal URL gives false; the same data
     * with container "1" gives true, because only container "2" requires the normal URL.
     */
    private boolean isVideoValid2() {
        if (data == null || TextUtils.isEmpty(data.getFoldVideoUrl()) ||
                (TextUtils.equals(data.getContainerSize(), "2") && TextUtils.isEmpty(data.getVideoUrl()))) {
            return false;
        }
        return true;
    }

    /**
     * Animates the cover's alpha from 1 to 0 over 533 ms and sets it to GONE in onAnimationEnd.
     */
    private void fadeOutCover() {
        coverImage.setVisibility(View.VISIBLE);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(coverImage, "alpha", 1f, 0f);
        fadeOut.setDuration(533);
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                coverImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeOut.start();
    }

    /**
     * Callers may invoke this at any time; it does nothing until both the surface and the download
     * flags are true.
     */
    private void startVideo() {
        LogUtils.info(TAG, "startVideo  mAvailable=" + available + "  mDownLoadSuccess=" + downloadSuccess);
        if (available && downloadSuccess) {
            showVideo();
        }
    }

    private void showVideo() {
        // While the splash ad is shown nothing plays; the ADV_ANIM_END and ADV_STATIC_END events
        // call startVideo again afterwards.
        if (AdvStateHolder.getInstance().isShown()) {
            LogUtils.error(TAG, "showVideo isShowAdv return");
        } else {
            if (videoView == null || data == null) {
                LogUtils.error(TAG, "showVideo mVideoView == null || mData == null");
                return;
            }
            NewProductVideoBean downloadedVideo = getTargetProductBean();
            LogUtils.info(TAG, "showVideo videoInfo = " + downloadedVideo);
            // Plays only a completed download with a non-empty path, re-read from the manager on
            // each call rather than from fields.
            if (downloadedVideo != null && downloadedVideo.isVideoDownloadSuccess()
                    && !TextUtils.isEmpty(downloadedVideo.getVideoPath())) {
                LogUtils.error(TAG, "showVideo video play");
                videoView.setDataSource(downloadedVideo.getVideoPath());
                videoView.setVideoData(data);
                videoView.play();
                fadeOutCover();
            }
        }
    }

    /**
     * Any VideoDownloadEvent is taken as the download finishing, without checking its content.
     * showVideo still re-reads the manager, so a file not marked as downloaded does not play. Only
     * the first event after bindData resets the flag acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadEvent videoDownloadEvent) {
        LogUtils.debug(TAG, "onEvent: VideoDownloadEvent mDownLoadSuccess = " + downloadSuccess);
        if (!downloadSuccess) {
            downloadSuccess = true;
            startVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvEventStatus advEvent) {
        LogUtils.debug(TAG, "onEvent: AdvEvent=" + advEvent);
        if (advEvent == null) {
            return;
        }
        // ADV_ANIM_END triggers startVideo only the first time, while ADV_STATIC_END triggers it
        // on every event.
        if ("ADV_ANIM_END".equals(advEvent.getStatus())) {
            if (!advAnimationEnded) {
                startVideo();
                advAnimationEnded = true;
            }
        } else if ("ADV_STATIC_END".equals(advEvent.getStatus())) {
            startVideo();
        }
    }

    /**
     * When getConnectionType reports 1 or 2, retries the download for valid data that has no
     * downloaded copy; any exception from the check is logged and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        Context context = this.context;
        LogUtils.debug(TAG, "onEvent: NetWorkChangeEvent");
        try {
            if (NetConnectUtil.getConnectionType(context) == 2
                    || NetConnectUtil.getConnectionType(context) == 1) {
                NewProductVideoBean downloadedVideo = getTargetProductBean();
                if (isVideoValid2()) {
                    if (downloadedVideo != null) { // 正常 不需要下载
                        LogUtils.debug(TAG, "onEvent: NetWorkChangeEvent locItem not null ");
                    } else { // 没下载视频
                        downloadMissingVideos();
                        LogUtils.debug(TAG, "onEvent: NetWorkChangeEvent locItem null ");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "networkChangeReceiver error", e);
        }
    }

    /**
     * Lifecycle signals arrive as text. onDestroy unregisters and releases the player, onStop
     * stops a playing video, onResume sets the source again and plays, and onCurrentTab resumes
     * play.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder textHolder) {
        if (textHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(textHolder.getText())) {
            return;
        }
        if (TextUtils.equals(textHolder.getText(), "onDestroy")) {
            LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_DESTROY");
            if (busRegistered) {
                EventBus.getDefault().unregister(this);
                busRegistered = false;
            }
            videoView.release();
        } else if (TextUtils.equals(textHolder.getText(), "onStop")) {
            LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_STOP");
            if (videoView != null && videoView.isVideoPlaying()) {
                videoView.stop();
            }
        } else if (TextUtils.equals(textHolder.getText(), "onResume")) {
            LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_RESUME mDownLoadSuccess=" + downloadSuccess + " mAvailable" + available);
            // Resume needs the download, the surface and no splash ad, and sets the data source
            // again before play.
            if (videoView != null && downloadSuccess && available && !AdvStateHolder.getInstance().isShown()) {
                NewProductVideoBean bean = getTargetProductBean();
                if (bean != null) {
                    videoView.setDataSource(bean.getVideoPath());
                    videoView.play();
                    fadeOutCover();
                }
            }
        } else if (TextUtils.equals(textHolder.getText(), "onCurrentTab")) {
            LogUtils.debug(TAG, "onEvent: ActivityLifeEvent.ON_CURRENT_TAB");
            // A tab switch plays without setting the data source or checking available, and never
            // for cached data.
            if (videoView != null && downloadSuccess && !AdvStateHolder.getInstance().isShown()) {
                if (data != null && !data.isFromCache()) {
                    videoView.play();
                    fadeOutCover();
                }
            }
        }
    }
}
