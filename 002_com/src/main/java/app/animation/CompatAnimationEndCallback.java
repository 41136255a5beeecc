/*
 * Casts the drawable it is given to AnimatedVectorDrawableCompat, starts it again and logs it.
 * CompatCustomAnimatedVectorDrawable hands an instance to the compat drawable's b method.
 */
package app.animation;

import android.graphics.drawable.Drawable;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.drawable.animated.AnimatedVectorDrawableCompat;

final class CompatAnimationEndCallback extends com.torviria.widget.drawable.animated.b_2 {
    @Override // com.torviria.widget.drawable.animated.b_2
    public final void a(Drawable drawable) {
        ((AnimatedVectorDrawableCompat) drawable).start();
        VLogUtils.d("VCustomAnimatedVectorDrawableCompat", "onAnimationEnd drawable=" + drawable);
    }
}
