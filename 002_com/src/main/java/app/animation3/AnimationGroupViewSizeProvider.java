/*
 * Wraps an AnimationGroupView as a no-argument Kotlin function, so the dp9 dimension is resolved
 * through the view's context only when invoke is called.
 */
package app.animation3;

import com.vivo.space.R;
import com.vivo.space.widget.AnimationGroupView;

import kotlin.jvm.functions.Function0;
import app.dimen.ResourceUtils;

public final class AnimationGroupViewSizeProvider implements Function0 {
    public final AnimationGroupView view;

    public AnimationGroupViewSizeProvider(AnimationGroupView animationGroupView) {
        this.view = animationGroupView;
    }

    @Override
    public final Object invoke() {
        // static field read whose value is not used
        int defaultValue = AnimationGroupView.DEFAULT_VALUE;
        // The int pixel size is cast to float before boxing, so callers receive a Float rather
        // than an Integer.
        return (float) ResourceUtils.getDimensionPixelSize(R.dimen.dp9, this.view.getContext());
    }
}
