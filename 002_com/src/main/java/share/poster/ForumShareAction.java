/*
 * A share-option action that opens the forum moment-and-text page through the router and passes
 * the shared image path.
 */
package share.poster;

import android.content.Context;

import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

import route.RouterHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ForumShareAction implements Function3<Context, ShareContent, ShareCallbackProxy, Unit> {
    public ForumShareAction() {
    }

    @Override
    public final Unit invoke(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
        // The content's source is passed as imgPathFromShare. Null content sends a null extra, and
        // the page still opens.
        RouterHelper.build("/forum/shareMomentAndText")
                .withString("imgPathFromShare", shareContent != null ? shareContent.getSource() : null).navigation();
        return Unit.INSTANCE;
    }
}
