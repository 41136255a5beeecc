package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import android.view.KeyEvent;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.widget.customservice.LocateAppItemView;

import kotlin.jvm.functions.Function0;

/**
 * Lazily finds one view. Type 0 expects an BranotroDetailBottomSheetDialog, and any other type
 * expects a LocateAppItemView. A mismatched target throws ClassCastException, and an id that is
 * not present yields null.
 */
public final class LocateImageViewSupplier implements Function0 {

    public final int type;

    public final KeyEvent.Callback target;

    public LocateImageViewSupplier(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return (SpaceTextView) ((BranotroDetailBottomSheetDialog) this.target).getLayout().findViewById(R.id.detail_help_desc);
            default:
                return (SpaceImageView) ((LocateAppItemView) this.target).findViewById(com.vivo.space.service.R.id.locate_img);
        }
    }
}
