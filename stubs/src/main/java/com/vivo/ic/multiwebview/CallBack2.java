package com.vivo.ic.multiwebview;

/** Stand-in for the maker's web view SDK (com.vivo.ic.multiwebview.CallBack2): a handler that is also told the calling page. */
public interface CallBack2 extends CallBack {
    void onCallBack(String data, String jsCallbackFunc, String pageUrl);
}
