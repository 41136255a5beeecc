/*
 * Callback for a bitmap load: started, cleared, loaded bitmap, or failed.
 */
package app.image;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onLoadStarted();

    void onLoadCleared();

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
