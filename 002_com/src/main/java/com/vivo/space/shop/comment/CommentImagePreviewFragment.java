/*
 * Shows one comment preview page, either a zoomable image or a looping video chosen by whether the
 * item has a video URL. The host drives playback by calling onPageSelected with the autoplay, mute
 * and full-preview flags, and through setUserVisibleHint; lifecycle callbacks release the player
 * on pause and restart it on resume. Video starts only while the page is visible and autoPlay is
 * set, and a user's own start sets autoPlay for later restarts. Taps flip full preview, which
 * hides the video's progress bar and sound icon and is reported through FullPreviewCallback.
 */
package com.vivo.space.shop.comment;

import android.graphics.Bitmap;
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

import app.gif.GifUtils;
import app.image.ForumImageLoader;
import app.image.LoadCallback;
import app.space.ui.PhotoDoubleTapListener;
import app.screen.ScreenSizeUtil;
import uk.co.senab.photoview.PhotoView;
import shop.comment.widget.CommentVideoControlView;

/**
 * <pre>
 *     desc   : 评论列表中预览图片或视频的Fragment
 * </pre>
 */
public class CommentImagePreviewFragment extends Fragment {
    private static final String TAG = "CommentImagePreviewFragment";
    // 显示视频
    private VideoPlayer videoPlayer;
    /**
     * Created only in video mode; it stays null for images, so the null checks on it and on
     * videoPlayer skip all video work for image pages.
     */
    private CommentVideoControlView videoControlView;
    private BigImageObject bigImageObject;
    /**
     * Filled by BitmapLoadCallback for non-GIF images only; it stays null for GIFs, videos and
     * before loading ends.
     */
    private Bitmap bitmap;
    private FullPreviewCallback previewToggleListener;
    private boolean isVideo;
    /**
     * autoPlay and isSilent keep the values from the last onPageSelected, so onViewCreated can
     * apply them again if the page was selected before its view existed.
     */
    private boolean autoPlay;
    private boolean isSilent;
    private PhotoView photoView;
    private PreviewCallbackStub fullPreviewListener;
    /**
     * Set by setUserVisibleHint; startVideo and restartVideo do nothing while it is false.
     */
    private boolean isVisibleToUser;
    /**
     * Lets onResume restart video only after onPause has run, not on the first resume.
     */
    private boolean isPaused;
    private boolean isFullPreview = false;

    /**
     * Told by toggleFullPreview whether the page is now in full preview.
     */
    public interface FullPreviewCallback {
        void onFullPreviewChanged(boolean fullPreview);
    }

    /**
     * Told by the video controls when the user starts a video or toggles its sound.
     */
    public interface PreviewCallbackStub {
        void setUserStartVideo();

        /**
         * Receives the new mute state each time the user toggles sound on the video controls.
         */
        void updateSilentState(boolean isSilent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item arrives as a Parcelable under this key; without arguments bigImageObject stays
        // null.
        if (getArguments() != null) {
            bigImageObject = getArguments().getParcelable("OBJECT_DATA_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vivoshop_comment_list_image_preview_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy() fragmentId=" + this.toString());
        // Releases the player and resets the controls before the view goes; clearing photoView
        // makes a late bitmap callback skip setImageBitmap.
        stopVideo();
        photoView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause() fragmentId=" + this.toString());
        isPaused = true;
        // The player is released rather than paused, so onResume has to rebuild it through
        // restartWithCache.
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume() fragmentId=" + this.toString());
        if (isPaused) {
            isPaused = false;
            restartVideo();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                ",mBigImageObject=" + bigImageObject);
        // A null or empty video URL means an image page; otherwise it is a video page and the
        // image URL is used only as the cover.
        if (TextUtils.isEmpty(bigImageObject.getVideoUrl())) {
            LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                    " image fragment");
            isVideo = false;
            photoView = view.findViewById(R.id.big_photo_view);
            photoView.setVisibility(View.VISIBLE);
            // Single taps from the double-tap listener toggle full preview.
            photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(photoView.getIPhotoViewImplementation(),
                    new PhotoDoubleTapListener.SingleTapCallback() {
                        @Override
                        public void onSingleTap() {
                            toggleFullPreview();
                        }
                    }));
            // GIF URLs are loaded straight into the view; other images are decoded to a bitmap
            // bounded by the real screen width and current screen height, and BitmapLoadCallback
            // stores and shows it.
            if (GifUtils.isGifPath(bigImageObject.getImageUrl())) {
                ForumImageLoader.getInstance().displayImageView(getActivity(),
                        bigImageObject.getImageUrl(),
                        photoView, ShopGlideOption.OPTION.SHOP_OPTIONS_SHOP_MAIN);
            } else {
                ForumImageLoader.getInstance().displayImageWithSize(getActivity(), bigImageObject.getImageUrl(), ShopGlideOption.OPTION.SHOP_OPTIONS_SHOP_MAIN, new BitmapLoadCallback(),
                        ScreenSizeUtil.getRealScreenWidth(getActivity()),
                        ScreenSizeUtil.getCurrentScreenHeight(getActivity()));
            }
        } else {
            LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                    " video fragment");
            isVideo = true;
            videoPlayer = view.findViewById(R.id.video_player_view);
            videoPlayer.setVisibility(View.VISIBLE);
            videoControlView = new CommentVideoControlView(getContext());
            videoControlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    toggleFullPreview();
                }
            });
            // Starting playback by hand sets autoPlay, so later visibility changes and resumes
            // restart this video even if the page opened without autoplay.
            videoControlView.setControlListener(new CommentVideoControlView.VideoControlListener() {
                @Override
                public void onPlayStarted() {
                    if (fullPreviewListener != null) {
                        fullPreviewListener.setUserStartVideo();
                    }
                    enableAutoPlay();
                }

                @Override
                public void onSoundToggled(boolean isSilent) {
                    if (fullPreviewListener != null) {
                        fullPreviewListener.updateSilentState(isSilent);
                    }
                }
            });
            videoPlayer.setUrl(bigImageObject.getVideoUrl());
            videoPlayer.setController2(videoControlView);
            videoPlayer.enableLooping();
            ForumImageLoader.getInstance().displayImage(getContext(), bigImageObject.getImageUrl(),
                    videoControlView.getCoverImage(), ShopGlideOption.OPTION.SHOP_OPTIONS_CENTER_INSIDE);
            // If setUserVisibleHint(true) came before the view existed, onPageSelected found no
            // player then and only logged; it is replayed here with the stored flags.
            if (isVisibleToUser) {
                LogUtils.d(TAG, "onViewCreated() fragmentId=" + this.toString() +
                        " call onPageSelected");
                onPageSelected(autoPlay, isSilent, isFullPreview);
            }
        }
    }

    /**
     * Null until a non-GIF image has finished loading.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * 当列表预览页面切换时由Activity调用，是全屏模式修改回调
     *
     * @param autoPlay     是否自动播放视频
     * @param isSilent     是否是静音模式
     * @param fullPreview 是否是全屏模式
     */
    public void onPageSelected(boolean autoPlay, boolean isSilent, boolean fullPreview) {
        LogUtils.d(TAG, "onPageSelected() fragmentId=" + this.toString() +
                ",autoPlay=" + autoPlay +
                ",isSilent=" + isSilent +
                ",isFullPreview=" + fullPreview);
        // The three flags are stored before the player check, so they hold even when the view is
        // not built yet.
        this.autoPlay = autoPlay;
        this.isSilent = isSilent;
        this.isFullPreview = fullPreview;
        // Example: autoPlay=false, isSilent=true, fullPreview=true gives a muted player with the
        // center start button shown, no playback, and the progress bar and sound icon hidden.
        if (videoPlayer != null && videoControlView != null) {
            videoControlView.setAutoPlay(autoPlay);
            videoControlView.setMuted(isSilent);
            if (autoPlay) {
                videoControlView.setCenterStartVisible(false);
                // startVideo still needs the page to be visible, so a selected but hidden page
                // does not play.
                startVideo();
            } else {
                videoControlView.setCenterStartVisible(true);
            }
            if (fullPreview) {
                videoControlView.setProgressBarVisible(false);
                videoControlView.setSilentIconVisible(false);
            } else {
                videoControlView.setProgressBarVisible(true);
                videoControlView.setSilentIconVisible(true);
            }
        } else {
            LogUtils.i(TAG, "onPageSelected() fragmentId=" + this.toString() +
                    " no video player");
        }
    }

    /**
     * 切换预览模式
     */
    private void toggleFullPreview() {
        // Flips the mode; in full preview the video's progress bar and sound icon are hidden, and
        // leaving it shows them again. The listener gets the new state.
        if (!this.isFullPreview) {
            this.isFullPreview = true;
            if (videoControlView != null) {
                videoControlView.setProgressBarVisible(false);
                videoControlView.setSilentIconVisible(false);
            }
            if (previewToggleListener != null) {
                this.previewToggleListener.onFullPreviewChanged(true);
            }
        } else {
            this.isFullPreview = false;
            if (videoControlView != null) {
                videoControlView.setProgressBarVisible(true);
                videoControlView.setSilentIconVisible(true);
            }
            if (previewToggleListener != null) {
                this.previewToggleListener.onFullPreviewChanged(false);
            }

        }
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
                ",isVisibleToUser=" + isVisibleToUser +
                ",mIsAutoPlay=" + autoPlay);
        // Showing the page restarts video if autoPlay is set; hiding it pauses a playing video or
        // releases an idle one.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            restartVideo();
        } else {
            pauseOrStopVideo();
        }
    }

    private void enableAutoPlay() {
        // Nothing in this class sets it back to false except a later onPageSelected.
        autoPlay = true;
    }

    /**
     * 开始播放视频
     */
    private void startVideo() {
        // The isPlaying check stops a second selection of the same page from starting playback
        // again.
        if (isVisibleToUser && autoPlay &&
                videoPlayer != null && !videoPlayer.isPlaying()) {
            LogUtils.d(TAG, "startVideo() fragmentId=" + this.toString());
            videoPlayer.initMediaPlayer2();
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
        // Both steps check for null, so onDestroy and onPause can call this on image pages too.
        if (videoPlayer != null) {
            LogUtils.d(TAG, "stopVideo() fragmentId=" + this.toString());
            videoPlayer.release();
        }
        if (videoControlView != null) {
            videoControlView.onPrepareView();
        }
    }

    private void restartVideo() {
        // Has the same gates as startVideo apart from the isPlaying check.
        if (isVisibleToUser && autoPlay && videoPlayer != null) {
            LogUtils.d(TAG, "restartVideoWithCache() fragmentId=" + this.toString());
            videoPlayer.restartWithCache();
        }
    }

    public void setPreviewToggleListener(FullPreviewCallback previewToggleListener) {
        this.previewToggleListener = previewToggleListener;
    }

    public void setFullPreviewListener(CommentImagePreviewFragment.PreviewCallbackStub fullPreviewListener) {
        this.fullPreviewListener = fullPreviewListener;
    }

    /**
     * Only onBitmapLoaded acts; a failed or cleared load leaves the view and the stored bitmap as
     * they were.
     */
    private final class BitmapLoadCallback implements LoadCallback {
        BitmapLoadCallback() {
        }

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // The bitmap is stored before the view check, so getBitmap returns it even after the
            // view was cleared in onDestroy.
            setBitmap(bitmap);
            if (photoView != null && bitmap != null) {
                photoView.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadCleared() {
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
