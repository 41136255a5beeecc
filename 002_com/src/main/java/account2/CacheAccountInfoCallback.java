/*
 * Receives cached account info; the parameter is allowed to be null.
 */
package account2;

import androidx.annotation.Nullable;

import account3.AccountInfo2;

public interface CacheAccountInfoCallback {
    void onCacheResult(@Nullable
                       AccountInfo2 accountInfo);
}
