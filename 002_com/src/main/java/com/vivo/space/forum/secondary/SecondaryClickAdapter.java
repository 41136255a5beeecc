/*
 * A click listener that routes to one of three static handlers. Each handler gets target and
 * dataObj cast to the types it takes; the clicked view itself is not passed on.
 */
package com.vivo.space.forum.secondary;

import android.view.View;

import app.branotro.card.CardState;

import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;
import com.vivo.space.forum.entity.NativeLiveDto;
import com.vivo.space.service.viewholder.NormalMessageDetailInfoViewHolder;

/// Dispatches clicks to the handler selected by index.
public final class SecondaryClickAdapter implements View.OnClickListener {
    public SecondaryClickAdapter(int index, Object target, Object dataObj) {
        this.target = target;
        this.index = index;
        this.dataObj = dataObj;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ForumSecondaryDetailActivity.onLiveEntryClick((ForumSecondaryDetailActivity) target, (NativeLiveDto) dataObj);
                break;
            // In this branch target is the message info and dataObj is the view holder, the
            // reverse of the owner-then-data order used by the other branches.
            case 1:
                NormalMessageDetailInfoViewHolder.handleItemClick((MessageCenterInfo) target, (NormalMessageDetailInfoViewHolder) dataObj);
                break;
            // Any index other than 0 or 1 falls here.
            default:
                BranotroHomeRegisterCardDelegate.onCopyDeviceCodeClick((BranotroHomeRegisterCardDelegate) target, (CardState) dataObj);
                break;
        }
    }

    public final int index;
    public final Object dataObj;
    public final Object target;
}
