package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web view SDK (com.vivo.ic.multiwebview.IBridge): runs bridge urls a page sends. */
public interface IBridge {
    void execute(String url);

    void fetchJsMsgQueue();
}
