package com.vivo.space.forum.activity;

/**
 * Told by the tips feedback dialog's issue list when an issue is checked or unchecked: target is
 * the dialog, whose commit button then follows whether any issue is checked.
 */
public final class ListLoadMoreListener {
    public final Object target;

    public ListLoadMoreListener(Object target) {
        this.target = target;
    }
}
