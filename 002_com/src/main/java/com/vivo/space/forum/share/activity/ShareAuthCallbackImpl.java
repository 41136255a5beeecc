/*
 * Combined callback. a() calls ActivityStack.finishAll, and onError shows the message as a toast,
 * ignoring the error code.
 */
package com.vivo.space.forum.share.activity;

import callbacks.ErrorListener;
import app.lifecycle.ActivityStack;

import com.vivo.space.forum.utils.ForumExtend;

public final class ShareAuthCallbackImpl implements ErrorListener, com.torviria.widget.dialog.u_2.f_2 {

    @Override
    public void a() {
        ActivityStack.getInstance().finishAll();
    }
    @Override
    public void onError(int p0, String p1) {
        ForumExtend.showToast(null, p1);
    }
}
