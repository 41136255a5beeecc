package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web view SDK (com.vivo.ic.multiwebview.CallBack): a native handler a page calls by name. */
public interface CallBack {
    /** data: the page's argument (JSON); jsCallbackFunc: the page function that takes the answer. */
    void onCallBack(String data, String jsCallbackFunc);
}
