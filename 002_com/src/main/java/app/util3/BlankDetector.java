/*
 * Captures a WebView into a bitmap and starts the blank-page check on it. Below API 35 it uses the
 * view's drawing cache. From API 35 on, or when the drawing-cache steps throw, it draws the view
 * into a new RGB_565 canvas. A non-null capture is wrapped, with the listener and the start time,
 * in a BlankDetectTask and submitted to RenreNiaThreadPool. A null capture ends the call with no
 * callback. BlankResult is the value object passed from the scan to the reporting tasks.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.web.AddressItemListener;

import app.pelvazo.RenreNiaThreadPool;

/**
 * WebView 截图并发起黑白屏检测
 */
public final class BlankDetector {

    /**
     * 发起黑白屏检测
     *
     * @param webView
     * webView
     * @param listener
     * callBack
     */
    public static void captureAndDetect(CommonWebView webView, AddressItemListener listener) {
        Bitmap bitmap = null;
        // This time is taken before capture and carried into BlankDetectTask, so every later cost
        // figure is measured from here.
        long startTime = System.currentTimeMillis();
        try {
            if (Build.VERSION.SDK_INT < 35) {
                H5Logger.logDebug("BlankDetect", "captureWebView use DrawingCache");
                webView.setDrawingCacheEnabled(true);
                webView.buildDrawingCache();
                bitmap = Bitmap.createBitmap(webView.getDrawingCache());
                webView.destroyDrawingCache();
                webView.setDrawingCacheEnabled(false);
            } else {
                bitmap = captureWithCanvas(webView);
            }
        } catch (Exception e) {
            // Any exception from the drawing-cache steps falls back to canvas capture, and that
            // fallback can itself return null.
            bitmap = captureWithCanvas(webView);
        }
        long endTime = System.currentTimeMillis();
        H5Logger.logDebug("BlankDetect", "doBlankDetect captureWebView cost " + (endTime - startTime));
        // Null here means the view had zero width or height, or canvas drawing failed. No task is
        // started and the listener is never called.
        if (bitmap == null) {
            return;
        }
        RenreNiaThreadPool.execute(new BlankDetectTask(bitmap, startTime, listener));
    }

    private static Bitmap captureWithCanvas(CommonWebView webView) {
        try {
            Bitmap bitmap = null;
            H5Logger.logDebug("BlankDetect", "captureWebView use Canvas");
            int width = webView.getWidth();
            int height = webView.getHeight();
            // A view with a zero size gives null here instead of reaching createBitmap.
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                webView.draw(canvas);
            }
            return bitmap;
        } catch (Exception e) {
            H5Logger.logExceptionError("BlankDetect", e);
            return null;
        }
    }

    // 静态内部类，用于存储白屏检测结果
    public static final class BlankResult {

        public int type;
        public float whiteRatio;
        public int colorCount;

        public BlankResult(float whiteRatio, int type, int colorCount) {
            this.type = type;
            this.whiteRatio = whiteRatio;
            this.colorCount = colorCount;
        }

        /**
         * This is the default result used when scanning fails: type 1, with -100 marking
         * whiteRatio and colorCount as not measured.
         */
        public BlankResult() {
            type = 1;
            whiteRatio = -100.0F;
            colorCount = -100;
        }
    }
}
