/*
 * Restarts an AnimatedVectorDrawable each time it reports that its animation ended, so a drawable
 * registered with this callback loops until the callback is cleared.
 */
package app.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

final class AnimationEndCallback extends Animatable2.AnimationCallback {
    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        ((AnimatedVectorDrawable) drawable).start();
    }
}
