/*
 * Glide target that passes a loaded resource to the given callback as a GifDrawable. The load must
 * produce a GifDrawable for the cast to succeed.
 */
package gif;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.branotro.activity.ResultDispatchFunction1;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;

public final class GifReadyTarget extends CustomTarget {
    private final ResultDispatchFunction1 callback;

    public GifReadyTarget(ResultDispatchFunction1 callback){
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        callback.invoke((GifDrawable) resource);
    }

    /**
     * Nothing is released or cleared here when Glide clears the load.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
