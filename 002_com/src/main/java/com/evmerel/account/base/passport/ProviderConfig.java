/*
 * Holds one shared set of provider addresses, built from the package name by the first init call
 * that has a non-null context. Later calls change nothing, and until that first call all four
 * fields stay null.
 */
package com.evmerel.account.base.passport;

import android.content.Context;
import android.net.Uri;

/** Addresses of the passport provider: "<package>.accountpassport", with its accounts and extras tables. */
public final class ProviderConfig {
    private static final ProviderConfig INSTANCE = new ProviderConfig();

    public String authority;
    public Uri accountsUri;
    public Uri extrasUri;
    public Uri valueUri;

    private ProviderConfig() {
    }

    public static ProviderConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (authority != null || context == null) {
            return;
        }
        authority = context.getPackageName() + ".accountpassport";
        accountsUri = Uri.parse("content://" + authority + "/accounts");
        extrasUri = Uri.parse("content://" + authority + "/extras");
        // valueUri is the same Uri object as extrasUri.
        valueUri = extrasUri;
    }
}
