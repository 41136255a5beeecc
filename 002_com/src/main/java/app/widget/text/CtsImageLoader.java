/*
 * Loads images for a CtsMessageTextView with Glide and returns a WrapperDrawable at once, filling
 * it with the real drawable when the load finishes. Each loadImage call creates an ImageTarget.
 * When the image arrives, the target sizes the drawable against the view, makes it the wrapper's
 * delegate, starts GIF playback and re-sets the view's text so the span is laid out again. The
 * loader registers itself as the view's drawable tag, and GIF frame invalidations reach the view
 * through the wrapper and this class's invalidateDrawable.
 */
package app.widget.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.vivo.space.service.R;
import com.vivo.space.service.widget.customservice.CtsMessageTextView;

import java.util.HashSet;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CtsImageLoader implements Drawable.Callback {
    private final Context context;
    private final CtsMessageTextView textView;
    /**
     * Holds every ImageTarget created by this loader, so each stays referenced as long as the
     * loader is.
     */
    private final HashSet targets;

    private final class ImageTarget extends ViewTarget {
        private Request request;
        private final WrapperDrawable drawable;

        ImageTarget(CtsMessageTextView view, WrapperDrawable drawable) {
            super(view);
            CtsImageLoader.getTargets(CtsImageLoader.this).add(this);
            this.drawable = drawable;
        }

        @Override
        public final Request getRequest() {
            return this.request;
        }

        @Override
        public final void setRequest(Request request) {
            this.request = request;
        }

        @Override
        public final void onResourceReady(Object obj, Transition imageLoadListener) {
            Drawable drawable = (Drawable) obj;
            WrapperDrawable targetDrawable = this.drawable;
            Rect bounds = null;
            // Images wider than 100 px end up as wide as the view, keeping their aspect ratio. In
            // a 400 px view, an 800×600 image gives scale 2 and 400×300; a 200×150 image scales up
            // by 2, also to 400×300. If the view's width is 0, the first branch divides by zero
            // and the bounds come out 0×0.
            if (drawable.getIntrinsicWidth() > 100) {
                // scale large images to the width of the text view
                float intrinsicWidth;
                float intrinsicHeight;
                if (drawable.getIntrinsicWidth() >= ((TextView) getView()).getWidth()) {
                    float scale = ((float) drawable.getIntrinsicWidth()) / ((float) ((TextView) getView()).getWidth());
                    intrinsicWidth = ((float) drawable.getIntrinsicWidth()) / scale;
                    intrinsicHeight = ((float) drawable.getIntrinsicHeight()) / scale;
                } else {
                    float scale2 = ((float) ((TextView) getView()).getWidth()) / ((float) drawable.getIntrinsicWidth());
                    intrinsicWidth = ((float) drawable.getIntrinsicWidth()) * scale2;
                    intrinsicHeight = ((float) drawable.getIntrinsicHeight()) * scale2;
                }
                bounds = new Rect(0, 0, Math.round(intrinsicWidth), Math.round(intrinsicHeight));
            } else {
                // Small images are drawn at double size, so 40×30 becomes 80×60.
                bounds = new Rect(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
            }
            drawable.setBounds(bounds);
            // The ImageSpan measures the wrapper, so the wrapper needs the same bounds as the
            // delegate it draws.
            targetDrawable.setBounds(bounds);
            targetDrawable.setDelegate(drawable);
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (!gifDrawable.isRunning()) {
                    // The tag holds the most recently constructed loader for this view, which
                    // still invalidates the same view. With it set, each GIF frame's invalidation
                    // goes from the delegate to the wrapper, then to the loader, then to
                    // TextView.invalidate. Playback stops after 5 loops.
                    targetDrawable.setCallback((CtsImageLoader) getView().getTag(R.id.space_service_drawable_tag));
                    gifDrawable.setLoopCount(5);
                    gifDrawable.start();
                }
            }
            ((TextView) getView()).setText(((TextView) getView()).getText());
            ((TextView) getView()).invalidate();
        }
    }

    public CtsImageLoader(Context context, CtsMessageTextView textView) {
        this.context = context;
        this.textView = textView;
        this.targets = new HashSet();
        textView.setTag(R.id.space_service_drawable_tag, this);
    }

    static HashSet getTargets(CtsImageLoader loader) {
        return loader.targets;
    }

    public final WrapperDrawable loadImage(String url) {
        Context context = this.context;
        CtsMessageTextView view = this.textView;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 15dp in pixels
        int sizeInPx = (int) (15.0f * metrics.density + 0.5f);
        // The wrapper is returned before the load completes; it draws nothing and has empty bounds
        // until onResourceReady gives it a delegate. The request is 15dp in pixels, rounded
        // (density 3 gives 45). Memory and disk caches are both skipped, so every call fetches the
        // image again.
        WrapperDrawable drawable = new WrapperDrawable();
        ((RequestBuilder) Glide.with(context).load(url).skipMemoryCache(true)
                .override(sizeInPx, sizeInPx)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(new ImageTarget(view, drawable));
        return drawable;
    }

    // invalidate view after drawable change.
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        textView.invalidate();
    }

    /**
     * Scheduling requests are ignored; only invalidation is forwarded to the view.
     */
    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    }
}
