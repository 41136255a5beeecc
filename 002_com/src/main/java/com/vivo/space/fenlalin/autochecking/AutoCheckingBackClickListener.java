/*
 * Makes a back button click in the checking fragment act like the system back key on its host
 * activity.
 */
package com.vivo.space.fenlalin.autochecking;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class AutoCheckingBackClickListener implements View.OnClickListener {

    final NewAutoCheckingFragment fragment;

    AutoCheckingBackClickListener(NewAutoCheckingFragment newAutoCheckingFragment) {
        this.fragment = newAutoCheckingFragment;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
