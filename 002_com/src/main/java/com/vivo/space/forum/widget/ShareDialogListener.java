/*
 * Callbacks for share-dialog events. The share actions here call onShown, onLinkCopied and
 * onRefreshed.
 */
package com.vivo.space.forum.widget;

import app.share2.ShareContent;

public interface ShareDialogListener {

    void onItemSelected(ShareContent shareContent);

    void onCancel();

    void onShown();

    void onHidden();

    void onRefresh();

    void onLinkCopied();

    void onReset();

    void onRefreshed();
}
