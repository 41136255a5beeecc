/*
 * Routes a click to the delegate's removeItemAt, using the holder's position from the latest
 * layout pass at click time rather than a stored position.
 */
package com.vivo.space.forum.share.momentPic;

import android.view.View;

public final class DelegateClickListener implements View.OnClickListener {
    public final AbsMomentPicDelegate delegate;
    public final AbsMomentPicDelegate.ViewHolder holder;

    public DelegateClickListener(AbsMomentPicDelegate delegate, AbsMomentPicDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getLayoutPosition();
        delegate.removeItemAt(pos);
    }
}
