/*
 * Shares content to Weibo through SdkShareUtils, passing the content's link, null as the third
 * argument and the content type. A null content makes it return without sharing.
 */
package web.share;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

import com.vivo.space.component.share.SdkShareUtils;

final class ShareItemAction implements ShareAction {
    ShareItemAction() {
    }

    @Override
    public final void execute(@NonNull Context context, @Nullable ShareContent content, @Nullable ShareCallbackProxy callbackProxy) {
        if (content == null) {
            return;
        }
        SdkShareUtils.shareToWeibo(context, content.getLink(), null, content.getContentType());
    }
}
