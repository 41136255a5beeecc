package loadlistener;

import android.graphics.Bitmap;

/**
 * Receives the events of a bitmap load.
 */
public interface ImageLoadListener {

    void onLoadStart();

    void onLoadFailed();

    void onLoadSuccess(Bitmap bitmap);
}
