/*
 * Click listener that opens the shield user screen by building the router path /forum/shiledUser
 * and navigating to it.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import route.RouterHelper;

public final class ShieldUserNavClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RouterHelper.getInstance().getClass();
        RouterHelper.build("/forum/shiledUser").navigation();
    }
}
