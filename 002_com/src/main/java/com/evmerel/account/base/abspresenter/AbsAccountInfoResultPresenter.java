package com.evmerel.account.base.abspresenter;

import android.app.Activity;

import com.evmerel.account.base.OnAccountInfoResultListener;
import com.evmerel.account.base.listener.UnRegisterble;

/** A request for the account's information, whose listener can be dropped before it answers. */
public abstract class AbsAccountInfoResultPresenter implements UnRegisterble {
    public abstract void getAccountInfoForResult(boolean showDialog, Activity activity, OnAccountInfoResultListener listener);

    /** With shouldValidateToken the token is checked first. */
    public abstract void getAccountInfoForResult(boolean showDialog, Activity activity, boolean shouldValidateToken,
                                                 OnAccountInfoResultListener listener);
}
