/*
 * Kotlin one-argument function that ignores its argument. It returns the result of
 * ShareTextFragment.handleKeyboardToggle for the captured fragment and the flag fixed at
 * construction.
 */
package com.vivo.space.forum.share.fragment;

import kotlin.jvm.functions.Function1;

public final class ShareTextJsBeanHandler implements Function1 {
    public final boolean enabled;
    public final ShareTextFragment textFragment;

    public ShareTextJsBeanHandler(ShareTextFragment shareTextFragment, boolean enabled) {
        this.enabled = enabled;
        this.textFragment = shareTextFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return ShareTextFragment.handleKeyboardToggle(this.textFragment, this.enabled);
    }
}
