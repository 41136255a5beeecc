/*
 * Opens the new-user gift target for a clicked product. When a0_2.a() returns true, it calls the
 * layout's gotoNewUserGift with the product's jump URL. Otherwise it passes the host context, the
 * layout, the string "gotoNewUserGift" and that URL to LoginHelper.runWithoutTag.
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
 * Click handler for the new-user gift entry of BranotroPersonalizedLayout.
 */
final class NewUserGiftClickHandler extends BranotroClusterClickListener {
    final BranotroPersonalizedLayout layout;

    /**
     * Unlike the accessory and VShop handlers, here the position and the flag come from the
     * caller.
     */
    NewUserGiftClickHandler(BranotroPersonalizedLayout layout, BranotroNewUserGiftItem item, int position, boolean enable, BranotroUserClusterItem clusterItem) {
        super(item, position, enable, clusterItem, "");
        this.layout = layout;
    }

    @Override
    public final void onClickProduct(@Nullable BranotroUserClusterBaseOutProduct product) {
        LogUtils.d("PersonalizedClickHandler", "handlerClick NewUserGift");
        // A null product is ignored. The URL is read from the clicked product, not from the item
        // given to the constructor.
        if (product != null) {
            if (a0_2.a()) {
                this.layout.gotoNewUserGift(product.getMJumpUrl());
            } else {
                LoginHelper loginHelper = LoginHelper.getInstance();
                Context hostContext = BranotroPersonalizedLayout.getHostContext(layout);
                final BranotroPersonalizedLayout layout = this.layout;
                final String gotoNewUserGift = "gotoNewUserGift";
                final String mJumpUrl = product.getMJumpUrl();
                loginHelper.runWithoutTag(hostContext, layout, gotoNewUserGift, mJumpUrl);
            }
        }
    }
}
