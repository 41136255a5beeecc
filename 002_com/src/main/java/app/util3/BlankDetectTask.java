/*
 * Runs as the Runnable that BlankDetector submits with a WebView screenshot. It shrinks the bitmap
 * to a quarter of each side, then counts the distinct pixel colors and the exact-white pixels, and
 * turns those counts into a BlankResult. The result is handed to AIModelAbTestHandler.execute.
 * When shrinking fails it sends an EmptyResultTask; otherwise it sends a ResultReportTask with the
 * computed result or the default one. startTime is set by the caller before capture, so each
 * logged cost is a running total since capture began, not the time of one step.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.vivo.space.web.AddressItemListener;

import app.util3.BlankDetector.BlankResult;
import app.pelvazo.AIModelAbTestHandler;

import java.util.HashSet;

/**
 * 缩放截图并统计像素，判断页面是否白屏
 */
public final class BlankDetectTask implements Runnable {
    public final Bitmap bitmap;
    public final long startTime;
    public final AddressItemListener callback;

    public BlankDetectTask(final Bitmap bitmap, final long startTime, final AddressItemListener callback) {
        this.bitmap = bitmap;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bitmap zoomBitmap = null;
        // 缩放图片
        try {
            final int width = this.bitmap.getWidth();
            final int height = this.bitmap.getHeight();
            // A quarter scale cuts the pixel count sixteenfold. For example, 1080x2400 becomes
            // 270x600 = 162000 pixels for the scan below.
            final float scaleRatio = 0.25F;
            final Matrix matrix = new Matrix();
            matrix.postScale(scaleRatio, scaleRatio, 0.0F, 0.0F);
            // A source narrower or shorter than 4 px gives a zero dimension here. createBitmap
            // then throws, and the catch sends control down the empty-result path.
            zoomBitmap = Bitmap.createBitmap(
                    (int) (width * scaleRatio),
                    (int) (height * scaleRatio),
                    Bitmap.Config.RGB_565
            );
            final Canvas canvas = new Canvas(zoomBitmap);
            canvas.drawBitmap(this.bitmap, matrix, new Paint());
        } catch (final Exception e) {
            H5Logger.logExceptionError("BlankDetect", e);
            zoomBitmap = null;
        }
        // The elapsed time is measured from the caller's startTime, so it includes capture as well
        // as scaling.
        final long secondCheckpointStamp = System.currentTimeMillis();
        H5Logger.logDebug("BlankDetect",
                "doBlankDetect zoomBitmap cost " + (secondCheckpointStamp - startTime));

        // 缩放失败，直接反馈默认结果
        if (zoomBitmap == null) {
            AIModelAbTestHandler.execute(new EmptyResultTask(callback, startTime));
            return;
        }

        // 进行黑屏白屏检测
        BlankResult blankInfo = null;
        try {
            final int width = zoomBitmap.getWidth();
            final int height = zoomBitmap.getHeight();
            final HashSet<Integer> colorValue = new HashSet<>();
            int whitePointNum = 0;
            // Each pixel is read once. The set collects distinct packed color ints, and the
            // counter counts only pixels exactly equal to Color.WHITE, so near-white shades are
            // not counted.
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    final int pixelValue = zoomBitmap.getPixel(i, j);
                    colorValue.add(pixelValue);
                    if (pixelValue == Color.WHITE) whitePointNum++;
                }
            }
            final int colorCount = colorValue.size();
            // This is a percentage, not a fraction. With 155000 white pixels out of 162000 the
            // ratio is about 95.68, which passes the 95 threshold below.
            final float whiteRatio = whitePointNum * 100.0f / (width * height);
            // 颜色单一或白点占比不低于 95% 视为白屏
            if (colorCount <= 1) {
                blankInfo = new BlankResult(whiteRatio, 2, colorCount);
            } else if (whiteRatio >= 95.0F) {
                blankInfo = new BlankResult(whiteRatio, 2, colorCount);
            } else {
                // Type 3 is the outcome for a page with at least two colors and less than 95%
                // exact white.
                blankInfo = new BlankResult(whiteRatio, 3, colorCount);
            }
        } catch (final Exception e) {
            H5Logger.logExceptionError("BlankDetect", e);
        }
        // If the scan throws, the no-arg BlankResult is reported instead, still through
        // ResultReportTask.
        if (blankInfo == null) {
            blankInfo = new BlankResult();
        }
        final long thirdCheckpointStamp = System.currentTimeMillis();
        H5Logger.logDebug("BlankDetect", "doBlankDetect isBlank cost " + (thirdCheckpointStamp - startTime));
        AIModelAbTestHandler.execute(new ResultReportTask(callback, blankInfo, startTime));
    }
}
