/*
 * Dialog-capable activity whose helper applies a fixed soft-input mode to its window.
 */
package com.evmerel.account.base.passport;

public class SoftInputActivity extends BaseDialogActivity {
    public final void setupSoftInputMode() {
        getWindow().setSoftInputMode(19);
    }
}
