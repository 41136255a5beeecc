/*
 * Validates a context, view and URL before handing a forum image load either to a shared
 * ImageLoaderHelper or straight to Glide. Each display method first drops calls with missing
 * arguments and logs a warning, then skips a context that is a finishing or destroyed Activity,
 * then starts the load inside a try block. Any exception thrown while starting a load goes to
 * reportPreloadGifException, which sends a basic-function report only for Activity contexts. The
 * helper is created lazily by getLoader and kept on the instance, so option sets added through
 * setHeaders are held by the same helper the display methods use.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.HashMap;

import image.glide.ImageLoaderHelper;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

public final class ForumImageLoader {
    /**
     * Supplies the instance returned by getInstance; its create() builds a new ForumImageLoader
     * whenever the holder needs one.
     */
    private static ResettableLazy<ForumImageLoader> instanceHolder =
        new ResettableLazy<ForumImageLoader>() {
            @Override
            protected ForumImageLoader create() {
                return new ForumImageLoader();
            }
        };
    /**
     * Created on the first getLoader call and reused afterwards; only the helper-based display
     * methods actually load through it.
     */
    private ImageLoaderHelper loader;

    /**
     * Returns true only for an Activity that is finishing or destroyed. Any other Context, such as
     * the application context, counts as alive, so loads with it always proceed.
     */
    private static Boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Callers share this instance, and its helper, for as long as the holder keeps returning the
     * same object.
     */
    public static ForumImageLoader getInstance() {
        return instanceHolder.get();
    }

    /**
     * Registers option sets, by key, with the single helper returned by getLoader(), which every
     * display method of this instance shares.
     */
    public void setHeaders(HashMap<GlideOptionKey, RequestOptions> headers) {
        getLoader().addRequestOptions(headers);
    }

    @Deprecated
    public void displayImage(
        Context context,
        String uri,
        ImageView imageView,
        GlideOptionKey option
    ) {
        // Unlike several sibling methods, an empty URL is rejected here as well as a null view or
        // context; the warning logs all three values so the missing one can be seen.
        if (TextUtils.isEmpty(uri) || imageView == null || context == null) {
            LogUtils.warn(
                "VivoImageLoader",
                "something null url = " + uri + " imageView = " + imageView + " context = " + context);
            return;
        }
        // A load into a finishing or destroyed Activity is skipped without any log.
        if (isActivityDestroyed(context)) {
            return;
        }
        // Exceptions thrown while starting the load are reported, not rethrown, so they do not
        // reach the caller.
        try {
            getLoader().loadBitmap(context, uri, imageView, option);
        } catch (Exception e) {
            reportPreloadGifException(e, uri, imageView, context);
        }
    }

    /**
     * Creates the helper on first use; later calls return the same object, together with any
     * option sets already registered on it.
     */
    public ImageLoaderHelper getLoader() {
        if (this.loader == null) {
            this.loader = new ImageLoaderHelper();
        }
        return this.loader;
    }

    @Deprecated
    public void displayImageWithOptions(
        Context context,
        String uri,
        ImageView imageView,
        GlideOptionKey option,
        RequestListener requestListener
    ) {
        // Only the view and context are checked here; a null or empty uri is passed on to the
        // helper as given.
        if (imageView == null || context == null) {
            LogUtils.warn("VivoImageLoader", " imageView = " + imageView + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            getLoader().loadGifWithListener(context, uri, imageView, option, requestListener);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getStackTrace());
            reportPreloadGifException(e, uri, imageView, context);
        }
    }

    @Deprecated
    public void displayGif(
        Context context,
        String url,
        ImageView view,
        RequestOptions options
    ) {
        // The URL is not checked; Glide receives it exactly as passed.
        if (view == null || context == null) {
            LogUtils.warn("VivoImageLoader", " imageView = " + view + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            ImageLoaderHelper loader = getLoader();
            // Bypasses the helper: Glide is bound to the context, set to decode a GIF, and the
            // caller's options are applied before into() sets the target and starts the request.
            RequestManager manager = Glide.with(context);
            RequestBuilder<GifDrawable> builder = manager.asGif();
            builder = builder.load(url);
            builder = builder.apply(options);
            builder.into(view);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getStackTrace());
            reportPreloadGifException(e, url, view, context);
        }
    }

    @Deprecated
    public void displayImageWithSize(
        Context context,
        String uri,
        GlideOptionKey option,
        LoadCallback callback,
        int width, int height
    ) {
        // No view is involved, so only the URL and context are required; the size and callback go
        // to the helper unchanged.
        if (TextUtils.isEmpty(uri) || context == null) {
            LogUtils.warn("VivoImageLoader", "something null url = " + uri + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            getLoader().loadBitmapResized(context, uri, option, callback, width, height);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getStackTrace());
            // With no view, the report's resource entry name stays empty.
            reportPreloadGifException(e, uri, null, context);
        }
    }

    @Deprecated
    public void displayImageView(
        Context context,
        String uri,
        ImageView imageView,
        GlideOptionKey option
    ) {
        // The URL is not checked here; only a missing view or context ends the call.
        if (imageView == null || context == null) {
            LogUtils.warn("VivoImageLoader", " imageView = " + imageView + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            getLoader().loadGif(context, uri, imageView, option);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getStackTrace());
            reportPreloadGifException(e, uri, imageView, context);
        }
    }

    /**
     * 以 bitmap 加载，占位图和错误图使用同一张默认图
     */
    @Deprecated
    public void displayBitmapWithPlaceholder(
        Context context,
        ImageView iv,
        String url
    ) {
        if (TextUtils.isEmpty(url) || iv == null || context == null) {
            LogUtils.warn(
                "VivoImageLoader",
                "something null url = " + url + " imageView = " + iv + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            int resId = R.drawable.space_lib_image_common_holder_image_second;
            ImageLoaderHelper loader = getLoader();
            RequestManager manager = Glide.with(context);
            RequestBuilder<Bitmap> builder = manager.asBitmap();
            builder = builder.load(url);
            // A fresh RequestOptions is built on each call, and every result of placeholder() and
            // error() is reassigned before being applied.
            RequestOptions options = new RequestOptions();
            options = options.placeholder(resId);
            options = options.error(resId);
            builder = builder.apply(options);
            builder.into(iv);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getMessage());
            reportPreloadGifException(e, url, iv, context);
        }
    }

    @Deprecated
    public void displayBitmap(
        Context context,
        String url,
        ImageView iv,
        RequestOptions options
    ) {
        if (TextUtils.isEmpty(url) || iv == null || context == null) {
            LogUtils.warn(
                "VivoImageLoader",
                "something null url = " + url + " imageView = " + iv + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            ImageLoaderHelper loader = getLoader();
            RequestManager manager = Glide.with(context);
            RequestBuilder<Bitmap> builder = manager.asBitmap();
            builder = builder.load(url);
            // No default placeholder is added here; only the caller's options are applied.
            builder = builder.apply(options);
            builder.into(iv);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getMessage());
            reportPreloadGifException(e, url, iv, context);
        }
    }

    /**
     * 使用指定的 ForumGlideOption 加载图片，结果通过 loadCallback 回调
     */
    @Deprecated
    public void displayImageWithGlideOption(
        Context context,
        String uri,
        ImageView imageView,
        ForumGlideOption.OPTION glideOption,
        LoadCallback loadCallback
    ) {
        // The view is not checked and may be null; the helper gets it together with the
        // ForumGlideOption and the callback.
        if (TextUtils.isEmpty(uri) || context == null) {
            LogUtils.warn("VivoImageLoader", "something null url = " + uri + " context = " + context);
            return;
        }
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            getLoader().loadBitmapWithCallback(context, uri, imageView, glideOption, loadCallback);
        } catch (Exception e) {
            LogUtils.warn("VivoImageLoader", "-displayImage-----e = " + e.getStackTrace());
            reportPreloadGifException(e, uri, imageView, context);
        }
    }

    /**
     * 上报 preLoadGif 异常
     */
    @Deprecated
    private static void reportPreloadGifException(Exception e, String uri, ImageView imageView, Context context) {
        try {
            // Nothing is reported for non-Activity contexts, or while reporting is suppressed.
            if (!(context instanceof Activity)) {
                return;
            }
            if (VivoDataReportUtils.isReportSuppressed()) {
                return;
            }
            // Stays empty when there is no view or its id cannot be resolved; for example, a view
            // without an id makes getResourceEntryName throw, and that exception is swallowed
            // here.
            String resourceEntryName = "";
            if (imageView != null) {
                try {
                    resourceEntryName = BaseApplication.getInstance().getResources().getResourceEntryName(imageView.getId());
                } catch (Exception ignored) {
                }
            }
            // Every report uses the same category, event and sub name; the extra fields carry, in
            // order, the exception message, the URL, the view's resource entry name and the
            // Activity's simple class name.
            BasicFunctionReportParams params = new BasicFunctionReportParams("glide",
                "preLoadGif_exception");
            params.setSubName("glide_image");
            params.setExtraMessage(e.getMessage());
            params.setExtraMessageTwo(uri);
            params.setExtraMessageThree(resourceEntryName);
            if (context instanceof Activity) {
                params.setExtraMessageFour(context.getClass().getSimpleName());
            }
            BaseReporter.reportBasicFunctionData(params);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("VivoImageLoader", "reportException preLoadGif-----error = ", ex);
        }
    }
}
