package imagetarget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target of the image's own size that hands the loaded resource to the subclass: either
 * with its transition, or, by default, to the one-argument onResourceReady.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource);
    }

    /**
     * Receives the loaded resource; a subclass that needs the transition overrides the
     * two-argument form instead.
     */
    public void onResourceReady(@NonNull T resource) {
    }
}
