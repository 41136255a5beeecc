/*
 * Click listener for member items. It stores a delegate and an author, and each click passes both
 * to ZoneMemberItemViewDelegate.startSession.
 */
package com.vivo.space.forum.zone;

import android.view.View;

import com.vivo.space.common.bean.Author;

public final class MemberItemClickListener implements View.OnClickListener {
    public final ZoneMemberItemViewDelegate delegate;
    public final Author author;

    public MemberItemClickListener(ZoneMemberItemViewDelegate delegate, Author author) {
        this.delegate = delegate;
        this.author = author;
    }

    @Override
    public final void onClick(View v) {
        ZoneMemberItemViewDelegate.startSession(delegate, author);
    }
}
