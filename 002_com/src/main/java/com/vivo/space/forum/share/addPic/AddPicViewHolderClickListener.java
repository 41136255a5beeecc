/*
 * Routes a click on an added-picture cell to its delegate so the delegate can open a preview of
 * that item.
 */
package com.vivo.space.forum.share.addPic;

import android.view.View;

public final class AddPicViewHolderClickListener implements View.OnClickListener {

    public final AbsAddPicDelegate delegate;

    public final AbsAddPicDelegate.ViewHolder viewHolder;

    public AddPicViewHolderClickListener(AbsAddPicDelegate absAddPicDelegate, AbsAddPicDelegate.ViewHolder viewHolder) {
        this.delegate = absAddPicDelegate;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position is read from the holder at click time, not captured when the listener is
        // built.
        this.delegate.notifyPreview(this.viewHolder.getLayoutPosition());
    }
}
