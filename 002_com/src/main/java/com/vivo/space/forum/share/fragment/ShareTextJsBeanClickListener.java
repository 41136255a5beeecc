/*
 * Dialog button listener that calls the captured handler's invoke with the captured
 * ShareTextJsBean when any button it is attached to is pressed. The value returned by invoke is
 * discarded.
 */
package com.vivo.space.forum.share.fragment;

import android.content.DialogInterface;

import com.vivo.space.forum.entity.ShareTextJsBean;

public final class ShareTextJsBeanClickListener implements DialogInterface.OnClickListener {
    public final ShareTextJsBeanHandler invoker;
    public final ShareTextJsBean bean;

    public ShareTextJsBeanClickListener(ShareTextJsBeanHandler shareTextJsBeanHandler, ShareTextJsBean shareTextJsBean) {
        this.invoker = shareTextJsBeanHandler;
        this.bean = shareTextJsBean;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.invoker.invoke(this.bean);
    }
}
