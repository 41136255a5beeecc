package com.vivo.space.fenlalin.powercheck;

import android.view.View;

import com.vivo.space.ui.member.BarPhoneMemberFragment;

/**
 * Header taps; kind 6 is the member page's header, whose tap shows the member QR code.
 */
public final class HeaderClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public HeaderClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            BarPhoneMemberFragment.onQrCodeClick((BarPhoneMemberFragment) target);
        }
    }
}
