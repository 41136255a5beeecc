package imageloader;

import android.graphics.Bitmap;

/**
 * Receives the events of a bitmap load. Implementers override the events they need; the loader
 * reports a result both as onBitmapLoaded and as onLoadSuccess, and a cleared load both as
 * onLoadCleared and as onLoadCancelled.
 */
public interface ImageLoadCallback {

    default void onLoadStarted() {
    }

    default void onBitmapLoaded(Bitmap bitmap) {
    }

    default void onLoadSuccess(Bitmap bitmap) {
    }

    default void onLoadFailed() {
    }

    default void onLoadCleared() {
    }

    default void onLoadCancelled() {
    }
}
