/*
 * Declares an abstract, unregisterable command whose openToken call takes an extend flag, an
 * activity, a caller package name and a result listener.
 */
package com.evmerel.account.base;

import android.app.Activity;

import com.evmerel.account.base.listener.UnRegisterble;

public abstract class OpenTokenCommand implements UnRegisterble{

    public abstract void openToken(boolean extend, Activity activity, String fromPkgName, OnOpentokenResultListener onOpentokenResultListener);

}
