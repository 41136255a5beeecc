package com.evmerel.account.base.passport;

import android.content.Intent;

/**
 * Reads the extras of a result another screen sent back; extras that can't be read (a bad parcel)
 * read as absent instead of throwing.
 */
public final class IntentResultReader {
    private final Intent intent;

    public IntentResultReader(Intent intent) {
        this.intent = intent;
    }

    public String getStringExtra(String name) {
        if (this.intent == null) {
            return null;
        }
        try {
            return this.intent.getStringExtra(name);
        } catch (Exception e) {
            PassportLog.errorWithThrowable("IntentResultReader", "getStringExtra " + name, e);
            return null;
        }
    }
}
