/*
 * Holds two references for two roles. After real-name verification, whatever the result code, r as
 * the send-post dialog fragment and s as the activity go to openVideoShare. As a listener-set
 * event, r and s (cast to Exception) go with the listener to a static helper.
 */
package com.google.android.exoplayer2.analytics;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.space.forum.share.fragment.AbsSendPostDialogFragment;

import app.realname.RealNameVerifier;

public final class l0 implements ListenerSet.Event, RealNameVerifier.VerifyResultCallback {
    public final Object r;
    public final Object s;

    public l0(Object fragment, Object fragmentActivity) {
        r = fragment;
        s = fragmentActivity;
    }

    @Override // app.realname.RealNameVerifier.VerifyResultCallback
    public final void onVerifyResult(int result) {
        AbsSendPostDialogFragment.openVideoShare((AbsSendPostDialogFragment) r, (FragmentActivity) s);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        a_2.e0(
                (AnalyticsListener.a_2) r,
                (Exception) s,
                (AnalyticsListener) listener
        );
    }
}
