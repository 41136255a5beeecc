/*
 * Downloads one image into Glide's file cache ahead of use, and only over Wi-Fi. It blocks the
 * running thread until the download finishes or fails. It logs the start, the outcome and the
 * elapsed milliseconds, then clears the target.
 */
package com.vivo.space.forum.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.File;

import com.bumptech.glide.load.model.GlideUrl;
import app.obveto.NetConnectUtil;

/**
 * 图片预加载线程
 */
public final class ImagePreloadTask implements Runnable {
    public final String url;

    public ImagePreloadTask(final String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        // When the device is not on Wi-Fi, the task returns at once without logging anything.
        if (NetConnectUtil.isWifi(BaseApplication.getInstance())) {
            final long currentTimeMillis = System.currentTimeMillis();
            final String imageUrl = this.url;
            LogUtils.verbose("LimitImagePreloader", "url:" + imageUrl + " start preDownloadImage");
            final RequestBuilder<File> load = Glide.with(BaseApplication.getInstance()).asFile().load(new GlideUrl(imageUrl));
            final FutureTarget<File> submit = load.submit();
            try {
                try {
                    // get() blocks until the file is ready, so run() must not be called on the
                    // main thread.
                    submit.get();
                    LogUtils.verbose("LimitImagePreloader", "url:" + imageUrl + " preDownloadImage success");
                } catch (Exception ex) {
                    // A failed download is logged, and the timing log and clear below still run.
                    LogUtils.errorWithThrowable("LimitImagePreloader", "preDownloadImage failed", ex);
                }
            } finally {
                LogUtils.verbose("LimitImagePreloader", "url:" + imageUrl + "  preDownloadImage takes " + (System.currentTimeMillis() - currentTimeMillis));
                // Clearing the future target releases the request; it sits in finally, so it
                // happens after a failure too.
                Glide.with(BaseApplication.getInstance()).clear(submit);
            }
        }
    }
}
