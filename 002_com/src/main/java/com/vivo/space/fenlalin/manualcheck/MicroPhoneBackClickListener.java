/*
 * Turns a click into the host activity's back navigation.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.view.View;

final class MicroPhoneBackClickListener implements View.OnClickListener {
    final MicroPhoneFragment fragment;

    MicroPhoneBackClickListener(MicroPhoneFragment microPhoneFragment) {
        this.fragment = microPhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        MicroPhoneFragment microPhoneFragment = this.fragment;
        // getActivity returns null once the fragment is detached, so the back press is skipped
        // then instead of throwing.
        if (microPhoneFragment.getActivity() != null) {
            microPhoneFragment.getActivity().onBackPressed();
        }
    }
}
