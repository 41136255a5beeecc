package image.glide;

import com.bumptech.glide.request.h;

/**
 * Adds nothing to h, so an instance behaves exactly as a plain h.
 */
public final class DefaultRequestOptions extends h {
}
