package com.vivo.space.ui.gps;

import com.vivo.space.forum.activity.ForumPostTypeResolver;

import java.util.Comparator;

/**
 * Lets a ForumPostTypeResolver serve as a Comparator: compare hands both objects to its invoke and
 * converts the Number it returns to an int.
 */
public final class FunctionComparator implements Comparator {
    public final ForumPostTypeResolver function;

    public FunctionComparator(ForumPostTypeResolver forumPostTypeResolver) {
        this.function = forumPostTypeResolver;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        return ((Number)function.invoke(p0, p1)).intValue();
    }
}
