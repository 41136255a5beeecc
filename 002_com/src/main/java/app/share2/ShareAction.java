/*
 * What a share option does, given a context, the content and a result callback.
 */
package app.share2;

import android.content.Context;

public interface ShareAction {
    void execute(Context context, ShareContent content, ShareCallbackProxy callback);
}
