/*
 * Image-load callback for LogoActivity: whether the load succeeds or fails, it first clears every
 * pending callback and message on the activity's main handler, so nothing queued there runs after
 * this decision, then leaves the logo screen.
 */
package com.vivo.space.ui;

import android.graphics.Bitmap;

import com.vivo.space.jsonparser.data.StartPageData;

import app.image.LoadCallback;

final class LogoImageCallback implements LoadCallback {
    final LogoActivity activity;
    final StartPageData startPageData;

    LogoImageCallback(LogoActivity activity, StartPageData startPageData) {
        this.activity = activity;
        this.startPageData = startPageData;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        LogoActivity activity = this.activity;
        if (LogoActivity.getMainHandler(activity) != null) {
            LogoActivity.getMainHandler(activity).removeCallbacksAndMessages(null);
        }
        // A null bitmap still enters home, but passes null instead of the start page data.
        LogoActivity.enterHomeWithAdv(activity, bitmap != null ? this.startPageData : null);
    }

    @Override
    public final void onLoadFailed() {
        LogoActivity activity = this.activity;
        if (LogoActivity.getMainHandler(activity) != null) {
            LogoActivity.getMainHandler(activity).removeCallbacksAndMessages(null);
        }
        LogoActivity.enterHomeFromLogo(activity);
    }
}
