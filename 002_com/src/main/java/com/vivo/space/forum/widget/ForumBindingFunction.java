package com.vivo.space.forum.widget;

import android.content.Context;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import kotlin.jvm.functions.Function3;

/**
 * Share callback taking Context, ShareContent and ShareCallbackProxy. Only the content is used,
 * and onBlockItemSelected's result is returned unchanged. Arguments of other types throw.
 */
public final class ForumBindingFunction implements Function3 {
    public final ForumShareDialogHelper owner;

    public ForumBindingFunction(ForumShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object contextArg, Object shareArg, Object callbackArg) {
        Context context = (Context) contextArg;
        ShareContent shareContent = (ShareContent) shareArg;
        ShareCallbackProxy callbackProxy = (ShareCallbackProxy) callbackArg;
        return ForumShareDialogHelper.onBlockItemSelected(owner, shareContent);
    }
}
