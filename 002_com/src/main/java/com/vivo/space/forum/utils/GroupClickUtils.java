/*
 * Gives every view referenced by a ConstraintLayout Group the same click handler. Each id is
 * looked up from the group's root view and given ForumTopicClickListener(function1, 2); ids not
 * found there are skipped.
 */
package com.vivo.space.forum.utils;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.vivo.space.forum.activity.ForumTopicClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupClickUtils {
    public static final void setGroupClickListener(Group group, Function1<? super View,Unit> function1) {
        int[] referencedIds = group.getReferencedIds();
        for (int i : referencedIds) {
            View view;
            view = (group.getRootView()).findViewById(i);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new ForumTopicClickListener(function1, 2));
        }
    }
}
