/*
 * Supplier that builds a new ZoneListExposure each time it is invoked; nothing is shared between
 * calls.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.ZoneListExposure;

import kotlin.jvm.functions.Function0;

public final class ZoneListExposureFactory implements Function0 {
    public ZoneListExposureFactory() {
    }

    @Override
    public final Object invoke() {
        return new ZoneListExposure();
    }
}
