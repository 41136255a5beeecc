/*
 * Process-wide holder of one banner video view and of banner video info keyed by integer id. The
 * view, and the container it was taken from, are held only through weak references, so they
 * disappear once nothing else holds them. onConfigurationChanged moves the view into the window's
 * decor view in landscape and back into the saved container in portrait. onBackPressed and
 * stopPlaying either pause the player or replace it with the error view. release drops both
 * references and all stored info.
 */
package com.vivo.space.ui.media;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.VideoConfigData;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.widget.BannerVideoView;

import ui.toast.ToastUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 轮播视频播放器管理类
 *
 */

public final class BannerPlayerManager {
    /**
     * Created lazily by getInstance. release does not reset it, so the same object and its
     * playingId survive a release.
     */
    public static BannerPlayerManager instance;
    /**
     * Held weakly, so a view that is detached and unreferenced can be collected; every reader
     * checks both the reference and what it points to for null.
     */
    private WeakReference<SpaceContentVideoView> videoViewRef;
    /**
     * -100 means no video is set. getInstance starts with this value, and stopPlaying does nothing
     * while it holds.
     */
    private int playingId;
    /**
     * The container the view was taken from on the move to landscape, used to put the view back in
     * portrait.
     */
    private WeakReference<ViewGroup> parentViewRef;
    private SparseArray<BannerVideoInfo> videoInfos;

    /**
     * Synchronized so that concurrent first calls create only one manager; the map and the -100 id
     * are set before instance is assigned.
     */
    public static synchronized  BannerPlayerManager getInstance() {
        if (instance == null) {
            BannerPlayerManager manager = new BannerPlayerManager();
            manager.videoInfos = new SparseArray();
            manager.playingId = -100;
            instance = manager;
        }
    return instance;
    }

    /**
     * Stores a new info under videoId and replaces any earlier entry for that id. type becomes the
     * info's position, which stopPlaying reads.
     */
    public final void putVideoInfo(String videoTitle, int videoId, String videoUrl, String videoPicUrl, String videoId1,
        String videoTime, int type, String from) {
        this.videoInfos.put(videoId, new BannerVideoInfo(videoTitle, videoUrl, videoPicUrl, videoId1, videoTime,
        from, type));
    }

    /**
     * Clears both weak references and all stored info; playingId and the singleton stay as they
     * are.
     */
    public final void release() {
        if (videoViewRef != null) {
            videoViewRef.clear();
            videoViewRef = null;
        }
        if (parentViewRef != null) {
            parentViewRef.clear();
            parentViewRef = null;
        }
        videoInfos.clear();
    }

    public final int getPlayingId() {
        return this.playingId;
    }

    public final BannerVideoInfo getVideoInfo(int id) {
        return videoInfos.get(id);
    }

    public final SpaceContentVideoView getVideoView() {
        if (this.videoViewRef != null && this.videoViewRef.get() != null) {
            return ((SpaceContentVideoView) this.videoViewRef.get());
        }
        return null;
    }

    /**
     * Inflates banner_aline_video_item without a parent when no view exists or the old one was
     * collected. Only a weak reference is kept, so the caller must hold or attach the view for it
     * to survive.
     */
    public final synchronized SpaceContentVideoView getOrCreateVideoView(Context context) {
        if (this.videoViewRef == null || this.videoViewRef.get() == null) {
            SpaceContentVideoView videoView = (SpaceContentVideoView) LayoutInflater.
                    from(context).inflate(R.layout.banner_aline_video_item, null);
            this.videoViewRef = new WeakReference(videoView);
        }
        return this.videoViewRef.get();
    }

    public final void onConfigurationChanged(Configuration newConfig, VivoSpaceTabActivity activity) {
        if (videoViewRef == null) {
            return;
        }
        SpaceContentVideoView videoView =  videoViewRef.get();
        ViewGroup viewGroup;
        try {
            ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LogUtils.debug("BannerPlayerManager", "onConfigChanged videoView is " + videoView + ", mParentView is " +
                    parentViewRef + "," + newConfig.orientation);
            if (videoView != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    FrameLayout decorView =
                            (FrameLayout) activity.getWindow().getDecorView();
                    decorView.removeView(videoView);
                    if (parentViewRef != null && parentViewRef.get() != null) {
                        ViewGroup tempViewGroup = (ViewGroup) parentViewRef.get();
                        LogUtils.debug("BannerPlayerManager",
                "ORIENTATION_PORTRAIT viewGroup is " + tempViewGroup + "," + videoView.getParent());

                        // The view goes back only when the container still exists, no error is
                        // showing and the state is neither -1 nor 5. Otherwise the player is
                        // released, and the video_error_view of the enclosing BannerVideoView,
                        // which is the container's parent, is shown.
                        if (tempViewGroup != null && !videoView.isErrorVisible() &&
                                videoView.getState() != -1 && videoView.getState() != 5) {
                            tempViewGroup.removeAllViews();
                            tempViewGroup.addView(videoView, l);
                        } else {
                            videoView.setFullscreen(true);
                            videoView.releasePlayer();
                            if (tempViewGroup != null) {
                                ViewGroup videoErrorView = (ViewGroup) tempViewGroup
                                        .getParent();
                                if (videoErrorView != null &&
                                        videoErrorView instanceof BannerVideoView) {
                                    videoErrorView.findViewById(R.id.video_error_view).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The saved container is used only once; clearing it keeps a later
                        // portrait change from adding to it again.
                        this.parentViewRef.clear();
                    }
                    // These steps run in portrait whether or not the view went back: the tag is
                    // cleared, the ad helper released, setFullScreen called with false, and the
                    // video size updated.
                    videoView.setFullscreen(true);
                    videoView.setTag(null);
                    videoView.releaseAdHelper();
                    SpaceCommonUtil.setFullScreen(activity, false, true);
                    videoView.updateVideoSize();
                } else {
                    viewGroup = (ViewGroup) videoView.getParent();
                    videoView.setTag("video_from_banner");
                    if (viewGroup != null) {
                        FrameLayout decorView =
                                (FrameLayout) activity.getWindow().getDecorView();
                        videoView.setFullscreen(false);

                        // If the parent is already the decor view, only a warning is logged. This
                        // keeps the decor view from being saved as the container and then emptied.
                        if (decorView != viewGroup) {
                            this.parentViewRef = new WeakReference(viewGroup);
                            // Emptying the container also detaches the view, which addView
                            // requires, since a view can have only one parent.
                            viewGroup.removeAllViews();
                            decorView.addView(videoView, l);
                            SpaceCommonUtil.setFullScreen(activity, true, true);
                            // A VideoData tag on the container that carries a config supplies the
                            // settings bound to the view.
                            VideoData videoData = (VideoData) viewGroup
                                    .getTag();
                            if (videoData != null) {
                                VideoConfigData config = videoData.getVideoConfig();

                                if (config != null) {
                                    videoView.bindConfig(config);
                                }
                            }
                            videoView.updateVideoSize();
                        } else {
                            LogUtils.warn("BannerPlayerManager", "parent is decorView");
                        }
                    }
                }
            }
        } catch (Exception err) {
            // Any exception during the move, including a failed cast, releases the player and is
            // logged instead of rethrown.
            if (videoView != null) {
                videoView.releasePlayer();
            }
            LogUtils.errorWithThrowable("BannerPlayerManager", "onConfigChanged err", err);
        }
    }

    /**
     * Returns true when the back press is used up here. A locked view shows a toast. A banner view
     * pauses if it is playing; if the replay control is showing, it releases the player and shows
     * the error view. A view without the banner flag requests portrait. A missing view, a failed
     * cast or any other case returns false.
     */
    public final boolean onBackPressed(VivoSpaceTabActivity activity) {
        if (videoViewRef == null) {
            return false;
        }
        SpaceContentVideoView videoView = (SpaceContentVideoView) videoViewRef.get();

        if (videoView == null) {
            return false;
        }
        if (videoView.isLocked()) {
            ToastUtils.makeToastFromString(activity, 0, activity.getString(R.string.video_locked_hint)).show();
            return true;
        } else if (videoView.isBannerFlag()) {
            if (videoView.isPlaying()) {
                videoView.pausePlayback();
                return true;
            } else if (videoView.isReplayVisible()) {
                ViewGroup parent = (ViewGroup) videoView.getParent();
                if (parent != null) {
                    try {
                        BannerVideoView videoErrorView = (BannerVideoView) parent.
                                getParent();

                        if (videoErrorView != null) {
                            videoView.releasePlayer();
                            videoErrorView.findViewById(R.id.video_error_view).setVisibility(View.VISIBLE);
                            return true;
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public final void onResume() {
        if (videoViewRef != null) {
            SpaceContentVideoView videoView = (SpaceContentVideoView) videoViewRef.get();
            if (videoView != null && videoView.getParent() != null) {
                videoView.onPause();
            }
        }
    }

    public final void onPause() {
        if (videoViewRef != null) {
            SpaceContentVideoView videoView = (SpaceContentVideoView) videoViewRef.get();
            if (videoView != null && videoView.getParent() != null) {
                videoView.onResume();
            }
        }
    }

    /**
     * Acts only when playingId is set, the view exists with a state other than 4, and the stored
     * position for that id is not -100. Example: playingId 7 with stored position 2 pauses a
     * playing view, or releases a view that shows replay.
     */
    public final void stopPlaying() {
        if (videoViewRef != null) {
            int type = -100;

            if (playingId != type) {
                SpaceContentVideoView videoView = videoViewRef.get();
                if (videoView != null && videoView.getState() != 4) {
                    BannerVideoInfo videoInfo = videoInfos.get(playingId);
                    if (videoInfo != null) {
                        type = videoInfo.getPosition();
                    }
                } else {
                    type = -100;
                }

                if (type != -100) {
                    videoView = videoViewRef.get();

                    if (videoView != null) {
                        if (videoView.isPlaying()) {
                            videoView.pausePlayback();
                        } else if (videoView.isReplayVisible()) {
                            videoView.releasePlayer();
                            ViewGroup parent =
                                    (ViewGroup) videoView.getParent();
                            if (parent != null) {
                                // The container is emptied before the error view of its parent
                                // BannerVideoView is shown. A parent of any other type fails the
                                // cast, and that failure is ignored.
                                parent.removeAllViews();

                                try {
                                    BannerVideoView bannerVideoView = (BannerVideoView) parent.getParent();
                                    if (bannerVideoView != null) {
                                        bannerVideoView.findViewById(R.id.video_error_view).setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void setPlayingId(int id) {
        this.playingId = id;
    }

    public enum VideoType {
        RECOMMEND,
        FOURM
    }

    /**
     * Value holder for one banner video. Its position comes from putVideoInfo's type, and
     * stopPlaying treats -100 as unset.
     */
    public static final class BannerVideoInfo {
        private String duration;
        private String subtitle;
        private String coverUrl;
        private int position;
        private String url;
        private String table;
        private String extra;

        public BannerVideoInfo(String url, String table, String coverUrl,
                               String subtitle, String duration, String extra, int position) {
            this.position = position;
            this.url = url;
            this.table = table;
            this.coverUrl = coverUrl;
            this.subtitle = subtitle;
            this.duration = duration;
            this.extra = extra;
            if (TextUtils.isEmpty(table) && TextUtils.isEmpty(url)) {
                return;
            }

        }

        public String getCoverUrl() {
            return this.coverUrl;
        }

        public String getUrl() {
            return this.url;
        }

        public String getTable() {
            return this.table;
        }

        public int getPosition() {
            return this.position;
        }

        public String getExtra() {
            return this.extra;
        }

        public String getDuration() {
            return this.duration;
        }

        public String getSubtitle() {
            return this.subtitle;
        }
    }
}
