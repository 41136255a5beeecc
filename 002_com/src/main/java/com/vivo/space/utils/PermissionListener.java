package com.vivo.space.utils;

import java.util.ArrayList;

/**
 * A screen that asks for a permission through {@link permission.PermissionHelper#setListener}.
 */
public interface PermissionListener {
    /** The permission was granted. */
    void onPermissionGranted();

    /** The request ended (its settings dialog was closed). */
    void onPermissionDone();

    /** These permissions stay denied. */
    void onPermissionsDenied(ArrayList permissions);

    /** The permission asked for with requestCode is held: the screen goes on to its phone dialog. */
    void showPhoneDialog(int requestCode);
}
