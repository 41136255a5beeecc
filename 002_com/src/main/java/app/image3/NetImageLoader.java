/*
 * Static entry points for loading network images through one shared ImageLoadHelper. Each display
 * method first skips the request when the context is an Activity that is finishing or destroyed,
 * then delegates. Any exception thrown while the request is built is turned into a log line plus a
 * basic-function report naming the url, the view's resource name and the activity class. A map of
 * RequestOptions presets keyed by DownloadBaseOption constants is built once in the static
 * initializer and exposed through getOptions. reportLoadStatus is shared with GlideImageListener
 * for load timing and outcome events.
 */
package app.image3;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.c_2;

import com.amap.api.col._2sl.n3_2;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.utils.BlurTransformation;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.recommend.RecommendUtils;

import java.util.HashMap;

import app.image.GlideOptionKey;
import app.image.LoadCallback;
import app.image.ProgressListener;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;
import image.glide.DefaultRequestOptions;

public final class NetImageLoader {
    public static final int NO_FLAG;
    /**
     * The single helper that every display method delegates to, created once when the class loads.
     */
    private static ImageLoadHelper imageLoader;
    /**
     * Holds six presets. getOptions returns this HashMap itself, so callers share it and any
     * change they make is seen by every later reader.
     */
    private static HashMap<GlideOptionKey, RequestOptions> requestOptionsMap;

    static {
        NO_FLAG = 0;
        imageLoader = new ImageLoadHelper();
        requestOptionsMap = new HashMap<>();
        // The presets differ only in their drawables: MAIN_OPTIONS_NORMAL gets the default-radius
        // placeholder and error, NO_CENTER_CROP gets a DefaultRequestOptions with the default
        // error, OLNY_ERROR gets only the default error, DARK gets the dark placeholder and error,
        // and DARK_OLNY_ERROR gets only the dark error.
        RequestOptions disableWithError = ((RequestOptions) c_2.a()).error(R.drawable.space_lib_image_default_radius);
        RequestOptions disableWithError2 = ((RequestOptions) c_2.a()).error(R.drawable.space_lib_image_dark_radius);
        RequestOptions errorWithCircle = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_image_default_radius).error(R.drawable.space_lib_image_default_radius);
        RequestOptions noCenterCrop = new DefaultRequestOptions().error(R.drawable.space_lib_image_default_radius);
        RequestOptions placeWithError = ((RequestOptions) c_2.a()).placeholder(R.drawable.space_lib_image_dark_radius).error(R.drawable.space_lib_image_dark_radius);
        // The MAIN_OPTIONS_TOUMING preset adds no placeholder or error drawable.
        RequestOptions error = (RequestOptions) c_2.a();
        requestOptionsMap.put(DownloadBaseOption.MAIN_OPTIONS_NORMAL, errorWithCircle);
        requestOptionsMap.put(DownloadBaseOption.MAIN_OPTIONS_NORMAL_NO_CENTER_CROP, noCenterCrop);
        requestOptionsMap.put(DownloadBaseOption.MAIN_OPTIONS_NORMAL_OLNY_ERROR, disableWithError);
        requestOptionsMap.put(DownloadBaseOption.MAIN_OPTIONS_NORMAL_DARK, placeWithError);
        requestOptionsMap.put(DownloadBaseOption.MAIN_OPTIONS_NORMAL_DARK_OLNY_ERROR, disableWithError2);
        requestOptionsMap.put(DownloadBaseOption.MAIN_OPTIONS_TOUMING, error);
    }

    /**
     * True only for an Activity that is finishing or destroyed. Application or service contexts
     * always pass, and so does null, because instanceof is false for null.
     */
    private static boolean isContextInvalid(Context context) {
        return (context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static void display(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        // Exceptions thrown while building or starting the request are caught, so callers never
        // see them. Failures after the load starts reach Glide listeners instead.
        try {
            imageLoader.loadCenterCropImage(context, imageView, str);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, imageView, context);
        }
    }

    public static void displayWithOption(Context context, String str, ImageView imageView, DownloadBaseOption downloadBaseOption, int i) {
        if (isContextInvalid(context)) {
            return;
        }
        try {
            imageLoader.loadImageWithBaseOption(context, str, imageView, downloadBaseOption, i);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, imageView, context);
        }
    }

    public static void displayWithCallback(Context context, String str, ImageView imageView, DownloadOption downloadOption) {
        // Preload requests skip the context check, so they start even while the activity is
        // finishing.
        if (!downloadOption.isPreload() && isContextInvalid(context)) {
            return;
        }
        try {
            imageLoader.loadWithOptions(context, str, imageView, downloadOption, null, null);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, imageView, context);
        }
    }

    public static void displayWithRequest(Context context, String str, ImageView imageView, DownloadOption downloadOption, RequestListener listener) {
        if (isContextInvalid(context)) {
            return;
        }
        try {
            // Every DownloadOption field is unpacked positionally. The caller's listener goes in
            // the slot displayFull uses for its image listener, and the two callback slots before
            // it are null.
            imageLoader.loadImageInternal(context, str, downloadOption.getDrawableRes(), imageView, downloadOption.getLoadingImage(), downloadOption.getFailImage(), downloadOption.getClipStyle(), downloadOption.getRadio(), downloadOption.getPriority(), downloadOption.isReport(), downloadOption.isRetry(), downloadOption.getCacheLogic(), downloadOption.getWidth(), downloadOption.getHeight(), null, null, listener, false, false);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, imageView, context);
        }
    }

    public static void preload(Context context, String str, DownloadOption downloadOption, LoadCallback loadCallback, ProgressListener progressListener) {
        if (isContextInvalid(context)) {
            return;
        }
        try {
            // A null view means the image is fetched without being shown; on failure the report's
            // view-name field stays empty.
            imageLoader.loadWithOptions(context, str, null, downloadOption, loadCallback, progressListener);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, null, context);
        }
    }

    /**
     * Loads url into the cache only (no view), reporting to loadCallback, which may be null.
     */
    public static void preloadImageWithCallBack(Context context, String str, LoadCallback loadCallback, DownloadOption downloadOption) {
        preload(context, str, downloadOption, loadCallback, null);
    }

    /**
     * Loads url into imageView with the placeholder drawable; every other argument of displayFull
     * keeps its default.
     */
    public static void loadImage(Context context, String url, Integer placeholder, ImageView imageView) {
        // Mask 262128 sets the bit values 16 through 131072, so only the placeholder and view are
        // kept. Sizes become -1, priority becomes NORMAL, the cache becomes AUTOMATIC, and the
        // callbacks become null.
        displayFull(context, url, placeholder, imageView, 0, 0, null, null, 0, 0, null, null, false, 262128);
    }

    /**
     * Loads url into imageView at the given override size (Integer.MIN_VALUE keeps the original
     * size); every other argument keeps its default.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int overrideWidth, int overrideHeight) {
        // Mask 249844 lacks the bits 8, 4096 and 8192, so the view and both override sizes are
        // kept. The placeholder is forced to null, and everything else takes its default.
        displayFull(context, url, null, imageView, 0, 0, null, null, overrideWidth, overrideHeight, null, null, false, 249844);
    }

    // Bits set in i5 replace the matching arguments with their default values.
    public static void displayFull(Context context, String str, Integer num, ImageView imageView, int i, int i2, Priority priority, DiskCacheStrategy cacheStrategy, int i3, int i4, LoadCallback loadCallback, FloatingWindowManager.ImageListener imageListener, boolean z, int i5) {
        Integer num2;
        ImageView imageView2;
        int i6;
        int i7;
        Priority priority2;
        DiskCacheStrategy cacheStrategy2;
        int i8;
        int i9;
        LoadCallback loadCallback2;
        RequestListener listener2;
        boolean z2;
        // Bit 4 clears the placeholder, 8 the view, and 16 and 32 set i and i2 to -1. Bit 256
        // gives NORMAL priority, 2048 AUTOMATIC caching, and 4096 and 8192 set i3 and i4 to -1.
        // Bit 16384 clears loadCallback, 65536 the listener, and 131072 sets z to false. The bits
        // 1, 2, 64, 128, 512, 1024 and 32768 are not read.
        if ((i5 & 4) != 0) {
            num2 = null;
        } else {
            num2 = num;
        }
        if ((i5 & 8) != 0) {
            imageView2 = null;
        } else {
            imageView2 = imageView;
        }
        if ((i5 & 16) != 0) {
            i6 = -1;
        } else {
            i6 = i;
        }
        if ((i5 & 32) != 0) {
            i7 = -1;
        } else {
            i7 = i2;
        }
        // The downsample strategy is fixed at NONE whatever the mask holds.
        DownsampleStrategy downsampleStrategy = DownsampleStrategy.NONE;
        if ((i5 & 256) != 0) {
            priority2 = Priority.NORMAL;
        } else {
            priority2 = priority;
        }
        if ((i5 & 2048) != 0) {
            cacheStrategy2 = DiskCacheStrategy.AUTOMATIC;
        } else {
            cacheStrategy2 = cacheStrategy;
        }
        if ((i5 & 4096) != 0) {
            i8 = -1;
        } else {
            i8 = i3;
        }
        if ((i5 & 8192) != 0) {
            i9 = -1;
        } else {
            i9 = i4;
        }
        if ((i5 & 16384) != 0) {
            loadCallback2 = null;
        } else {
            loadCallback2 = loadCallback;
        }
        if ((i5 & 65536) != 0) {
            listener2 = null;
        } else {
            listener2 = imageListener;
        }
        if ((i5 & 131072) != 0) {
            z2 = false;
        } else {
            z2 = z;
        }
        if (isContextInvalid(context)) {
            return;
        }
        try {
            // i6 and i7 go where displayWithRequest passes the loading and fail images, and the
            // downsample strategy where it passes the clip style. The slots it fills from radio,
            // isReport and isRetry get 0, false and false, and i8 and i9 take the width and height
            // slots.
            imageLoader.loadImageInternal(context, str, num2, imageView2, i6, i7, downsampleStrategy, 0, priority2, false, false, cacheStrategy2, i8, i9, loadCallback2, null, listener2, z2, false);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, imageView2, context);
        }
    }

    public static void displayInView(Context context, String str, AppCompatImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }
        try {
            imageLoader.loadImageToTarget(context, str, imageView);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, imageView, context);
        }
    }

    /**
     * The forum activity serves both as the context to check and as the context for the load.
     */
    public static void displayForum(ForumBaseActivity forumBaseActivity, String str, SpaceImageView spaceImageView, BlurTransformation blurTransformation) {
        if (isContextInvalid(forumBaseActivity)) {
            return;
        }
        try {
            imageLoader.loadTransformedImage(forumBaseActivity, str, spaceImageView, blurTransformation);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "displayImage-----error = ", e);
            reportException(e, str, spaceImageView, forumBaseActivity);
        }
    }

    public static HashMap getOptions() {
        return requestOptionsMap;
    }

    /**
     * The view's id is turned into its resource entry name. A view with no id, or an id missing
     * from the app resources, throws inside the inner try and leaves the name empty. The outer try
     * keeps a reporting failure from escaping the display method's catch block.
     */
    private static void reportException(Exception exc, String str, ImageView imageView, Context context) {
        try {
            String str2 = "";
            if (imageView != null) {
                try {
                    str2 = BaseApplication.getInstance().getResources().getResourceEntryName(imageView.getId());
                } catch (Exception unused) {
                }
            }
            BasicFunctionReportParams basicFunctionReportParams = new BasicFunctionReportParams("glide", "preLoadGif_exception");
            basicFunctionReportParams.setSubName("glide_image");
            basicFunctionReportParams.setExtraMessage(exc.getMessage());
            basicFunctionReportParams.setExtraMessageTwo(str);
            basicFunctionReportParams.setExtraMessageThree(str2);
            if (context instanceof Activity) {
                // Only an Activity context adds its simple class name; other contexts leave the
                // fourth message unset.
                basicFunctionReportParams.setExtraMessageFour(((Activity) context).getClass().getSimpleName());
            }
            BaseReporter.reportBasicFunctionData(basicFunctionReportParams);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NetImageDownloadTools", "reportException preLoadGif-----error = ", e);
        }
    }

    /**
     * Sends delayed event 00028|077 built from the url, a type code, the failure message (empty on
     * success), the try count and the load time in milliseconds. GlideImageListener passes "4" for
     * an attempt about to be retried, "2" for the final failure and "3" for success.
     */
    public static void reportLoadStatus(long j, String str, String str2, String str3, String str4) {
        HashMap params = n3_2.a("imgUrl", str);
        androidx.constraintlayout.core.widgets.analyzer.a_2.b(2, "status", "type", str4, params);
        params.put("failedMessage", str2);
        params.put("tryTimes", str3);
        params.put("loadTime", String.valueOf(j));
        VivoDataReportUtils.reportDelayEvent("00028|077", params);
    }
}
