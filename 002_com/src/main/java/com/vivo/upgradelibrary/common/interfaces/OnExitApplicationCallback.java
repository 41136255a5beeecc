package com.vivo.upgradelibrary.common.interfaces;

/** Asked to close the app, e.g. when a forced update is refused or its APK is handed to the installer. */
public interface OnExitApplicationCallback {
    void onExitApplication();
}
