/*
 * Decides once, on first use, which AccountInfoInterface implementation the process gets, and
 * hands out only that object. When AccountUtils.isVivoPhone() is true it is the AccountBase
 * singleton. Otherwise it is the instance returned by the SDK3 provider's static getInstance,
 * called through reflection, or an AccountInfoErrorImp if SDK3 is not imported or that call fails.
 */
package com.evmerel.account.base;

import ai.b_2;

import com.evmerel.account.base.absinterface.AccountInfoInterface;
import com.evmerel.account.base.listenerimp.AccountInfoErrorImp;
import com.evmerel.account.base.passport.VivoAccountInfoProvider;
import com.evmerel.account.base.utils.AccountUtils;

import java.lang.reflect.Method;

/**
 * SDK1.0/2.0 ,AccountManager initialization,Judged by brand
 * SDK3 ,VivoAccountInfoProvider initialization， get from reflection
 * return AccountInfoInterface
 */
public class AccountManagerProxy {

    private AccountInfoInterface mAccountInfoInterface;

    private static final String TAG = "AccountManagerProxy";

    private static volatile AccountManagerProxy INSTANCE;

    private AccountManagerProxy() {
        if (AccountUtils.isVivoPhone()) {
            mAccountInfoInterface = AccountBase.getInstance();
        } else {
            //SDK3
           if( AccountUtils.isImportSDK3()){
               try {
                   // invoke(null) needs a public static no-argument getInstance; a non-static
                   // method, or a result that fails the cast, throws inside this try and falls
                   // back to AccountInfoErrorImp.
                   Method getInstance = VivoAccountInfoProvider.class.getMethod("getInstance");
                   Object passport = getInstance.invoke(null);
                   mAccountInfoInterface = (AccountInfoInterface) passport;
               } catch (Exception e) {
                   b_2.d(TAG, "", e);
                   mAccountInfoInterface = new AccountInfoErrorImp();
               }
           }else{
               b_2.c(TAG, "You must import AccountSDK3.0 for other brands of phones!!!!");
               mAccountInfoInterface = new AccountInfoErrorImp();

           }

        }

    }

    /**
     * Returns the chosen implementation rather than the proxy itself, and that choice stays fixed
     * for the life of the process.
     */
    public static AccountInfoInterface getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountManagerProxy.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountManagerProxy();
                }
            }
        }

        AccountManagerProxy single = INSTANCE;
        return single.mAccountInfoInterface;
    }

}
