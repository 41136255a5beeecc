package com.vivo.space.widget;

import android.os.SystemClock;

import com.vivo.space.utils.ProductDownloadManager;

import java.util.TimerTask;

/**
 * One tick of the new-product banner's countdown (every second on the shared timer): works out
 * the time left from the countdown's base and shows it on the banner's thread; at zero the banner
 * switches to its full image.
 */
final class CountDownTask extends TimerTask {
    private final NewProductItemView itemView;

    CountDownTask(NewProductItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        ProductDownloadManager manager = ProductDownloadManager.getInstance();
        final long left = manager.getCountDownSeconds() - (SystemClock.elapsedRealtime() - manager.getStartTime());
        itemView.post(() -> {
            if (left <= 0) {
                itemView.updateCountDown(0);
                NewProductItemView.showBannerImage(itemView);
            } else {
                itemView.updateCountDown(left);
            }
        });
        if (left <= 0) {
            cancel();
        }
    }
}
