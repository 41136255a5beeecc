/*
 * Decides whether a loaded bitmap is heavier than the size it is shown at.
 * GlideImageRequestListener fixes the memory size, the decoded dimensions and the limits at
 * construction, and the target later supplies its own width and height through onSizeReady. When
 * any limit is exceeded, it reports an event with both sets of dimensions, the memory size and the
 * cached download size for the URL.
 */
package app.imagereport;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import l1.i;

import app.stats.VivoDataReportUtils;

/**
 * glide load callback,jurisdiction to bitmap store size
 *
 */
public final class BitmapSizeCheckCallback implements i {
    /**
     * Bitmap allocation in kilobytes; the caller divides bytes by 1024, and this is compared
     * against limitSize in the same unit.
     */
    public final float imageSize;

    public final int limitSize;

    public final int originWidth;

    /**
     * Multiplier on the reported size: a decoded side more than limitRatio times the matching
     * reported side counts as oversized.
     */
    public final int limitRatio;

    public final int originHeight;

    public final GlideImageRequestListener listener;

    public final String imageUrl;

    public final String entryName;

    public BitmapSizeCheckCallback(
            float imageSize,
            int limitSize,
            int originWidth,
            int limitRatio,
            int originHeight,
            GlideImageRequestListener listener,
            String imageUrl,
            String entryName
    ) {
        this.imageSize = imageSize;
        this.limitSize = limitSize;
        this.originWidth = originWidth;
        this.limitRatio = limitRatio;
        this.originHeight = originHeight;
        this.listener = listener;
        this.imageUrl = imageUrl;
        this.entryName = entryName;
    }

    @Override
    public void onSizeReady(int width, int height) {
        boolean overImageSize = imageSize > limitSize;
        // A non-positive reported size turns off that side's check, so unknown dimensions never
        // trigger a report. Example: with width 200 and ratio 5, an originWidth of 1200 exceeds
        // 1000 and reports, while 1000 does not.
        boolean overWidth = width > 0 && originWidth > width * limitRatio;
        boolean overHeight = height > 0 && originHeight > height * limitRatio;
        // if out limit config report
        if (overImageSize || overWidth || overHeight) {
            reportBitmapSizeEvent(
                    entryName, imageUrl,
                    width, height,
                    originWidth, originHeight,
                    imageSize
            );
        }
    }

    private void reportBitmapSizeEvent(
            String entryName, String imageUrl,
            int width, int height,
            int originWidth, int originHeight,
            float bitmapSize

    ) {
        // The shared cache may have no entry for this URL; a missing value is sent as 0.0.
        Float downloadSize = (Float) DownloadSizeCache.getSizeCache().get(imageUrl);
        HashMap<String, String> paramsMap = MapsKt.hashMapOf(
                TuplesKt.to("entryName", entryName),
                TuplesKt.to("imageurl", imageUrl),
                TuplesKt.to("width", String.valueOf(width)),
                TuplesKt.to("height", String.valueOf(height)),
                TuplesKt.to("image_origin_width", String.valueOf(originWidth)),
                TuplesKt.to("image_origin_height", String.valueOf(originHeight)),
                TuplesKt.to("size", String.valueOf(bitmapSize)),
                TuplesKt.to("downloadSize", String.valueOf(downloadSize != null ? downloadSize.floatValue() : 0.0F))
        );
        // Only reached when at least one of the three limits was crossed in onSizeReady.
        VivoDataReportUtils.reportImmediateEvent("00247|077", paramsMap);
    }
}
