/*
 * Handles a click on a new-user gift card. When a0_2.a() returns true, it calls gotoNewUserGift on
 * the inflater's compat with the inflater's title. Otherwise it passes the host context, the
 * compat, the method name string "gotoNewUserGift" and the same title to
 * LoginHelper.runWithoutTag.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vivo.push.a0_2;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickListener;
import com.vivo.space.branotro.data.uibean.personalized.BranotroNewUserGiftItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;

import account2.LoginHelper;

/**
 * Click listener that NewUserGiftItemInflater sets on each gift card. It acts only when the
 * product is an BranotroNewUserGiftItem, so null and other types are ignored.
 */
final class NewGiftClickListener extends BranotroClusterClickListener {
    /**
     * This is the inflater that created the listener. Its compat and title fields supply the
     * target and the argument for both branches.
     */
    final NewUserGiftItemInflater owner;

    NewGiftClickListener(NewUserGiftItemInflater owner, BranotroUserClusterBaseOutProduct product, BranotroUserClusterItem clusterItem) {
        // For every gift card the position is fixed at 0, the flag at true and the last argument
        // at an empty string.
        super(product, 0, true, clusterItem, "");
        this.owner = owner;
    }

    @Override
    public final void onClickProduct(@Nullable BranotroUserClusterBaseOutProduct product) {
        LogUtils.d("PersonalizedClickHandler", "handlerClick NewGiftItem");
        if (!(product instanceof BranotroNewUserGiftItem)) {
            return;
        }
        // Both branches use the same title string, so the gift target is the same whichever branch
        // runs.
        if (a0_2.a()) {
            owner.compat.gotoNewUserGift(owner.title);
        } else {
            LoginHelper loginHelper = LoginHelper.getInstance();
            Context hostContext = BranotroPersonalizedLayout.getHostContext(owner.compat);
            final BranotroPersonalizedLayoutCompat compat = owner.compat;
            final String gotoNewUserGift = "gotoNewUserGift";
            final String url = owner.title;
            loginHelper.runWithoutTag(hostContext, compat, gotoNewUserGift, url);
        }
    }
}
