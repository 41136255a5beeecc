package imageloading;

import android.graphics.Bitmap;

/**
 * Receives the events of a bitmap load.
 */
public interface ImageLoadListener {

    void onLoadingStarted();

    void onLoadingFailed();

    void onLoadingComplete(Bitmap loadedImage);
}
