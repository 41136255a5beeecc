/*
 * Two-argument Kotlin function used as a per-item class linker: given a position and an item, it
 * returns the Kotlin class of the delegate or view holder that should render that item. Mode 0
 * chooses a home card delegate from the card's registration state. Every other mode treats the
 * item as a banner entry and maps its show type to one of three settings view holders.
 */
package com.vivo.space.ewarranty.activity;

import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeRegisterCardDelegate;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;
import com.vivo.space.service.settings.SettingsActivity;
import com.vivo.space.service.settings.viewholder.RightRadioViewHolder;
import com.vivo.space.service.settings.viewholder.RightTextViewHolder;
import com.vivo.space.service.settings.viewholder.SingleButtonViewHolder;

import app.branotro.card.CardState;
import app.live.model.BannerListResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class CardClassResolver implements Function2 {
    /**
     * 0 selects the home-card branch; any other value selects the banner branch.
     */
    public final int mode;

    public CardClassResolver(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object position, Object item) {
        // Both arguments are cast without a check: position must be an Integer and item must match
        // the mode, otherwise a ClassCastException is thrown.
        Integer code = (Integer) position;
        switch (mode) {
            case 0: {
                code.intValue();
                CardState state = (CardState) item;
                int pageIndex = BranotroHomeActivity.INITIAL_PAG_INDEX;
                // A registered card with a non-null, enabled honor bean gets the honor delegate;
                // any other registered card gets the register delegate; an unregistered card gets
                // the unregister delegate.
                return state.isRegistered() && state.getHonorBean() != null && state.getHonorBean().isEnabled()
                        ? Reflection.getOrCreateKotlinClass(BranotroHonorHomeRegisterCardDelegate.class)
                        : state.isRegistered() ? Reflection.getOrCreateKotlinClass(BranotroHomeRegisterCardDelegate.class)
                        : Reflection.getOrCreateKotlinClass(BranotroHomeUnregisterCardDelegate.class);
            }

            default:
                break;
        }
        code.intValue();
        BannerListResponse.BannerItem banner = (BannerListResponse.BannerItem) item;
        int itemIndex = SettingsActivity.DEFAULT_ITEM_INDEX;
        // Show type 2 maps to a radio row, 4 maps to a single button, and 3 or any unlisted value
        // maps to a text row.
        switch (banner.getShowType()) {
            case 2:
                return Reflection.getOrCreateKotlinClass(RightRadioViewHolder.class);

            case 3:
                // fall through
            default:
                return Reflection.getOrCreateKotlinClass(RightTextViewHolder.class);

            case 4:
                return Reflection.getOrCreateKotlinClass(SingleButtonViewHolder.class);
        }
    }
}
