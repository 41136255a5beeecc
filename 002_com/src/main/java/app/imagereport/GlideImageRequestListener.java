/*
 * Turns Glide load outcomes into analytics events. On failure it reports the view's resource entry
 * name, the model, the exception message and the first cause's message. On success, unless a
 * cached preference turns it off, it measures the loaded bitmap and registers a
 * BitmapSizeCheckCallback on the target, which compares that bitmap with the displayed size once
 * that size is known. Both callbacks return false.
 */
package app.imagereport;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;

import java.util.HashMap;

import l1.j;
import l1.k_2;

import app.stats.VivoDataReportUtils;

/**
 * glide load callback,jurisdiction to bitmap store size
 *
 */
public final class GlideImageRequestListener<R> implements RequestListener<R> {

    @Override
    public boolean a(GlideException exception, Object model, j target) {
        // Only failures whose target is a k_2 and that carry an exception are reported, since the
        // entry name comes from that target's view; all others are dropped silently.
        if (target instanceof k_2 && exception != null) {
            HashMap<String, String> paramsMap = new HashMap<>();
            k_2 viewTarget = (k_2) target;
            paramsMap.put("entryName", GlideImageRequestListener.resourceName(viewTarget));
            // Non-String models are reported through toString and a null model as an empty string;
            // the success path keeps only String models as the URL.
            String modelText = model != null ? model.toString() : null;
            paramsMap.put("imageurl", modelText != null ? modelText : "");
            String message = exception.getMessage();
            paramsMap.put("keyMsg", message == null ? "" : message);
            // Only the first cause is kept, and a failure with no causes sends no causeMsg key at
            // all.
            if (exception.getCauses() != null && !exception.getCauses().isEmpty()) {
                String causeMessage = exception.getCauses().get(0).getMessage();
                paramsMap.put("causeMsg", causeMessage != null ? causeMessage : "");
            }
            VivoDataReportUtils.reportImmediateEvent("00180|077", paramsMap);
        }
        // Returning false leaves the failure to Glide's normal handling.
        return false;
    }

    @Override
    public boolean h(R resource, Object model, j target) {
        // The flag defaults to true, so measuring runs unless the preference is stored as false.
        if (!CachePreferences.getInstance()
                .getBoolean("space_cc_glide_bitmap_detect_flag", true)) {
            return false;
        }
        try {
            k_2 viewTarget = target instanceof k_2 ? (k_2) target : null;
            String entryName = viewTarget != null ? resourceName(viewTarget) : "";
            String imageUrl = "";
            if (model instanceof String) {
                imageUrl = (String) model;
            }
            Bitmap bitmap = null;
            if (resource instanceof Bitmap) {
                bitmap = (Bitmap) resource;
            }
            // Any other resource type leaves bitmap null, so width, height and size stay 0 and
            // none of the checks can fire.
            if (resource instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                bitmap = bitmapDrawable.getBitmap();
            }
            int width = bitmap != null ? bitmap.getWidth() : 0;
            int height = bitmap != null ? bitmap.getHeight() : 0;
            float size = 0;
            // size
            if (bitmap != null) {
                size = bitmap.getAllocationByteCount();
            }
            // Bytes become kilobytes to match the limit: a 1080x1920 ARGB_8888 bitmap of 8,294,400
            // bytes gives 8100.0, under the default limit of 25600.
            float bitmapSize = size / 1024;
            int limitSize = CachePreferences.getInstance().getInt("space_cc_glide_bitmap_limit_size", 25600);
            // With the default ratio 5, a decoded side more than five times the displayed side is
            // reported.
            int limitRatio = CachePreferences.getInstance().getInt("space_cc_glide_bitmap_limit_wh_ratio", 5);
            // The check is handed to the target's size callback, which supplies the displayed
            // width and height; the callback keeps this listener, the URL and the entry name for
            // its report.
            if (target != null) {
                target.f(
                        new BitmapSizeCheckCallback(bitmapSize, limitSize,
                                width, limitRatio, height,
                                this, imageUrl, entryName)
                );
            }
        } catch (Exception e) {
            // Any error while measuring is logged and swallowed, so the load still returns false.
            android.support.v4.media.f_2.c("GlideImageRequestListener bitmapDetect err = ", e.getMessage(),
                    "GlideImageRequestListener");
        }
        return false;
    }

    private static String resourceName(k_2 viewTarget) {
        String entryName;
        try {
            // The view's id is turned back into its resource entry name; any failure in that
            // lookup reports the literal NotFoundException instead.
            entryName = BaseApplication.getInstance().getResources()
                    .getResourceEntryName(viewTarget.a().getId());
        } catch (Exception e) {
            entryName = "NotFoundException";
        }
        return entryName;
    }
}
