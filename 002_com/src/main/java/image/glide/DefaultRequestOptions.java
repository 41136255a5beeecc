package image.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Adds nothing to RequestOptions, so an instance behaves exactly as a plain RequestOptions.
 */
public final class DefaultRequestOptions extends RequestOptions {
}
