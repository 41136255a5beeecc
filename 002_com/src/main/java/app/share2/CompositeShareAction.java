/*
 * Runs the wrapped option's own action and then an extra action, both with the same context,
 * content and callback. The option's action is fetched anew on each execute.
 */
package app.share2;

import android.content.Context;

public final class CompositeShareAction implements ShareAction {
    final ShareOption option;
    final ShareAction action;

    CompositeShareAction(ShareOption option, ShareAction action) {
        this.option = option;
        this.action = action;
    }

    @Override
    public void execute(Context context, ShareContent content, ShareCallbackProxy callback) {
        ShareAction originalAction = option.getAction();
        originalAction.execute(context, content, callback);
        action.execute(context, content, callback);
    }
}
