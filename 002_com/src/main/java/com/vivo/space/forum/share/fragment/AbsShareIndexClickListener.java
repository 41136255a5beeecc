/*
 * Binds a fixed index to a click so the share fragment opens its topic selector for that slot.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

public final class AbsShareIndexClickListener implements View.OnClickListener {

    public final AbsShareFragment fragment;

    /**
     * Captured at construction and passed unchanged on every click.
     */
    public final int index;

    public AbsShareIndexClickListener(AbsShareFragment absShareFragment, int i) {
        this.fragment = absShareFragment;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AbsShareFragment.showTopicSelector(this.fragment, this.index);
    }
}
