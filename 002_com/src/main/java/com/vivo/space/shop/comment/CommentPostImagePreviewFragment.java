/*
 * Shows one page of the comment preview screen, as a zoomable image or as a looping video when the
 * item has a video URL. Video plays whenever the page is selected and visible, with no autoplay
 * setting, and its progress bar and sound icon stay hidden. A tap flips full preview and pushes
 * the new state to the activity by casting the stored callback to
 * CommentPostImagePreviewSelectListener and using its activity field. Pausing releases the player,
 * and resuming or becoming visible restarts it from cache.
 */
package com.vivo.space.shop.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.shop.R;
import com.vivo.space.shop.imageloader.ShopGlideOption;

import app.image.ForumImageLoader;
import app.space.ui.PhotoDoubleTapListener;
import uk.co.senab.photoview.PhotoView;
import shop.comment.widget.CommentPostVideoControlView;

/**
 * <pre>
 *     desc   : 评论长条页面预览图片或视频的Fragment
 * </pre>
 */
public class CommentPostImagePreviewFragment extends Fragment {
    private static final String TAG = "CommentPostImagePreviewFragment";
    private VideoPlayer videoPlayer;
    private CommentPostVideoControlView videoControlView;
    private PhotoView photoView;
    private BigImageObject bigImageObject;
    /**
     * Must be a CommentPostImagePreviewSelectListener, because toggleFullPreview casts it to that
     * type to reach the activity.
     */
    private FullPreviewCallback fullPreviewCallback;
    /**
     * Local copy of the mode: onPageSelected overwrites it with the activity's state, and
     * toggleFullPreview flips it.
     */
    private boolean isFullPreview = false;
    private boolean isVisibleToUser;
    /**
     * Lets onResume restart video only after onPause has run.
     */
    private boolean wasPaused;

    /**
     * Has no methods; it serves only as the type of the stored callback.
     */
    public interface FullPreviewCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bigImageObject = getArguments().getParcelable("OBJECT_DATA_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.vivoshop_comment_post_image_preview_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy() fragmentId=" + this.toString());
        // Releases the player and resets the controls before the view goes away.
        stopVideo();
        photoView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause() fragmentId=" + this.toString());
        wasPaused = true;
        // The player is released rather than paused, so onResume rebuilds it through
        // restartWithCache.
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume() fragmentId=" + this.toString());
        if (wasPaused) {
            wasPaused = false;
            restartVideo();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                ",mBigImageObject=" + bigImageObject);
        // A null or empty video URL means an image page; otherwise the page is a video.
        if (TextUtils.isEmpty(bigImageObject.getVideoUrl())) {
            LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                    " image fragment");
            photoView = view.findViewById(R.id.comment_post_photo_view);
            photoView.setVisibility(View.VISIBLE);
            photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(photoView.getIPhotoViewImplementation(),
                    new PhotoDoubleTapListener.SingleTapCallback() {
                        @Override
                        public void onSingleTap() {
                            toggleFullPreview();
                        }
                    }));
            // Images are loaded straight into the view; no bitmap is kept here.
            ForumImageLoader.getInstance().displayImage(getActivity(), bigImageObject.getImageUrl(),
                    photoView, ShopGlideOption.OPTION.SHOP_OPTIONS_SHOP_MAIN);
        } else {
            LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                    " video fragment");
            videoPlayer = view.findViewById(R.id.comment_post_video_player_view);
            videoPlayer.setVisibility(View.VISIBLE);
            videoControlView = new CommentPostVideoControlView(getContext());
            videoControlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    toggleFullPreview();
                }
            });
            videoPlayer.setUrl(bigImageObject.getVideoUrl());
            videoPlayer.setController2(videoControlView);
            videoPlayer.enableLooping();
            // The progress bar and sound icon start hidden, and onPageSelected keeps them hidden.
            videoControlView.setProgressBarVisible(false);
            videoControlView.setSilentIconVisible(false);
        }
    }

    /**
     * 当列表预览页面切换时由Activity调用，是全屏模式修改回调
     *
     * @param isFullPreview 是否是全屏模式
     */
    public void onPageSelected(boolean isFullPreview) {
        LogUtils.d(TAG, "onPageSelected() fragmentId=" + this.toString() +
                ",isFullPreview=" + isFullPreview);
        this.isFullPreview = isFullPreview;
        if (videoPlayer != null && videoControlView != null) {
            // There is no autoplay flag: a visible page that is not already playing always starts
            // when selected.
            if (isVisibleToUser && !videoPlayer.isPlaying()) {
                LogUtils.d(TAG, "startVideo() fragmentId=" + this.toString());
                videoPlayer.initMediaPlayer2();
            }
            // The controls are hidden whatever isFullPreview is.
            videoControlView.setProgressBarVisible(false);
            videoControlView.setSilentIconVisible(false);
        } else {
            LogUtils.i(TAG, "onPageSelected() fragmentId=" + this.toString() +
                    " no video player");
        }
    }

    /**
     * 切换预览模式
     */
    private void toggleFullPreview() {
        if (fullPreviewCallback != null) {
            // Example: with isFullPreview false, the activity is set to full preview true, and
            // setTitleVisible(false) hides the title because it reads the old value before the
            // flip below. The next tap sets the activity back to false and shows the title.
            boolean fullPreview = !isFullPreview;
            CommentPostImagePreviewSelectListener listener =
                    (CommentPostImagePreviewSelectListener) fullPreviewCallback;
            LogUtils.d("CommentPostImagePreviewActivity", "setFullPreviewCallback fullPreview=" + fullPreview);
            CommentPostImagePreviewActivity activity = listener.activity;
            activity.setFullPreview(fullPreview);
            activity.setTitleVisible(isFullPreview);
        }
        // Flips the local state even without a callback, so later taps keep alternating.
        this.isFullPreview = !isFullPreview;
    }

    /**
     * 设置Fragment是否可见
     *
     * @param isVisibleToUser 是否可见，true:可见, false:不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(TAG, "setUserVisibleHint() fragmentId=" + this.toString() +
                ",isVisibleToUser=" + isVisibleToUser);
        // Showing the page restarts video; hiding it pauses a playing video or releases an idle
        // one.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            restartVideo();
        } else {
            pauseOrStopVideo();
        }
    }

    /**
     * 暂停/停止播放器
     */
    private void pauseOrStopVideo() {
        if (videoPlayer == null) {
            return;
        }

        LogUtils.d(TAG, "pauseOrStopVideo() fragmentId=" + this.toString());

        // A playing video is paused so it can be resumed from cache; one that is not playing is
        // released.
        if (videoPlayer.isPlaying()) {
            pauseVideo();
        } else {
            stopVideo();
        }
    }

    /**
     * 暂停播放器
     */
    private void pauseVideo() {
        if (videoPlayer != null) {
            LogUtils.d(TAG, "pauseVideo() fragmentId=" + this.toString());
            videoPlayer.pause3();
        }
    }

    /**
     * 停止播放器
     */
    private void stopVideo() {
        // Both steps check for null, so image pages can call this from onPause and onDestroy.
        if (videoPlayer != null) {
            LogUtils.d(TAG, "stopVideo() fragmentId=" + this.toString());
            videoPlayer.release();
        }
        if (videoControlView != null) {
            videoControlView.onPrepareView();
        }
    }

    private void restartVideo() {
        // Needs only visibility and a player; unlike startup in onPageSelected, it does not check
        // isPlaying.
        if (isVisibleToUser && videoPlayer != null) {
            LogUtils.d(TAG, "restartVideoWithCache() fragmentId=" + this.toString());
            videoPlayer.restartWithCache();
        }
    }

    public void setFullPreviewCallback(FullPreviewCallback fullPreviewCallback) {
        // The activity sets this before the fragment is added to the pager.
        this.fullPreviewCallback = fullPreviewCallback;
    }
}
