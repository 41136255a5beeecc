/*
 * Kotlin Function0 that, when invoked, runs ManualWebActivity$onBack$1.resetTitleToHome on the
 * held activity and returns that call's result.
 */
package com.vivo.space.phonemanual.ui;

import kotlin.jvm.functions.Function0;

public final class ManualBackFunction0 implements Function0 {
        public final ManualWebActivity activity;

public ManualBackFunction0(ManualWebActivity activity) {
        this.activity = activity;
        }

@Override
public final Object invoke() {
        return ManualWebActivity$onBack$1.resetTitleToHome(this.activity);
        }
}
