/*
 * Returns a view each time it is invoked. Kind 0 looks up the auth code text view in a
 * BranotroDetailBottomSheetDialog's layout, and every other kind looks up the image view pager in
 * a NormalMessageDetailActivity.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.R;
import com.vivo.space.message.NormalMessageDetailActivity;

import kotlin.jvm.functions.Function0;

public final class AuthCodeViewFinderFunction0 implements Function0 {
    public final int kind;
    public final Object source;

    public AuthCodeViewFinderFunction0(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // The source must have the type its kind expects, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return ((BranotroDetailBottomSheetDialog) source).getLayout().findViewById(R.id.detail_sub_auth_code_tv);
            default:
                int i = NormalMessageDetailActivity.STATIC_ZERO;
                return ((NormalMessageDetailActivity) source).findViewById(R.id.viewpager_imageview);
        }
    }
}
