/*
 * Adapts a view-model step to a one-argument function: each call unboxes the Boolean argument and
 * passes it, with the stored view model, to refreshAfterCancel, returning whatever that call
 * returns.
 */
package com.vivo.space.message;

import kotlin.jvm.functions.Function1;

public final class CancelTopMessageCallback implements Function1 {
    public final ForumMessageCenterViewModel viewModel;

    public CancelTopMessageCallback(ForumMessageCenterViewModel forumMessageCenterViewModel) {
        this.viewModel = forumMessageCenterViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ForumMessageCenterViewModel$cancelTopMessage$1.refreshAfterCancel(this.viewModel, booleanValue);
    }
}
