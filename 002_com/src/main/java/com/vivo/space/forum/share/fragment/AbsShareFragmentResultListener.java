/*
 * Receives a fragment result and passes its bundle, with the held share fragment, to the static
 * handleSelectedContacts helper. The request key is ignored, so any key this listener is
 * registered for is handled the same way.
 */
package com.vivo.space.forum.share.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class AbsShareFragmentResultListener implements FragmentResultListener {
    public final AbsShareFragment fragment;

    public AbsShareFragmentResultListener(AbsShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        AbsShareFragment.handleSelectedContacts(this.fragment, bundle);
    }
}
