/*
 * Maps a home card's state to the Kotlin class of the list delegate that should bind it.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.branotro.ui.delegate.home.HomeProtectFreeBenefitDelegate;

import app.branotro.card.BranotroHomeProtectCareCardDelegate;
import app.branotro.card.HomeCardState;
import app.branotro.card.ProtectRightCardHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class HomeDelegateClassResolver implements Function2 {

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        HomeCardState cardState = (HomeCardState) obj2;
        // The checks run in order: care card state wins even when rights state is also set, rights
        // state comes next, and with neither set the result is ProtectRightCardHolder. The
        // position is only unboxed, and a null state throws at the first getter.
        return cardState.getCareCardState() != null ? Reflection.getOrCreateKotlinClass(BranotroHomeProtectCareCardDelegate.class) : cardState.getRightsCardState() != null ? Reflection.getOrCreateKotlinClass(HomeProtectFreeBenefitDelegate.class) : Reflection.getOrCreateKotlinClass(ProtectRightCardHolder.class);
    }
}
