/*
 * Shows one page of an image preview, using one of three views: a zoomable PhotoView for ordinary
 * pictures and GIFs, a SubsamplingScaleImageView for large images, or a VideoPlayer for live
 * photos. The BigImageObject, read from the "OBJECT_DATA_KEY" argument in onCreate or set through
 * setImageObject, decides in onViewCreated which path runs. With a live-photo URL, playback waits
 * for onPageSelected2. Subsampled images are handed to a supplier, and everything else goes
 * through loadPic. Load callbacks hide the loading view and signal the hosting
 * ForumImagePreViewActivity. Static helpers flip the fullPreview flag, tell the
 * FullPreviewListener, and give package helpers access to private views.
 */
package com.vivo.space.forum.utils;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.fenlalin.main.FenlaLinNavClickListener;
import com.vivo.space.fenlalin.main.FenlaLinViewSupplier;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.activity.ForumPageClickListener;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.videoplayer.VideoPlayerController;

import app.gif.GifUtils;
import app.image.ForumImageLoader;
import app.image.LoadCallback;
import app.logging.LogHelper;
import app.screen.ScreenSizeUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.device.SystemInfoUtils;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;

public class ForumImagePreviewFragment extends Fragment {
    private static final String TAG = "ForumImagePreviewFragment";

    private View rootView;
    private BigImageObject mBigImageObject;
    private PhotoView photoView;
    /**
     * Loading indicator, package-private because the nested ImageLoadListener and the package
     * helpers hide it once a load ends.
     */
    LinearLayout loadingView;
    private ImageView statusView;
    private VideoPlayer videoPlayer;
    private ImageLoadListener imageLoadListener;
    /**
     * Glide option for ordinary pictures; the shown code only ever assigns
     * FORUM_OPTIONS_PIC_LOADING, in onCreate and again in loadPic.
     */
    private ForumGlideOption.OPTION glideOption;
    /**
     * Full-preview state: onPageSelected2 sets it, and toggleFullPreview or
     * notifyFullPreviewToggled inverts it.
     */
    private boolean fullPreview = false;
    private FullPreviewListener fullPreviewListener;

    SubsamplingScaleImageView scaleImageView;

    /**
     * Read through isScrollToTop. It is set true up front for live photos and subsampled images,
     * then recomputed on every centre change of the subsampling view.
     */
    protected boolean scrollToTop = false;

    /** The image this page shows (set by setImageObject or read from the arguments). */
    public static BigImageObject getImageObject(ForumImagePreviewFragment fragment) {
        return fragment.mBigImageObject;
    }

    public final void setImageObject(BigImageObject object) {
        mBigImageObject = object;
    }

    public final void setFullPreviewListener(FullPreviewListener fullPreviewListener) {
        this.fullPreviewListener = fullPreviewListener;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (SystemInfoUtils.isFoldableDevice() && videoPlayer != null) {
            VideoPlayerController controller = videoPlayer.getController();
            if (controller instanceof LivePhotoListener) {
                adjustHeightForImage(((LivePhotoListener) controller));
            }
        }
    }

    /**
     * Glide listener for GIF loads. It holds the fragment only weakly, so a pending request does
     * not keep a destroyed fragment reachable. Every path returns false, so Glide still delivers
     * the resource to its target itself.
     */
    private static final class ImageLoadListener implements RequestListener<Object> {

        ImageLoadListener(ForumImagePreviewFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        private final WeakReference<ForumImagePreviewFragment> mReference;

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
            ForumImagePreviewFragment fragment = mReference.get();
            // Views are left untouched if the fragment was collected, detached, or its activity is
            // finishing.
            if (fragment == null ||
                    fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing() ||
                    !fragment.isAdded()) {
                return false;
            }
            fragment.loadingView.setVisibility(View.GONE);
            // Failure signals onEnterAnimReady, whereas success below signals onEnterAnimReadyAlt.
            if (fragment.getActivity() instanceof ForumImagePreViewActivity) {
                ((ForumImagePreViewActivity) fragment.getActivity()).onEnterAnimReady();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
            ForumImagePreviewFragment fragment = mReference.get();
            if (fragment == null ||
                    fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing() ||
                    !fragment.isAdded()) {
                return false;
            }
            fragment.loadingView.setVisibility(View.GONE);
            if (fragment.getActivity() instanceof ForumImagePreViewActivity) {
                ((ForumImagePreViewActivity) fragment.getActivity()).onEnterAnimReadyAlt();
            }
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideOption = ForumGlideOption.OPTION.FORUM_OPTIONS_PIC_LOADING;
        if (getArguments() != null) {
            mBigImageObject = getArguments().getParcelable("OBJECT_DATA_KEY");
            LogUtils.verbose(TAG, "mBigImageObject=" + mBigImageObject);
        }
        // One listener per fragment, reused by every GIF load.
        imageLoadListener = new ImageLoadListener(this);

        // This is a static setting, so it applies to every SubsamplingScaleImageView that decodes
        // afterwards, not just this page's view.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.space_forum_image_preview_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // videoPlayer stays null if no view was ever created, hence the check.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug(TAG, "onViewCreated() fragmentId=" + toString() + ",mBigImageObject=" + mBigImageObject);
        LogUtils.debug(TAG, "onViewCreated() fragmentId=" + toString() + " image fragment");
        photoView = view.findViewById(R.id.comment_post_photo_view);
        loadingView = view.findViewById(R.id.image_loading);
        rootView = view;
        statusView = view.findViewById(R.id.pic_status);
        scaleImageView = view.findViewById(R.id.subSamplingScaleImageView);
        videoPlayer = view.findViewById(R.id.live_photo_video_player);
        photoView.setVisibility(View.VISIBLE);
        // Double taps are handled by a listener that wraps the PhotoView's own implementation
        // together with this fragment.
        photoView.setOnDoubleTapListener(new PhotoViewGestureListener(photoView.getIPhotoViewImplementation(), this));
        loadingView.setVisibility(View.VISIBLE);
        photoView.setOnMatrixChangeListener(new ForumImagePreviewMatrixListener(this));

        scaleImageView.setOnClickListener(new ForumPageClickListener(this, 3));
        scaleImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                LogUtils.debug(TAG, "newScale = " + newScale + "    origin = " + origin);

            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                LogUtils.debug(TAG, "newCenter = " + newCenter + "    origin = " + origin);
                // Both coordinate conversions can yield null. In that case the method returns
                // early and scrollToTop keeps its previous value.
                PointF screenCenter = scaleImageView.sourceToViewCoord(newCenter);

                if (screenCenter == null) {
                    return;
                }
                // The shift halves the integer size before it is widened to float, so the fraction
                // is dropped: a width of 1081 gives 540.
                float sHalfWidth = scaleImageView.getWidth() >> 1;
                float sHalfHeight = scaleImageView.getHeight() >> 1;

                float diffX = sHalfWidth - screenCenter.x;
                float diffY = sHalfHeight - screenCenter.y;

                PointF realSourcePointF = scaleImageView.viewToSourceCoord(diffX, diffY);
                if (realSourcePointF == null) {
                    return;
                }
                float result = scaleImageView.getScale() * realSourcePointF.y;
                androidx.appcompat.app.d_2.d("long image top = ", result, TAG);
                // The test is the same as result <= 1: a result of 0.5 sets true, and a result of
                // 30 sets false.
                scrollToTop = -result >= -1;

            }
        });
        // mBigImageObject must be non-null here, since it is dereferenced without a check. A live
        // photo loads nothing now and waits for onPageSelected2.
        if (!TextUtils.isEmpty(mBigImageObject.getLivePhotoVideoUrl())) {
            scrollToTop = true;
        } else {
            if (mBigImageObject.isUseSubsamplingScale()) {
                scrollToTop = true;
                // Loading of subsampled images is delegated to FenlaLinViewSupplier with code 1,
                // and only runs while the context is alive.
                LibExtendHelper.invokeIfContextAlive(getContext(), new FenlaLinViewSupplier(ForumImagePreviewFragment.this, 1));
            } else {
                loadPic();
            }
        }

        // A single long-click listener is shared by the PhotoView and the subsampling view.
        ImageLongClickListener listener = new ImageLongClickListener(this);
        photoView.setOnLongClickListener(listener);
        scaleImageView.setOnLongClickListener(listener);
    }

    public final boolean isScrollToTop() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG, new StringBuilder("mIsScrollToTop = "), scrollToTop);
        return scrollToTop;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback pauses whenever the page stops being visible to the user; becoming visible does
        // not resume it here.
        if (!isVisibleToUser) {
            if (videoPlayer != null) {
                videoPlayer.pause3();
            }
        }
    }

    /**
     * Scales the stored image size to the real screen width and passes the resulting height to the
     * controller. For example, 1000x2000 on a 1080-pixel-wide screen gives 2000*1080/1000 = 2160.
     * The live-photo bean's size is used when the bean exists, otherwise the image's own size. The
     * call does nothing without an activity or when either dimension is 0, which also prevents
     * division by zero.
     */
    private void adjustHeightForImage(LivePhotoListener controller) {
        int oldLayoutWidth = 0;
        int oldLayoutHeight = 0;
        if (getActivity() != null) {
            if (mBigImageObject.getLivePhotoStatusBean() != null) {
                oldLayoutWidth = mBigImageObject.getLivePhotoStatusBean().getWidth();
                oldLayoutHeight = mBigImageObject.getLivePhotoStatusBean().getHeight();
            } else {
                oldLayoutWidth = mBigImageObject.getImageWidth();
                oldLayoutHeight = mBigImageObject.getImageHeight();
            }
        }
        if (0 == oldLayoutWidth || 0 == oldLayoutHeight) {
            return;
        }
        // The multiplication happens in float before the division, so the ratio is not truncated
        // early; the cast then drops any fraction.
        int  itemHeight = (int) ((float) oldLayoutHeight * ScreenSizeUtil.getRealScreenWidth(getContext()) / oldLayoutWidth);
        controller.onProgressChanged(itemHeight);
    }

    /*
     * 加载普通图片
     */
    public final void loadPic() {
        if (TextUtils.isEmpty(mBigImageObject.getImageUrl())) {
            LogUtils.error(TAG, "loadPic mBigImageObject.getImageUrl() is empty!");
            return;
        }
        // Clears any retry listener left by an earlier failed attempt.
        rootView.setOnClickListener(null);
        // An unsaved session picture is downloaded first. If it is marked as failed, a status icon
        // is shown instead. A check failure gets the illegal icon and no retry, while any other
        // failure gets a tap-to-retry listener (code 5).
        if (mBigImageObject.isSessionPic() && !mBigImageObject.isSaved()) {
            if (mBigImageObject.isFailDownLoad()) {
                loadingView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                if (mBigImageObject.isCheckFailed()) {
                    statusView.setImageResource(R.drawable.space_forum_session_detail_pic_msg_illegal);
                } else {
                    statusView.setImageResource(R.drawable.space_forum_session_detail_pic_load_failed);
                    rootView.setOnClickListener(new FenlaLinNavClickListener(ForumImagePreviewFragment.this, 5));
                }
            } else {
                loadLivePhotoOrPic();
            }
        } else {
            if (!mBigImageObject.isUseHighDefinitionStyle()) {
                glideOption = ForumGlideOption.OPTION.FORUM_OPTIONS_PIC_LOADING;
            }

            LogUtils.debug(TAG, "imageUrl = " + mBigImageObject.getImageUrl() + "   orientation = " + ForumExtend.getExifOrientation(mBigImageObject.getImageUrl()));
            // GIFs are loaded through the Glide listener. Other images use loadListener, which
            // puts the bitmap into the PhotoView itself.
            if (GifUtils.isGifUri(mBigImageObject.getImageUrl())) {
                ForumImageLoader.getInstance().displayImageWithOptions(getContext(), mBigImageObject.getImageUrl(),
                        photoView, glideOption, imageLoadListener);
            } else {
                String webpUrl = mBigImageObject.getWebpUrl();
                String originUrl = mBigImageObject.getImageUrl();
                LogHelper.logConcatenated("webpUrl = ", webpUrl, " originUrl = ", originUrl, TAG);
                // The WebP address is preferred whenever it is non-empty.
                String finalUrl = TextUtils.isEmpty(webpUrl) ? originUrl : webpUrl;
                ForumImageLoader.getInstance().displayImageWithGlideOption(getContext(),
                        finalUrl, photoView, glideOption, loadListener);
            }
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the page is selected. It stores isBack as the full-preview state, then, for a
     * live photo only, switches to the video player, configures it, chooses mute, and may start
     * playback. Pages without a live-photo URL return after storing the flag.
     */
    public final void onPageSelected2(boolean isBack) {
        LogUtils.debug(TAG, "onPageSelected() fragmentId=" + toString() + ",isFullPreview=" + isBack);
        fullPreview = isBack;
        if (mBigImageObject == null) {
            LogUtils.error(TAG, "loadLivePhoto() mBigImageObject is null");
            return;
        }

        LogUtils.debug(TAG, "loadLivePhoto mBigImageObject () " + mBigImageObject);
        if (TextUtils.isEmpty(mBigImageObject.getLivePhotoVideoUrl())) {
            LogUtils.error(TAG, "loadLivePhoto() mBigImageObject.getLivePhotoVideoUrl() is empty");
            return;
        }
        videoPlayer.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        scaleImageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        videoPlayer.setUrl(mBigImageObject.getLivePhotoVideoUrl());
        videoPlayer.initMediaPlayer2();
        videoPlayer.enableCacheMedia();
        videoPlayer.disableBufferSuspend();
        if (mBigImageObject == null) {
            LogUtils.error(TAG, "setLivePhotoController() mBigImageObject is null");
            return;
        }
        VideoPlayerController controller = videoPlayer.getController();
        // A controller is created only when the player has none, so selecting the page again
        // reuses the existing one. A status bean selects LivePhotoPreviewCover; otherwise
        // LivePhotoCoverView is used.
        if (getActivity() != null && controller == null) {
            if (mBigImageObject.getLivePhotoStatusBean() != null) {
                // Any URL that does not start with "http" is treated as a local file.
                boolean isLoadLocalFile = !TextUtils.isEmpty(mBigImageObject.getLivePhotoVideoUrl()) && !mBigImageObject.getLivePhotoVideoUrl().startsWith("http");
                if (getActivity() != null) {
                    controller = new LivePhotoPreviewCover(getActivity(), isLoadLocalFile, new LivePhotoCallBack(ForumImagePreviewFragment.this));
                }
            } else {
                if (getActivity() != null) {
                    controller = new LivePhotoCoverView(getActivity(), new PreviewPlayerCallBack(ForumImagePreviewFragment.this));
                }
            }
            if (controller != null) {
                videoPlayer.setController2(controller);
            } else {
                LogUtils.error(TAG, " setLivePhotoController() videoController is null");
            }
        }

        // The controller is reset through onFinished, then sized to the screen width.
        if (controller instanceof LivePhotoListener) {
            LivePhotoListener controller2 = (LivePhotoListener) controller;
            controller2.onFinished();
            adjustHeightForImage(controller2);
        }
        if (getActivity() != null) {
            // Mute order: the bean's muteLive == 1 wins when a bean exists. Otherwise displayType
            // 1 mutes. Otherwise the player is unmuted only when the host is
            // ForumImagePreViewActivity and it is not in silent mode.
            if (mBigImageObject.getLivePhotoStatusBean() != null) {
                if (mBigImageObject.getLivePhotoStatusBean().getMuteLive() == 1) {
                    videoPlayer.mute();
                } else {
                    videoPlayer.unmute();
                }
            } else {
                if (mBigImageObject.getDisplayType() == 1) {
                    LogUtils.verbose(TAG, " loadLivePhoto() " + "setVolumeSlient,cause mBigImageObject.getMuteLive() == 1");
                    videoPlayer.mute();
                } else {
                    if (!(getActivity() instanceof ForumImagePreViewActivity) || ((ForumImagePreViewActivity) getActivity()).isSilentMode()) {
                        videoPlayer.mute();
                    } else {
                        LogUtils.verbose(TAG, " loadLivePhoto() cancelVolumeSlient");
                        videoPlayer.unmute();
                    }
                }
            }
        }
        // Playback restarts when the bean marks a live photo, or, without a bean, when the host
        // activity requests auto-play.
        if (mBigImageObject.getLivePhotoStatusBean() != null) {
            if (mBigImageObject.getLivePhotoStatusBean().isLivePhoto()) {
                videoPlayer.restartWithCache();
            }
        } else {
            if (getActivity() instanceof ForumImagePreViewActivity && ((ForumImagePreViewActivity) getActivity()).isAutoPlay()) {
                videoPlayer.restartWithCache();
            }
        }
    }

    /**
     * With no network (type -1) it marks the download as failed and calls loadPic again to show
     * the failure status. Otherwise it starts downloading the session picture and shows the
     * loading view.
     */
    private void loadLivePhotoOrPic() {
        if (getContext() == null) {
            return;
        }
        if (ForumExtend.getNetworkType(getContext()) == -1) {
            mBigImageObject.setFailDownLoad(true);
            loadPic();
        } else {
            ForumPersonalMessageHelper.downloadPic(mBigImageObject.getFileMd5(),
                    mBigImageObject.getFileName(), mBigImageObject.getImageUrl(), true);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public interface FullPreviewListener {
        void onFullPreviewChanged(boolean isFullPreview);
    }

    // 预览原图
    public static void preloadOriginal(final ForumImagePreviewFragment fragment) {
        String url = fragment.mBigImageObject.getImageUrl();
        Glide
                .with(fragment.requireContext())
                .downloadOnly()
                .load(url)
                .listener(new SubsamplingLoadListener(fragment))
                .preload();
    }

    public static void notifyFullPreviewToggled(ForumImagePreviewFragment fragment) {
        // The listener receives the value fullPreview is about to take, before the field is
        // flipped.
        if (fragment.fullPreviewListener != null) {
            fragment.fullPreviewListener.onFullPreviewChanged(!fragment.fullPreview);
        }
        fragment.fullPreview = !fragment.fullPreview;
    }

    /**
     * Retry path: hides the failure icon and attempts the download or load again.
     */
    public static void hideStatusAndLoad(ForumImagePreviewFragment fragment) {
        fragment.statusView.setVisibility(View.GONE);
        fragment.loadLivePhotoOrPic();
    }

    public static void toggleFullPreview(ForumImagePreviewFragment fragment) {
        if (fragment.fullPreviewListener != null) {
            fragment.fullPreviewListener.onFullPreviewChanged(!fragment.fullPreview);
        }
        fragment.fullPreview = !fragment.fullPreview;
    }

    static BigImageObject getBigImageObject(ForumImagePreviewFragment fragment) {
        return fragment.mBigImageObject;
    }

    static PhotoView getPhotoView(ForumImagePreviewFragment fragment) {
        return fragment.photoView;
    }

    static VideoPlayer getVideoPlayer(ForumImagePreviewFragment fragment) {
        return fragment.videoPlayer;
    }

    /**
     * Callback for non-GIF loads in loadPic. Unlike the other callbacks, onLoadCleared shows the
     * loading view without checking the fragment's state.
     */
    public LoadCallback loadListener = new LoadCallback() {
        @Override
        public void onLoadStarted() {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            if (getActivity() instanceof ForumImagePreViewActivity) {
                ((ForumImagePreViewActivity) getActivity()).onEnterAnimReady();
            }
        }

        @Override
        public void onLoadCleared() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            // The loader hands over a bitmap rather than binding the view, so it is set on the
            // PhotoView here.
            photoView.setImageBitmap(bitmap);
            if (getActivity() instanceof ForumImagePreViewActivity) {
                ((ForumImagePreViewActivity) getActivity()).onEnterAnimReadyAlt();
            }
        }

        @Override
        public void onLoadFailed() {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            if (getActivity() instanceof ForumImagePreViewActivity) {
                ((ForumImagePreViewActivity) getActivity()).onEnterAnimReady();
            }
        }
    };
}
