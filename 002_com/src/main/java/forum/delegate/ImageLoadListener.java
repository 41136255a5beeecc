package forum.delegate;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import app.target.GlideTarget;

public final class ImageLoadListener implements com.bumptech.glide.request.g_2<Drawable> {
    final SubBannerImageLayout host;

    ImageLoadListener(SubBannerImageLayout host) {
        this.host = host;
    }

    @Override
    public final boolean a(GlideException exception, Object model, GlideTarget target) {
        return false;
    }

    @Override
    public final boolean h(Object resource, Object model, GlideTarget target) {
        // The resource is cast to Drawable, so this listener fits only Drawable requests.
        Drawable drawable = (Drawable) resource;
        // On success the drawable is placed directly on the host's cover image.
        host.getCoverImage().setImageDrawable(drawable);
        return true;
    }
}
