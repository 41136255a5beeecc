/*
 * Serves as one of two callbacks, depending on which interface the caller uses it through. As a
 * token-check callback it forwards the result to the deep link bridge activity. As a window insets
 * listener it hands the insets to a keyboard insets host. The two fields hold the objects for
 * whichever role applies, and each callback casts them to that role's types.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import account2.TokenVerifyListener;

import com.vivo.space.ui.DeepLinkBridgeActivity;

public final class DeepLinkInsetsListener implements OnApplyWindowInsetsListener, TokenVerifyListener {
    // either an insets host and its view, or a deep link activity and its intent
    public final Object first;
    public final Object second;

    public DeepLinkInsetsListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // account2.TokenVerifyListener
    public final void onTokenVerified(int i, boolean z) {
        // Argument order changes here: the verify flag is passed before the code.
        DeepLinkBridgeActivity.onCheckTokenResult((DeepLinkBridgeActivity) this.first, (Intent) this.second, z, i);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        KeyboardInsetsHost.applyMultiWindowInsets((KeyboardInsetsHost) this.first, (View) this.second, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
