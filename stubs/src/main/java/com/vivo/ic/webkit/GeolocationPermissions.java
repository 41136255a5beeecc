package com.vivo.ic.webkit;

/** Stand-in for the maker's web view SDK location permissions (com.vivo.ic.webkit.GeolocationPermissions). */
public class GeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
