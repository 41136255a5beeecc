/*
 * Performs a share by forwarding the context, content and callback proxy to
 * ShareUtils.ShareActions.share.
 */
package app.share3;

import android.content.Context;

import com.vivo.space.component.share.component.util.ShareUtils;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class ShareTargetAction implements ShareAction {
    @Override
    public final void execute(Context context, ShareContent content, ShareCallbackProxy shareCallbackProxy) {
        // A null content returns without sharing anything.
        if (content != null) {
            ShareUtils.ShareActions.share(context, content, shareCallbackProxy);
        }
    }
}
