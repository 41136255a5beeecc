/*
 * Each invoke performs a fresh lookup. Kind 0 searches the bottom sheet's layout for sv_content,
 * and the others search the follow activity's views for tab_layout.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.forum.activity.ForumPersonalFollowActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns a view looked up on source. Kind 0 expects an BranotroDetailBottomSheetDialog and any
 * other kind a ForumPersonalFollowActivity.
 */
public final class ViewFinderFunction0 implements Function0 {
    public final int kind;
    public final Object source;

    public ViewFinderFunction0(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ((BranotroDetailBottomSheetDialog) source).getLayout().findViewById(R.id.sv_content);
            default:
                int i = ForumPersonalFollowActivity.DEFAULT_INDEX;
                // The id is written fully qualified because the imported R belongs to this
                // package, while tab_layout is taken from the forum module's R class.
                return ((ForumPersonalFollowActivity) source).findViewById(com.vivo.space.forum.R.id.tab_layout);
        }
    }
}
