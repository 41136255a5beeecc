package com.vivo.upgradelibrary.download;

/** Told of a download's state while it runs in the background (progress percent, or a control code). */
public interface OnDownloadTaskWorkingBackListener {

    void OnDownloadTaskWorkingBack(int state);
}
