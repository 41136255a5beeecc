/*
 * Shows one image page of an album viewer. It loads a low-resolution or HD variant of an image URL
 * through NetImageLoader into a PhotoView, and drives a spinner, a retry button, a size or
 * percentage tip and optional overlay images. Callers set the size, URL and overlay list, then
 * call createView before execute, because execute and the callbacks use the views found there.
 * execute picks the URL and the load options, then ImageLoadCallback and ProgressCallback update
 * the shared view fields. onClick and the vcard listener feed back into execute and
 * updateSizeHint, while hdRequested and hdCached decide which variant loads and whether the HD
 * offer shows.
 */
package com.vivo.space.ui.album;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.glide.GlideImageDownloader;
import app.gif.GifUtils;
import app.image.LoadCallback;
import app.image.ProgressListener;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.list.AbstractLoadMoreListPage;
import app.screen.ScreenSizeUtil;
import app.vcard.SpaceVcardUtils;

import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoView;

public final class AlbumPage extends AbstractLoadMoreListPage implements View.OnClickListener {
    /**
     * When true and loadMode is neither "laser" nor "cts", execute preloads with default options
     * instead of screen-sized bounds.
     */
    protected boolean fullSize = false;
    /**
     * Static, so every page shares the suffix set by the most recently constructed page.
     */
    private static String thumbSuffix = "";
    private AlbumActivity activity;
    private String ldUrl;
    private String currentUrl;
    private String hdUrl;
    /**
     * Compared with "laser" and "cts" in execute; any other value, null included, falls through to
     * the fullSize check.
     */
    private String loadMode;
    /**
     * Set from the last non-empty URL given to setImageUrl; it gates both the suffixed low-res URL
     * and the HD button.
     */
    private boolean fromFilesHost = false;
    /**
     * Set by the size button and cleared by the cancel button; while true, execute loads hdUrl and
     * the load callbacks show percentages instead of the spinner.
     */
    private boolean hdRequested = false;
    private RelativeLayout tipLayout;
    private RelativeLayout sizeLayout;
    private TapCallback tapCallback;
    private SpaceVProgressBar progressBar;
    private FrameLayout overlayContainer;
    private PhotoView photoView;
    /**
     * Decides whether ProgressCallback writes into percentText; the click handler sets it together
     * with hdRequested.
     */
    private boolean percentVisible = false;
    private TextView percentText;
    private TextView hdButton;
    private ImageView pauseButton;
    private ImageView thumbView;
    private TextView retryButton;
    /**
     * Size in bytes as given by setImageSize; 0 means unknown and is handled like a large image.
     */
    private int imageSize;
    private Bitmap hdBitmap;
    /**
     * Recomputed on every execute from the Glide cache lookup for hdUrl.
     */
    private boolean hdCached;
    /**
     * Null until the first overlay build; setupListView empties it so a later load can build the
     * overlays again.
     */
    private ArrayList<ImageView> overlayViews;
    private ArrayList<String> overlayUrls = null;

    public interface TapCallback {
    }

    public AlbumPage(AlbumActivity activity, ImageView imageView, TapCallback callback,
            String loadMode) {
        super();
        this.activity = activity;
        // Low-resolution variant suffix, sized to the screen width but at most 720
        if (ScreenSizeUtil.getRealScreenWidth(activity) > 720) {
            thumbSuffix = "!t720x.jpg";
        } else {
            // A width of 600 gives "!t600x.jpg", while any wider screen, such as 1080, took the
            // fixed 720 suffix above.
            thumbSuffix = "!t" + ScreenSizeUtil.getRealScreenWidth(this.activity) + "x.jpg";
        }
        this.activity = activity;
        this.thumbView = imageView;
        this.tapCallback = callback;
        this.loadMode = loadMode;
    }

    @Override
    public final void execute() {
        // A cached HD file counts as available, so it is shown at once without pressing the size
        // button.
        hdCached = GlideImageDownloader.getCachedFile(hdUrl) != null;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("AlbumPage",
                new StringBuilder("loadData----mIsHdImageCached "), hdCached);
        // Only when HD is neither requested nor cached does ldUrl load; for small or
        // non-files-host images ldUrl equals hdUrl anyway.
        if (!hdRequested && !hdCached) {
            currentUrl = ldUrl;
        } else {
            currentUrl = hdUrl;
        }
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("AlbumPage",
                new StringBuilder("loadData:mIsHdImage ").append(hdRequested).append(" mCurrentURL ")
                        .append(currentUrl).append(","), fullSize);
        // Each preload branch reports through a fresh ImageLoadCallback and ProgressCallback; GIF
        // URLs in "cts" mode are instead bound by Glide straight into photoView, so those
        // callbacks and the size tip do not run for them.
        if (TextUtils.equals(loadMode, "laser")) {
            DownloadOption options = new DownloadOption();
            options.setFailImage(R.drawable.space_album_error_bkg);
            options.setClipStyle(DownsampleStrategy.AT_LEAST);
            NetImageLoader.preload(activity, currentUrl, options,
                    new ImageLoadCallback(), new ProgressCallback());
        } else if (TextUtils.equals(loadMode, "cts")) {
            if (GifUtils.isGifPath(currentUrl)) {
                DownloadOption options = new DownloadOption();
                options.setFailImage(R.drawable.space_album_error_bkg);
                options.setClipStyle(DownsampleStrategy.AT_MOST);
                NetImageLoader.displayWithRequest(activity, currentUrl, photoView, options,
                        new com.bumptech.glide.request.RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object model,
                                    Target glideTarget, boolean isFirstResource) {
                                // Returning false lets Glide go on to show the fail image set in
                                // the options.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target glideTarget,
                                    com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                // Returning false below lets Glide still place the resource into
                                // photoView; this listener only checks size and sets the loop
                                // count.
                                photoView.setVisibility(View.VISIBLE);
                                if (resource instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    // Same 125829120-byte limit as bitmaps in onBitmapLoaded: a
                                    // smaller GIF plays five loops and enables thumbView, a larger
                                    // one is replaced by the failure drawable.
                                    if (gifDrawable.getSize() < 125829120) {
                                        gifDrawable.setLoopCount(5);
                                        thumbView.setEnabled(true);
                                    } else {
                                        photoView.setImageResource(R.drawable.big_pic_fail);
                                        thumbView.setEnabled(false);
                                    }
                                }
                                return false;
                            }
                        });
            } else {
                DownloadOption o = new DownloadOption();
                o.setFailImage(R.drawable.space_album_error_bkg);
                o.setClipStyle(DownsampleStrategy.AT_MOST);
                // AT_MOST with the screen width and height downsamples until the decoded image
                // fits within the screen.
                o.setWidth(ScreenSizeUtil.getRealScreenWidth(activity));
                o.setHeight(ScreenSizeUtil.getCurrentScreenHeight(activity));
                NetImageLoader.preload(activity, currentUrl, o,
                        new ImageLoadCallback(), new ProgressCallback());
            }
        } else if (!fullSize) {
            DownloadOption options = new DownloadOption();
            options.setFailImage(R.drawable.space_album_error_bkg);
            // AT_LEAST with the same bounds downsamples only while the image still covers at least
            // the screen size.
            options.setClipStyle(DownsampleStrategy.AT_LEAST);
            options.setWidth(ScreenSizeUtil.getRealScreenWidth(activity));
            options.setHeight(ScreenSizeUtil.getCurrentScreenHeight(activity));
            NetImageLoader.preload(activity, currentUrl, options,
                    new ImageLoadCallback(), new ProgressCallback());
        } else {
            // No bounds or clip style are set, so the loader's defaults decide the decoded size.
            DownloadOption options = new DownloadOption();
            NetImageLoader.preload(activity, currentUrl, options,
                    new ImageLoadCallback(), new ProgressCallback());
        }
    }

    @Override
    public final void setupListView() {
        // Clearing the bitmap and the overlays lets the page be reused; emptying overlayViews lets
        // showImageOverlay build again.
        photoView.setImageBitmap(null);
        if (overlayViews != null) {
            for (ImageView overlay : overlayViews) {
                overlayContainer.removeView(overlay);
            }
            overlayViews.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_button:
                // Reloads with the current flags, so a failed HD load is retried as HD.
                this.execute();
                retryButton.setVisibility(View.GONE);
                break;
            case R.id.cancel_button:
                hdRequested = false;
                percentVisible = false;
                // Pauses requests of the application-level Glide manager, which covers more than
                // this page's own load.
                Glide.with(BaseApplication.getInstance()).pauseAllRequests();
                // Brings the low-res tip and its HD offer back.
                updateSizeHint(imageSize, true, true);
                break;
            case R.id.photoView:
                activity.onBackPressed();
                break;
            case R.id.size_button:
                // execute now sees hdRequested and switches currentUrl to hdUrl.
                hdRequested = true;
                percentVisible = true;
                execute();
                break;
            default:
                break;
        }
    }

    public Bitmap getHdBitmap() {
        return hdBitmap;
    }

    /**
     * Must run before execute, clicks or callbacks, since it assigns every view field they use;
     * the view is inflated without a parent.
     */
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.album_image_row, null, false);
        overlayContainer = (FrameLayout) view.findViewById(R.id.overlay_container);
        photoView = (PhotoView) view.findViewById(R.id.photoView);
        // Double taps go to PhotoTapListener, which steps the zoom, and its single taps reach the
        // activity through tapCallback.
        photoView.setOnDoubleTapListener(new PhotoTapListener(photoView.getIPhotoViewImplementation(), tapCallback));
        progressBar = (SpaceVProgressBar) view.findViewById(R.id.photoview_loading);
        progressBar.setIndicatorSize(activity.getResources().getDimensionPixelSize(
                R.dimen.text_card_photo_loading_size));
        progressBar.updateColorsByTheme();
        retryButton = (TextView) view.findViewById(R.id.retry_button);
        hdButton = (TextView) view.findViewById(R.id.size_button);
        percentText = (TextView) view.findViewById(R.id.percentText);
        pauseButton = (ImageView) view.findViewById(R.id.cancel_button);
        sizeLayout = (RelativeLayout) view.findViewById(R.id.sizeLayout);
        tipLayout = (RelativeLayout) view.findViewById(R.id.tipLayout);
        retryButton.setOnClickListener(this);
        hdButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        // Keeps a vcard listener registered only while the view is attached, so size labels follow
        // free-data changes.
        view.addOnAttachStateChangeListener(new AttachListener(this));
        return view;
    }

    /**
     * Takes 1 to 5 URLs and ignores null, empty or larger lists. onBitmapLoaded calls this on every
     * load, so it builds overlays only once, until setupListView empties overlayViews.
     */
    public void showImageOverlay(final ArrayList<String> urls) {
        LogUtils.debug("AlbumPage", "loadImageOverlay size:"
                + (urls == null ? "null" : urls.size()));
        if (urls == null || urls.size() == 0 || urls.size() > 5) {
            return;
        }
        if (overlayViews != null && overlayViews.size() > 0) {
            return;
        }
        overlayContainer.setVisibility(View.VISIBLE);
        overlayViews = new ArrayList<>();
        for (String url : urls) {
            final ImageView thumb = new ImageView(activity);
            thumb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // MATRIX scaling lets each overlay take photoView's display matrix and stay aligned
            // with the zoomed and panned photo.
            thumb.setScaleType(ImageView.ScaleType.MATRIX);
            overlayViews.add(thumb);
            overlayContainer.addView(thumb);
            NetImageLoader.preload(activity, url, new DownloadOption(),
                    new LoadCallback() {
                @Override
                public void onLoadCleared() {
                }

                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onBitmapLoaded(Bitmap bmp) {
                    if (thumb != null && bmp != null) {
                        thumb.setImageBitmap(bmp);
                        // Copies the matrix when the overlay arrives, so it matches a zoom the
                        // user made before it loaded.
                        thumb.setImageMatrix(photoView.getDisplayMatrix());
                    }
                }

                @Override
                public void onLoadFailed() {
                }
            }, null);
        }
        // Replaces any earlier matrix listener on photoView; each zoom or pan then copies the new
        // matrix onto every overlay.
        photoView.setOnMatrixChangeListener(new uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener() {

            @Override
            public void onMatrixChanged(RectF rectF) {
                for (ImageView view : overlayViews) {
                    view.setImageMatrix(photoView.getDisplayMatrix());
                }
            }
        });
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageUrl(String url) {
        this.hdUrl = url;
        LogUtils.debug("AlbumPage", "mImageSize:" + imageSize);
        // A null or empty URL leaves fromFilesHost as an earlier call set it.
        if (!TextUtils.isEmpty(url)) {
            fromFilesHost = url.contains("cdn.example");
        }
        // Call setImageSize first, since imageSize is read here. Files-host images of unknown size
        // or over 204800 bytes get the thumbSuffix URL: imageSize 150000 keeps ldUrl equal to url,
        // while 0 or 500000 takes the suffixed one.
        if (fromFilesHost && (imageSize == 0 || imageSize > 200 * 1024)) {
            this.ldUrl = androidx.constraintlayout.core.a_2.b(url).append(thumbSuffix).toString();
        } else {
            ldUrl = url;
        }
        androidx.constraintlayout.widget.a_2.e(
                new StringBuilder("mHdImgURL:").append(this.hdUrl).append("--mLdImgURL:"), ldUrl,
                "AlbumPage");
    }

    public void setOverlayUrls(ArrayList<String> mOverlayUrls) {
        this.overlayUrls = mOverlayUrls;
    }

    /**
     * show false hides the whole tip and skips the rest; isLd true may offer the HD button, and
     * isLd false hides that button and shows sizeLayout.
     */
    public void updateSizeHint(int size, boolean show, boolean isLd) {
        if (show) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
            return;
        }
        if (isLd) {
            if (size == 0 || size >= 200 * 1024) {
                if (fromFilesHost) {
                    hdButton.setVisibility(View.VISIBLE);
                    // Size 0 passes 0 as the label argument; otherwise Formatter supplies a
                    // readable size string.
                    if (size == 0) {
                        hdButton.setText(activity.getResources().getString(
                                getSizeLabelResId(size), 0));
                    } else {
                        hdButton.setText(activity.getResources().getString(
                                getSizeLabelResId(size),
                                Formatter.formatFileSize(activity, size)));
                    }
                } else {
                    // Non-files-host images load at full quality already, so there is nothing to
                    // offer.
                    tipLayout.setVisibility(View.GONE);
                }
                sizeLayout.setVisibility(View.GONE);
            } else {
                // Images under 204800 bytes loaded their own URL, so the tip is hidden.
                tipLayout.setVisibility(View.GONE);
            }
        } else {
            hdButton.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The free-data label applies when vcard free data is on, and for a nonzero size only once it
     * reaches one whole megabyte.
     */
    private static int getSizeLabelResId(long size) {
        int res;
        if (size == 0) {
            res = SpaceVcardUtils.getInstance().isUseVcardFreeData() ? R.string.entertain_image_hd_label_free_0M : R.string.entertain_image_hd_label_0M;
        } else {
            // API 26 and up use 1000 per unit, as Formatter does there. On such a device 2500000
            // bytes truncates to 2 and may get the free label, while 900000 gives 0 and always the
            // plain one.
            int unit = Build.VERSION.SDK_INT >= 26 ? 1000 : 1024;
            long sizeMB = (long) (size / (float) unit / unit);
            res = SpaceVcardUtils.getInstance().isUseVcardFreeData() && sizeMB >= 1 ? R.string.entertain_image_hd_label_free_M : R.string.entertain_image_hd_label_M;
        }
        return res;
    }

    /**
     * Holds only the page; the key built from the view's hashCode lets detach remove the same
     * entry that attach added.
     */
    private static class AttachListener implements View.OnAttachStateChangeListener {
        final AlbumPage page;

        AttachListener(AlbumPage page) {
            this.page = page;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            SpaceVcardUtils.getInstance().addListener(
                    new AttachTask(this, "AlbumPage" + v.hashCode()), false);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            SpaceVcardUtils.getInstance().removeListener("AlbumPage" + v.hashCode());
        }
    }

    /**
     * Redraws the tip when vcard info changes: the low-res offer while HD is neither requested nor
     * cached, otherwise hidden.
     */
    private static class AttachTask extends SpaceVcardUtils.VcardInfoListener {
        final AttachListener listener;

        AttachTask(AttachListener listener, String tag) {
            super(tag);
            this.listener = listener;
        }

        @Override
        public void onInfoChanged() {
            if (!listener.page.hdRequested && !listener.page.hdCached) {
                listener.page.updateSizeHint(listener.page.imageSize, true, true);
            } else {
                listener.page.updateSizeHint(listener.page.imageSize, false, false);
            }
        }
    }

    private final class ImageLoadCallback implements LoadCallback {
        ImageLoadCallback() {
        }

        @Override
        public void onLoadCleared() {
        }

        @Override
        public void onLoadStarted() {
            retryButton.setVisibility(View.GONE);
            // thumbView stays disabled until a bitmap is shown.
            thumbView.setEnabled(false);
            hdButton.setVisibility(View.GONE);
            // A normal load shows the spinner and hides the tip; an HD load from the size button
            // shows the percentage layout starting at 0% instead.
            if (!hdRequested) {
                progressBar.setVisibility(View.VISIBLE);
                updateSizeHint(imageSize, false, false);
            } else {
                progressBar.setVisibility(View.GONE);
                if (percentVisible) {
                    updateSizeHint(imageSize, true, false);
                    percentText.setText("0%");
                }
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bmp) {
            photoView.setVisibility(View.VISIBLE);
            // Bitmaps of 120 MB or more are not displayed
            if (bmp != null && bmp.getAllocationByteCount() < 125829120) {
                photoView.setImageBitmap(bmp);
                thumbView.setEnabled(true);
                // Holds the last bitmap shown, low-res or HD alike; getHdBitmap returns it.
                hdBitmap = bmp;
            } else {
                photoView.setImageResource(R.drawable.big_pic_fail);
                thumbView.setEnabled(false);
            }
            progressBar.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            // After a low-res load the HD offer appears; after an HD or cached load the tip is
            // hidden.
            if (!hdRequested && !hdCached) {
                updateSizeHint(imageSize, true, true);
            } else {
                updateSizeHint(imageSize, false, false);
            }
            // Requested after each successful load; showImageOverlay builds the overlays at most
            // once.
            showImageOverlay(overlayUrls);
        }

        @Override
        public void onLoadFailed() {
            // Hides the photo, offers retry and hides the tip, so no HD offer shows over a failed
            // image.
            photoView.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            thumbView.setEnabled(false);
            updateSizeHint(imageSize, false, false);
        }
    }

    private final class ProgressCallback implements ProgressListener {
        ProgressCallback() {
        }

        @Override
        public void onProgress(int progress) {
            // Progress runs 0 to 100: 42 becomes 0.42, which the locale's percent format shows as
            // "42%" in English.
            progressBar.setMax(100);
            progressBar.setProgress(progress);
            if (percentVisible) {
                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                percentText.setText(
                        String.valueOf(numberFormat.format(progress / 100F)));
            }
        }
    }
}
