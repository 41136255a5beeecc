package com.vivo.ic.webkit;

import android.net.Uri;

/** Stand-in for the maker's web view SDK permission request (com.vivo.ic.webkit.PermissionRequest). */
public class PermissionRequest {
    private final android.webkit.PermissionRequest request;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        this.request = request;
    }

    public Uri getOrigin() {
        return request.getOrigin();
    }

    public String[] getResources() {
        return request.getResources();
    }

    public void grant(String[] resources) {
        request.grant(resources);
    }

    public void deny() {
        request.deny();
    }
}
