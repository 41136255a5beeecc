/*
 * Forwards a click to the share fragment's onAtClicked together with the smart input view captured
 * at construction.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;

public final class SmartInputClickListener implements View.OnClickListener {

    public final AbsShareFragment fragment;

    /**
     * The same input view is passed on every click.
     */
    public final SmartInputView inputView;

    public SmartInputClickListener(AbsShareFragment absShareFragment, SmartInputView smartInputView) {
        this.fragment = absShareFragment;
        this.inputView = smartInputView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AbsShareFragment.onAtClicked(this.fragment, this.inputView);
    }
}
