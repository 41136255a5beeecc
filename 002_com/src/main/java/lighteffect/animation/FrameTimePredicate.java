/*
 * Advances each tested group to one frame time and returns true once it has finished, so removeIf
 * drops it.
 */
package lighteffect.animation;

import java.util.function.Predicate;

public final class FrameTimePredicate implements Predicate {

    public final long frameTime;

    public FrameTimePredicate(long frameTime) {
        this.frameTime = frameTime;
    }

    @Override
    public final boolean test(Object obj) {
        return ((AnimationGroup) obj).advanceTo(frameTime);
    }
}
