/*
 * Serves two unrelated owners by casting its one fragment field. As a tab binder it updates a
 * SearchHomeFragment tab title. As a verification callback it refreshes the follow status of a
 * LiveHostInfoDialogFragment.
 */
package com.vivo.space.live.fragment;

import androidx.fragment.app.Fragment;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.search.searchhome.SearchHomeFragment;
import app.realname.RealNameVerifier;

public final class FragmentTabCallback implements RealNameVerifier.VerifyResultCallback {
    public final Fragment fragment;

    public FragmentTabCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onTabBound(VTabLayoutInternal.n_2 tab, int position) {
        SearchHomeFragment.updateTabTitle((SearchHomeFragment) fragment, tab, position);
    }

    @Override
    public void onVerifyResult(int result) {
        // The result code is ignored, so every outcome triggers the refresh. A fragment of the
        // other type fails the cast with ClassCastException.
        LiveHostInfoDialogFragment.refreshFollowStatus((LiveHostInfoDialogFragment) fragment);
    }
}
