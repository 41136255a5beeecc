package com.vivo.space.live.delegate;

import com.vivo.space.component.share.component.util.PermissionCallback;
import app.share2.ShareContent;
import app.share2.ShareOption;

/**
 * Once write access is granted, the save option's action runs with the delegate's activity, the
 * share item and the delegate's share callback.
 */
public final class LiveShareCallback implements PermissionCallback {
    final ShareOption shareSession;
    final LiveShareItemDelegate delegate;
    final ShareContent shareItem;

    LiveShareCallback(
            ShareOption shareSession,
            LiveShareItemDelegate delegate,
            ShareContent shareItem
    ) {
        this.shareSession = shareSession;
        this.delegate = delegate;
        this.shareItem = shareItem;
    }

    @Override
    public final void onPermissionGranted() {
        shareSession.getAction()
                .execute(
                        delegate.getStreamActivity(),
                        shareItem,
                        delegate.getShareCallback()
                );
    }
}
