/*
 * Matches groups whose controller is the stored one, so removeGroupsByController drops all of that
 * controller's running groups.
 */
package lighteffect.animation;

import java.util.function.Predicate;

public final class GroupMatchPredicate implements Predicate {

    public final AnimationController group;

    public GroupMatchPredicate(AnimationController group) {
        this.group = group;
    }

    @Override
    public final boolean test(Object obj) {
        return ((AnimationGroup) obj).getController() == group;
    }
}
