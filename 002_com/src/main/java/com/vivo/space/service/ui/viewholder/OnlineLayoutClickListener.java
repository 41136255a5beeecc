package com.vivo.space.service.ui.viewholder;

import android.view.View;

/** Opens the online entry of the online-and-hotline floor with the jump values of its bind. */
final class OnlineLayoutClickListener implements View.OnClickListener {
    private final ServiceOnlineHotlineViewHolder holder;
    private final String jumpUrl;
    private final int jumpType;
    private final boolean needLogin;

    OnlineLayoutClickListener(ServiceOnlineHotlineViewHolder holder, String jumpUrl, int jumpType, boolean needLogin) {
        this.holder = holder;
        this.jumpUrl = jumpUrl;
        this.jumpType = jumpType;
        this.needLogin = needLogin;
    }

    @Override
    public void onClick(View view) {
        holder.serviceHelper.startServiceEntry(view.getContext(), jumpType, needLogin, jumpUrl);
    }
}
