/*
 * Activation listener that ignores every result, for calls that require a listener but need no
 * reaction.
 */
package com.vivo.space.web;

import com.vivo.vcard.callback.OnActivationListener;

final class EmptyActivationListener implements OnActivationListener {

    @Override
    public final void onActivationResult(boolean success, String message, int code) {
    }

    public EmptyActivationListener() {
    }

}
