/*
 * Web page callback that forwards the page data and its activity straight to
 * ShareTextUtils.openLongTextEditor.
 */
package com.vivo.space.forum.share.utils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;

/**
 * Passes the page data on to {@link ShareTextUtils#openLongTextEditor}.
 */
public final class ShareTextNotifyCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextNotifyCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String text) {
        // No activity or data checks happen here, so null values reach openLongTextEditor
        // unchanged; the text argument is ignored.
        ShareTextUtils.openLongTextEditor(activity, data);
    }
}
