/*
 * Serves either as a real-name verification callback for a send-post dialog or as a window insets
 * listener for a live cover view, depending on the target passed in. Each callback casts the
 * target to its own type.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.realname.RealNameVerifier;

import com.vivo.space.live.view.LivePageCoverageCustomView;

public final class SendPostCallbackListener implements RealNameVerifier.VerifyResultCallback, OnApplyWindowInsetsListener {

    public final Object target;

    public SendPostCallbackListener(Object obj) {
        this.target = obj;
    }

    @Override // app.realname.RealNameVerifier.VerifyResultCallback
    public void onVerifyResult(int i) {
        // Every result code leads to the same call on the dialog fragment.
        AbsSendPostDialogFragment.openMomentAndTextShare((AbsSendPostDialogFragment) this.target);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        LivePageCoverageCustomView.onApplyWindowInsets((LivePageCoverageCustomView) this.target, windowInsetsCompat);
        // The insets are returned as received, not consumed here.
        return windowInsetsCompat;
    }
}
