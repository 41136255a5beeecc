/*
 * Times one Glide image load, reports its outcome as a stats event, and can reload the same url
 * after failures. When retrying is on and fewer than three retries have run, onLoadFailed posts a
 * ResultTaskDispatcher to the main looper 300 ms later and claims the failure. retryLoad starts a
 * new request whose listener copies these settings with the retry count raised by one.
 * onResourceReady reports success and hands Drawable results to the optional DrawableCallback,
 * which every retry listener inherits.
 */
package app.image3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.amap.api.col._2sl.n3_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.vivo.space.fenlalin.result.ResultTaskDispatcher;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class GlideImageListener<R> implements RequestListener<R> {
    private Context context;
    private boolean logEnabled;
    /**
     * Set when the listener is built, so each retry listener times only its own attempt;
     * elapsedRealtime is unaffected by wall-clock changes.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    private String url;
    private RequestOptions requestOptions;
    private ImageView imageView;
    /**
     * Retries already made for this url. Starting from 0, failures retry at counts 0, 1 and 2, and
     * the listener at count 3 reports the final failure, so there are four attempts in all.
     */
    private int retryCount;
    private boolean retryOnFailure;
    private DrawableCallback callback;

    public interface DrawableCallback {
        void onDrawableReady(Drawable drawable);
    }

    public GlideImageListener(Context context, boolean logEnabled, boolean retryOnFailure, String url,
                              RequestOptions requestOptions, ImageView imageView, int retryCount, DrawableCallback callback) {
        this.context = context;
        this.logEnabled = logEnabled;
        this.retryOnFailure = retryOnFailure;
        this.url = url;
        this.requestOptions = requestOptions;
        this.imageView = imageView;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    /**
     * Reports the failed attempt with type "4" and the current count, then stops if the context is
     * null or is an Activity that is finishing or destroyed, so no request starts for a closed
     * screen.
     */
    public static void retryLoad(GlideImageListener listener, GlideException exception) {
        Context context = listener.context;
        if (context == null) return;

        String url = listener.url;
        if (exception != null) {
            String message = exception.getMessage();
            if (message != null && url != null) {
                int flag = NetImageLoader.NO_FLAG;
                NetImageLoader.reportLoadStatus(
                        SystemClock.elapsedRealtime() - listener.startTime,
                        url, message,
                        String.valueOf(listener.retryCount), "4"
                );
            }
        }

        Context currentContext = listener.context;
        if (currentContext == null) return;

        if (currentContext instanceof Activity) {
            Activity activity = (Activity) currentContext;
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }

        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url)
                .apply(listener.requestOptions);

        // The pre-increment also raises the old listener's count; for example, count 1 becomes 2
        // in both, and the new listener starts at 2.
        int count = ++listener.retryCount;
        ImageView imageView = listener.imageView;
        // The new listener keeps the same callback, so onDrawableReady is called when a retried
        // load succeeds.
        builder.listener(new GlideImageListener<>(
                        listener.context,
                        listener.logEnabled,
                        listener.retryOnFailure,
                        listener.url,
                        listener.requestOptions,
                        imageView,
                        count, listener.callback))
                .into(listener.imageView);
    }

    /**
     * Event sent only when logEnabled is set, built from the url, the failure message (empty
     * string on success) and the load time in milliseconds.
     */
    private static void reportLoadResult(long loadTime, String url, String failedMessage) {
        HashMap params = n3_2.a("imgUrl", url);
        androidx.constraintlayout.core.widgets.analyzer.a_2.b(1, "status", "failedMessage", failedMessage, params);
        params.put("loadTime", String.valueOf(loadTime));
        VivoDataReportUtils.reportDelayEvent("00028|077", params);
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<R> target, boolean isFirstResource) {
        // Only view targets are handled. Any other target returns false with no report and no
        // retry.
        if (!(target instanceof ViewTarget)) return false;

        boolean logEnabled = this.logEnabled;
        String url = this.url;
        long startTime = this.startTime;

        // With logging on, every failed attempt is reported here, including the ones that go on to
        // be retried.
        if (logEnabled && exception != null) {
            String message = exception.getMessage();
            if (message != null && url != null) {
                reportLoadResult(SystemClock.elapsedRealtime() - startTime, url, message);
            }
        }

        if (retryOnFailure) {
            // Retry up to three times with a short delay before reporting the final failure.
            if (retryCount < 3) {
                // Returning true tells Glide the failure is handled, so the target's error
                // drawable is not shown while a retry is pending.
                new Handler(Looper.getMainLooper()).postDelayed(new ResultTaskDispatcher(1, this, exception), 300);
                return true;
            }

            // Retries are used up: the final failure goes out with type "2" and the retry count,
            // for example "3" when the first load started at 0.
            if (exception != null) {
                String message = exception.getMessage();
                if (message != null && url != null) {
                    int flag = NetImageLoader.NO_FLAG;
                    NetImageLoader.reportLoadStatus(
                            SystemClock.elapsedRealtime() - startTime,
                            url, message,
                            String.valueOf(retryCount), "2"
                    );
                }
            }
        }
        // False lets Glide pass the failure on to the target, so the error drawable is shown.
        return false;
    }

    @Override
    public final boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // A model that is not a String, such as a Uri, is reported with an empty url.
            String safeUrl = "";
            if (model instanceof String) {
                safeUrl = (String) model;
            }

            boolean logEnabled = this.logEnabled;
            long startTime = this.startTime;

            if (logEnabled) {
                reportLoadResult(SystemClock.elapsedRealtime() - startTime, safeUrl, "");
            }

            // Unlike failures, success is reported even when logEnabled is off, with type "3" and
            // the retry count that got the image.
            int flag = NetImageLoader.NO_FLAG;
            NetImageLoader.reportLoadStatus(
                    SystemClock.elapsedRealtime() - startTime,
                    safeUrl, "",
                    String.valueOf(retryCount), "3"
            );

            // Only Drawable resources reach the callback; other resource types, such as a Bitmap,
            // are passed over.
            if (resource instanceof Drawable) {
                DrawableCallback callback = this.callback;
                if (callback != null) {
                    callback.onDrawableReady((Drawable) resource);
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
