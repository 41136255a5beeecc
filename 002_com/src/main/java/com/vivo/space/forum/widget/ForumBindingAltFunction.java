package com.vivo.space.forum.widget;

import android.content.Context;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import kotlin.jvm.functions.Function3;

/**
 * Share callback taking Context, ShareContent and ShareCallbackProxy. Only the content is used,
 * and onShareItemSelected's result is returned unchanged. Arguments of other types throw.
 */
public final class ForumBindingAltFunction implements Function3 {
    public final ForumShareDialogHelper owner;

    public ForumBindingAltFunction(ForumShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object contextArg, Object shareArg, Object callbackArg) {
        Context context = (Context) contextArg;
        ShareContent shareContent = (ShareContent) shareArg;
        ShareCallbackProxy callbackProxy = (ShareCallbackProxy) callbackArg;
        return ForumShareDialogHelper.onShareItemSelected(owner, shareContent);
    }
}
