package image;

import android.graphics.Bitmap;

/**
 * Receives the events of a bitmap load.
 */
public interface ImageLoadCallback {

    void onLoadStart();

    void onLoadFailed();

    void onLoadSuccess(Bitmap bitmap);

    void onLoadCancel();
}
