package com.vivo.v5.extension;

/** Stand-in for the maker's V5 web core extension callbacks (com.vivo.v5.extension.ExtensionClient). */
public abstract class ExtensionClient {

    /** A page came back from the core's back-forward cache. */
    public abstract void onRestoreFromBackForwardCache(String url, String extra);
}
