/*
 * LiveData observer that ignores the value it receives and, on every change, calls
 * onLivePushMessage on the held feeds fragment.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.lifecycle.Observer;

public final class MultiFeedsChangeObserver implements Observer {
    public final MultiFeedsFragment fragment;

    public MultiFeedsChangeObserver(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MultiFeedsFragment.onLivePushMessage(this.fragment);
    }
}
