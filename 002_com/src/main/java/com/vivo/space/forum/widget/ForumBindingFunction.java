package com.vivo.space.forum.widget;

import android.content.Context;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Share callback taking Context, ShareContent and ShareCallbackProxy. Only the content is used,
 * and it goes to the helper's report click.
 */
public final class ForumBindingFunction implements Function3<Context, ShareContent, ShareCallbackProxy, Unit> {
    public final ForumShareDialogHelper owner;

    public ForumBindingFunction(ForumShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Context context, ShareContent shareContent, ShareCallbackProxy callbackProxy) {
        ForumShareDialogHelper.handleReportClick(owner, shareContent);
        return Unit.INSTANCE;
    }
}
