package com.evmerel.account.base.common.absinterface;

import android.app.Activity;

/** Opens the page that deletes the account. */
public interface AccountDeleteInterface {
    void openAccountDelete(Activity activity);
}
