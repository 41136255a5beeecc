/*
 * Forwards execute unchanged to the wrapped action; ForcedVisibleShareOption hands out a new one
 * on each getAction call.
 */
package app.share2;

import android.content.Context;

public final class ActionDelegate implements ShareAction {
    final ShareAction action;

    ActionDelegate(ShareAction action) {
        this.action = action;
    }

    @Override
    public void execute(Context context, ShareContent content, ShareCallbackProxy callback) {
        action.execute(context, content, callback);
    }
}
