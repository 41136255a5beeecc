/*
 * Picks the delegate class for a title style item from its style string: TitleDecimalDelegate or
 * TitleArrowDelegate on an exact match, and TitleBarDelegate for every other case, including a
 * null style.
 */
package com.vivo.space.forum.activity;

import forum.delegate.TitleArrowDelegate;
import forum.delegate.TitleBarDelegate;
import forum.delegate.TitleDecimalDelegate;
import forum.delegate.TitleStyleItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ChartTypeClassSelector implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        // The first argument is only cast-checked, so the choice depends on the style alone.
        String styleMode = ((TitleStyleItem) obj2).getStyle();
        if (styleMode != null) {
            // The hashCode switch narrows the candidate and equals confirms it, so a colliding
            // string still falls to the default. "bar" needs no return of its own because it
            // reaches the same default as unknown styles.
            switch (styleMode.hashCode()) {
                case 1542263633:
                    if (styleMode.equals("decimal")) {
                        return Reflection.getOrCreateKotlinClass(TitleDecimalDelegate.class);
                    }
                    break;
                case 93090825:
                    if (styleMode.equals("arrow")) {
                        return Reflection.getOrCreateKotlinClass(TitleArrowDelegate.class);
                    }
                    break;
                case 97299:
                    styleMode.equals("bar");
                    break;
            }
        }
        return Reflection.getOrCreateKotlinClass(TitleBarDelegate.class);
    }
}
