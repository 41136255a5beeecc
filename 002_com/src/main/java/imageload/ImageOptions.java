package imageload;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options of a home page image.
 */
public class ImageOptions extends RequestOptions {

    /**
     * The image shown when the load fails; 0 shows none.
     */
    public ImageOptions errorPlaceholder(int resId) {
        if (resId != 0) {
            error(resId);
        }
        return this;
    }
}
