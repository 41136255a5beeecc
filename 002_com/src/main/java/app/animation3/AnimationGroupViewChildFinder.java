/*
 * Wraps an AnimationGroupView as a no-argument Kotlin function whose invoke looks up one fixed
 * child view by id, so the lookup runs only when invoke is called.
 */
package app.animation3;

import com.vivo.space.widget.AnimationGroupView;

import kotlin.jvm.functions.Function0;

public final class AnimationGroupViewChildFinder implements Function0 {
    public final AnimationGroupView view;

    public AnimationGroupViewChildFinder(AnimationGroupView animationGroupView) {
        this.view = animationGroupView;
    }

    @Override
    public final Object invoke() {
        // static field read whose value is not used
        int defaultValue = AnimationGroupView.DEFAULT_VALUE;
        return this.view.findViewById(2131297806);
    }
}
