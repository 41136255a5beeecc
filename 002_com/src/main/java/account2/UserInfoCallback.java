/*
 * Receives live user info; requestUserInfo passes null when the bundle is missing and on other
 * errors.
 */
package account2;

import androidx.annotation.Nullable;

import account3.AccountInfo2;

public interface UserInfoCallback {
    void onUserInfoResult(@Nullable
                          AccountInfo2 accountInfo);
}
