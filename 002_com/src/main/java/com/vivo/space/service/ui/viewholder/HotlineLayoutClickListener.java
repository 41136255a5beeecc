package com.vivo.space.service.ui.viewholder;

import android.view.View;

import app.dialog.CallUtil;

/** Dials the hotline number the online-and-hotline floor shows as its subtitle. */
final class HotlineLayoutClickListener implements View.OnClickListener {
    private final ServiceOnlineHotlineViewHolder holder;

    HotlineLayoutClickListener(ServiceOnlineHotlineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CallUtil.makeCall(view.getContext(), holder.subTitleText);
    }
}
