/*
 * A Glide request listener that puts the loaded drawable into the host layout's cover image
 * itself.
 */
package forum.delegate;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    final SubBannerImageLayout host;

    ImageLoadListener(SubBannerImageLayout host) {
        this.host = host;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The drawable is set here directly, and returning true tells Glide the result is
        // consumed, so the target does not receive it again.
        host.getCoverImage().setImageDrawable(drawable);
        return true;
    }
}
