/*
 * Text watcher that acts only once an edit has been applied. It refreshes the content count and
 * the title count on the share fragment, then calls onBeforeAction.
 */
package com.vivo.space.forum.share.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class AbsShareTextWatcher implements TextWatcher {
    final AbsShareFragment<AbsShareFragment.ShareUiBean> fragment;

    AbsShareTextWatcher(AbsShareFragment<AbsShareFragment.ShareUiBean> absShareFragment) {
        this.fragment = absShareFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        AbsShareFragment<AbsShareFragment.ShareUiBean> absShareFragment = this.fragment;
        absShareFragment.updateContentCount();
        absShareFragment.updateTitleCount();
        absShareFragment.onBeforeAction();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
