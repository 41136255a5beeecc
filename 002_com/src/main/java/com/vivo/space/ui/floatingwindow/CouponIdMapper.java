/*
 * Kotlin one-argument function that maps a CouponInfo to the string form of its coupon UUID.
 */
package com.vivo.space.ui.floatingwindow;

import com.vivo.space.ui.floatingwindow.data.CouponInfo;

import kotlin.jvm.functions.Function1;

public final class CouponIdMapper
        implements Function1 {

    @Override
    public final Object invoke(Object info) {
        // Any argument that is not a CouponInfo throws ClassCastException.
        return String.valueOf(((CouponInfo) info).getCouponUuid());
    }
}
