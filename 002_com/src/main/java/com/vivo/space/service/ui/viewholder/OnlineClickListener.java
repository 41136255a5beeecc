/*
 * Keeps the jump values a ServiceOnlineViewHolder binds for one online entry. On a tap, it hands
 * them to the holder's helper, which opens the entry with the tapped view's context.
 */
package com.vivo.space.service.ui.viewholder;

import android.view.View;

import floor.OnlineFloorItem;

/** Opens the online-service entry bound into a ServiceOnlineViewHolder. */
final class OnlineClickListener implements View.OnClickListener {
    private final ServiceOnlineViewHolder holder;
    private final String jumpUrl;
    private final int jumpType;
    private final boolean needLogin;
    private final OnlineFloorItem floorItem;
    private final String extraInfo;

    OnlineClickListener(ServiceOnlineViewHolder holder, String jumpUrl, int jumpType, boolean needLogin,
                        OnlineFloorItem floorItem, String extraInfo) {
        this.holder = holder;
        this.jumpUrl = jumpUrl;
        this.jumpType = jumpType;
        this.needLogin = needLogin;
        this.floorItem = floorItem;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onClick(View view) {
        // The helper takes jump type, login flag and URL in that order, which is not the
        // constructor's order.
        holder.helper.startServiceEntry(view.getContext(), jumpType, needLogin, jumpUrl);
    }
}
