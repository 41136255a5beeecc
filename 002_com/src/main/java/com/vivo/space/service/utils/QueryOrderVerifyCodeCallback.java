/*
 * Error callback for a verify-code request. It forwards the captured util, context and two text
 * views, together with the error details, to QueryOrderUtil$requestVerifyCode$1.c.
 */
package com.vivo.space.service.utils;

import android.content.Context;

import callbacks.ErrorListener;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class QueryOrderVerifyCodeCallback implements ErrorListener {
    public final QueryOrderUtil queryOrderUtil;
    public final Context context;
    public final SpaceTextView timerTextView;
    public final SpaceTextView codeTextView;

    public QueryOrderVerifyCodeCallback(QueryOrderUtil queryOrderUtil, Context context, SpaceTextView timerTextView, SpaceTextView codeTextView) {
        this.queryOrderUtil = queryOrderUtil;
        this.context = context;
        this.timerTextView = timerTextView;
        this.codeTextView = codeTextView;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The message is passed before the code, the reverse of onError's own parameter order.
        QueryOrderUtil$requestVerifyCode$1.c(queryOrderUtil, context, timerTextView, codeTextView, errorMsg, errorCode);
    }
}
