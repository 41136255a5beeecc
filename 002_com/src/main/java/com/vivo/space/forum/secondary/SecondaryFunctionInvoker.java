/*
 * A Kotlin function whose index selects which static handler gets the stored target. For indexes 0
 * and 1 it also passes the argument, cast to that handler's response type. The handler's result is
 * returned.
 */
package com.vivo.space.forum.secondary;

import com.vivo.space.forum.entity.SecondaryServerBean;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.space.service.settings.SettingsActivity;

import kotlin.jvm.functions.Function1;

import live.dto.MixShopBagResponse;

/// Forwards the value to the handler selected by index.
public final class SecondaryFunctionInvoker implements Function1 {
    public SecondaryFunctionInvoker(Object obj, int i) {
        this.index = i;
        this.realTarget = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return ForumSecondaryFragment.onSecondaryDataLoaded((ForumSecondaryFragment) this.realTarget, (SecondaryServerBean) obj);
            case 1:
                return ShoppingBagFragment.onProductsLoaded((ShoppingBagFragment) this.realTarget, (MixShopBagResponse) obj);
            // Every index other than 0 or 1 lands here, and the incoming value is ignored.
            default:
                return SettingsActivity.refreshAccountInfoFromForum((SettingsActivity) this.realTarget);
        }
    }

    public final Object realTarget;
    public final int index;
}
