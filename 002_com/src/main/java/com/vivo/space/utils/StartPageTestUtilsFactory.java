package com.vivo.space.utils;

import kotlin.jvm.functions.Function0;

/**
 * Create StartPageTestUtils for StartPageTestUtils.getInstance once it's needed
 */
public final class StartPageTestUtilsFactory implements Function0 {

    @Override
    public final Object invoke() {
        // The lazy in StartPageTestUtils calls this once. Each call here would make a new
        // instance.
        return new StartPageTestUtils();
    }
}
