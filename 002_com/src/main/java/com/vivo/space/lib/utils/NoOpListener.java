/*
 * Passed by LibExtendHelper.showPrivacyDialogIfNeeded, which needs no reaction to the user's
 * choice.
 */
package com.vivo.space.lib.utils;

/**
 * 忽略两种结果的回调
 */
public final class NoOpListener implements AgreementDialogUtil.AgreementCallback {
    NoOpListener() {}
    @Override public final void onPositive() {}
    @Override public final void onNegative() {}
}
