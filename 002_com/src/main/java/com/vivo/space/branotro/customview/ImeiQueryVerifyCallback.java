package com.vivo.space.branotro.customview;

import android.Manifest;
import android.content.Context;

import com.vivo.space.lib.utils.AppInfoUtils;

import org.greenrobot.eventbus.EventBus;

import app.realname.RealNameVerifier;
import event.BranotroPermissionEvent;
import permission3.PermissionManager;

/**
 * The IMEI query after a passed real-name check: the user's wish to see the IMEI is kept, then the
 * card shows it when the phone-state permission is held, or the screen (matched by its hashCode)
 * is asked to request the permission, and refreshes the card once it is granted.
 */
final class ImeiQueryVerifyCallback implements RealNameVerifier.ResultCallback {
    private final BranotroCardView cardView;
    private final Context context;

    ImeiQueryVerifyCallback(BranotroCardView cardView, Context context) {
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public void onResult(int resultCode) {
        AppInfoUtils.saveImeiDialogAgree();
        if (PermissionManager.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            cardView.refreshImei();
        } else {
            EventBus.getDefault().post(new BranotroPermissionEvent(context.hashCode()));
        }
    }
}
