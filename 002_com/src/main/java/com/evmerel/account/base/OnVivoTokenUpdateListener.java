package com.evmerel.account.base;

/** Hears whether the account token was renewed. */
public interface OnVivoTokenUpdateListener {
    void onVivoTokenUpdate(boolean updated);
}
