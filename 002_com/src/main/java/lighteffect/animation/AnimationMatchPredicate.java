/*
 * Matches running group copies whose parent is the given template, so removeGroup drops every copy
 * started from it.
 */
package lighteffect.animation;

import java.util.function.Predicate;

public final class AnimationMatchPredicate implements Predicate {

    public final AnimationGroup animation;

    public AnimationMatchPredicate(AnimationGroup animation) {
        this.animation = animation;
    }

    @Override
    public final boolean test(Object obj) {
        return ((AnimationGroup) obj).getParent() == animation;
    }
}
