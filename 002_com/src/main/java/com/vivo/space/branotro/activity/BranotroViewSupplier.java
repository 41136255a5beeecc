/*
 * Lazy supplier chosen by type: 0 reads a status text view from the layout of a
 * BranotroDetailBottomSheetDialog, and 1 finds the content layout inside a LocateAppItemView.
 * Every other type runs goBack on a CommonWebViewClient target instead of returning a view.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import app.calendar.CommonWebViewClient;

import kotlin.jvm.functions.Function0;

public final class BranotroViewSupplier implements Function0 {

    public final int type;

    public final Object target;

    public BranotroViewSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return (SpaceTextView) ((BranotroDetailBottomSheetDialog) this.target).getLayout().findViewById(R.id.branotro_status_tv);
            case 1:
                return (ConstraintLayout) ((LocateAppItemView) this.target).findViewById(com.vivo.space.service.R.id.content_layout);
            default:
                // This branch acts only for its side effect and always returns null, so a caller
                // of this type never gets a view back.
                CommonWebViewClient.goBack((CommonWebViewClient) this.target);
                return null;
        }
    }
}
