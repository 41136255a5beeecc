/*
 * One click listener shared by three unrelated screens. clickType decides how the untyped target
 * is cast and handled: type 0 or 1 finishes one of two activities, and any other type forwards to
 * a delegate.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeParamDelegate;
import com.vivo.space.service.devices.PersonalDeviceActivity;

public final class AddressItemViewHolder implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public AddressItemViewHolder(Object obj, int i) {
        clickType = i;
        target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = target;
        // Any type other than 0 or 1 falls to the default, so the target must then be a
        // BranotroHomeParamDelegate or the cast throws.
        switch (clickType) {
            case 0:
                ((ForumSelectLongTextCoverActivity) obj).finish();
                return;
            case 1:
                ((PersonalDeviceActivity) obj).finish();
                return;
            default:
                BranotroHomeParamDelegate.dealHonorOfKingClick((BranotroHomeParamDelegate) obj);
                return;
        }
    }
}
