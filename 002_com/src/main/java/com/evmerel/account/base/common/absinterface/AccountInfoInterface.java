package com.evmerel.account.base.common.absinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** The account reader of the newer SDK: the older one's, plus the new token and account id. */
public interface AccountInfoInterface extends com.evmerel.account.base.absinterface.AccountInfoInterface {
    String getvivoTokenNew();

    String getVivoId();

    /** Login in a pop-up window; false where the implementation has none. */
    default boolean popUpWinLogin(Activity activity, String loginJumpPage, String logoutToken, int loginFromCode,
                                  Bundle openIdToken, Bundle extendInfo) {
        return false;
    }

    default boolean popUpWinLogin(Context context, String loginJumpPage, String logoutToken, int loginFromCode,
                                  Bundle openIdToken, Bundle extendInfo) {
        return false;
    }

    /** Login on behalf of a quick app (its package named apart). */
    default void loginForRpk(String pkgName, String fromDetail, String loginFromCode, String applicationPkgName, Activity activity) {
        login(pkgName, fromDetail, loginFromCode, activity);
    }

    /** The account's role (e.g. a child account), null where unknown. */
    default String getAccountRole() {
        return null;
    }
}
