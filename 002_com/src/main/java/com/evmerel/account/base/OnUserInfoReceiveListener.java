package com.evmerel.account.base;

import android.os.Bundle;

/** Hears the user information asked for, with the answer's code. */
public interface OnUserInfoReceiveListener {
    void userInfoReceive(AccountSDKRspCode result, Bundle bundle);
}
