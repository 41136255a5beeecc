package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web view SDK (com.vivo.ic.multiwebview.NotCompatiblityHandler): told when a page calls a handler this app can't serve. */
public interface NotCompatiblityHandler {
    void catchNotCompatiblityByLocal(String url, Exception exception);

    void catchNotCompatiblityByWeb(String errorMsg, String approveMethod);
}
