/*
 * Chooses the delegate class for a personalized home item from its screen-size flag.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean;
import com.vivo.space.branotro.ui.delegate.home.HorizontalPersonalizedDelegate;
import com.vivo.space.branotro.ui.delegate.home.VerticalPersonalizedDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class HomeDelegateClassSelector implements Function2 {

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        BranotroHomePersonalizedUIBean uiBean = (BranotroHomePersonalizedUIBean) obj2;
        // isLargerScreen true selects the horizontal delegate and false the vertical one. The
        // position argument is unboxed but never affects the result, and a null bean throws
        // NullPointerException.
        return uiBean.isLargerScreen() ? Reflection.getOrCreateKotlinClass(HorizontalPersonalizedDelegate.class) : Reflection.getOrCreateKotlinClass(VerticalPersonalizedDelegate.class);
    }
}
