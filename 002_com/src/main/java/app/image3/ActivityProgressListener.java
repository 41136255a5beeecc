/*
 * Adapts a ProgressCallback to a ProgressListener by posting each progress value to the UI thread;
 * the context must be an Activity, or the cast in onProgress throws ClassCastException.
 */
package app.image3;

import android.app.Activity;
import android.content.Context;

import app.image.ProgressListener;
import app.progress.ProgressCallback;

public final class ActivityProgressListener implements ProgressCallback {
    public final Context context;
    public final ProgressListener callback;

    public ActivityProgressListener(Context context, ProgressListener callback) {
        this.context = context;
        this.callback = callback;
    }

    // Forwards progress updates to the UI thread of the hosting activity.
    @Override
    public final void onProgress(int i) {
        ((Activity) context).runOnUiThread(() -> callback.onProgress(i));
    }
}
