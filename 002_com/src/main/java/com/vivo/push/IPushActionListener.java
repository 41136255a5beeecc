package com.vivo.push;

/** Told how a push request ended: 0 for success, another state code for the reason it failed. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
