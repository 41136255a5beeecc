/*
 * A Kotlin no-argument callback that removes the toast layout from its parent view when invoked.
 * It returns Unit, as Function0 requires, and both views are fixed at construction.
 */
package com.vivo.space.forum.share.helper;

import android.view.ViewGroup;

import com.vivo.space.forum.widget.ForumSendPostToastLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastRemovalAction implements Function0 {
    public final ViewGroup parent;
    public final ForumSendPostToastLayout toastLayout;

    public ToastRemovalAction(ViewGroup parent, ForumSendPostToastLayout toastLayout) {
        this.parent = parent;
        this.toastLayout = toastLayout;
    }

    @Override
    public Object invoke() {
        parent.removeView(toastLayout);
        return Unit.INSTANCE;
    }
}
