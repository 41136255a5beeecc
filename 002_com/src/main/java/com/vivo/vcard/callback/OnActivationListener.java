package com.vivo.vcard.callback;

/** Told how a manual card activation ended. */
public interface OnActivationListener {

    void onActivationResult(boolean isSuccess, String reason, int operatorType);
}
