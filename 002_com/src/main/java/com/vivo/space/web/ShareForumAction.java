/*
 * Share action for the forum entry of the poster share dialog. It opens the forum's
 * share-moment-and-text route. It passes the shared content's source as the image path, and the
 * topic and circle ids and names from the owning item's ShareInfoBean. ShareForumItem creates a
 * new one on each getAction call, and callbackProxy is not used.
 */
package com.vivo.space.web;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

final class ShareForumAction implements ShareAction {
    final ShareForumItem item;

    ShareForumAction(ShareForumItem item) {
        this.item = item;
    }

    @Override
    public final void execute(@NonNull Context context, @Nullable ShareContent content, @Nullable ShareCallbackProxy callbackProxy) {
        // The content's source is the value ShareForumItem.getContent returned, so the route gets
        // the image of the poster being shared.
        ARouter.getInstance().build("/forum/shareMomentAndText").withString("imgPathFromShare", content.getSource())
                .withString("KEY_TOPIC_ID", item.shareInfo.getTopicId())
                .withString("KEY_TOPIC_NAME", item.shareInfo.getTopicName())
                .withString("CIRCLE_ID", item.shareInfo.getZoneId())
                .withString("CIRCLE_NAME", item.shareInfo.getZoneName())
                .navigation();
    }
}
