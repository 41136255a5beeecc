package com.vivo.space.utils;

import com.vivo.space.jsonparser.data.NewProductData;

import java.util.Timer;

/**
 * The home new-product banner's countdown, shared by every bind of the banner: the remaining time
 * last shown, the base time of the running countdown and its timer. Once a countdown has run out
 * the banner shows its full end image on every later bind (isShowTotalImage).
 */
public final class ProductDownloadManager {
    private static final ProductDownloadManager INSTANCE = new ProductDownloadManager();

    private long lastCountDownTime;
    private boolean countingDown;
    private boolean countDownFlag;
    private long startTime;
    private long countDownMillis;
    private boolean showTotalImage;
    private NewProductData cachedProduct;
    private Timer timer;

    private ProductDownloadManager() {
    }

    public static ProductDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized long getLastCountDownTime() {
        return lastCountDownTime;
    }

    public synchronized void setLastCountDownTime(long lastCountDownTime) {
        this.lastCountDownTime = lastCountDownTime;
    }

    /** The running countdown's timer, made when first asked for after a cancel. */
    public synchronized Timer getTimer() {
        if (timer == null) {
            timer = new Timer("NewProductCountDown");
        }
        return timer;
    }

    public synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized boolean isCountingDown() {
        return countingDown;
    }

    public synchronized void setCountingDown(boolean countingDown) {
        this.countingDown = countingDown;
    }

    public synchronized boolean isCountDownFlag() {
        return countDownFlag;
    }

    public synchronized void setCountDownFlag(boolean countDownFlag) {
        this.countDownFlag = countDownFlag;
    }

    /** elapsedRealtime when the running countdown started; 0 when none runs. */
    public synchronized long getStartTime() {
        return startTime;
    }

    public synchronized void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The remaining time, in milliseconds, at getStartTime. */
    public synchronized long getCountDownSeconds() {
        return countDownMillis;
    }

    public synchronized void setCountDownSeconds(long countDownMillis) {
        this.countDownMillis = countDownMillis;
    }

    public synchronized boolean isShowTotalImage() {
        return showTotalImage;
    }

    public synchronized boolean hasCachedProduct() {
        return cachedProduct != null;
    }

    public synchronized NewProductData getCachedProduct() {
        return cachedProduct;
    }

    /**
     * The countdown ran out: its timer and state are dropped and the banner shows its full image
     * from now on.
     */
    public synchronized void reset() {
        cancelTimer();
        countingDown = false;
        countDownFlag = false;
        startTime = 0L;
        countDownMillis = 0L;
        lastCountDownTime = 0L;
        showTotalImage = true;
    }
}
