/*
 * Callback that SharePermissionHelper runs once storage writing may proceed.
 */
package com.vivo.space.component.share.component.util;

public interface PermissionCallback {
    void onPermissionGranted();
}
