/*
 * Receives account info events from AidlManager and forwards only onAccountInfoResult to whichever
 * OnAccountDataListener is currently stored in dataListener; the other AccountEventListener
 * callbacks do nothing. Creating the singleton registers it with AidlManager. getListenerState
 * reports 1 while a data listener is set and 0 otherwise.
 */
package com.evmerel.account.base;

public final class OpenidAidlClient implements AccountEventListener {
    public OnAccountDataListener dataListener;

    /**
     * Set lazily by getInstance with a synchronized double check.
     */
    public static OpenidAidlClient instance = null;

    public OpenidAidlClient() {
        AidlManager.getInstance().addListener(this);
    }

    @Override
    public final int getListenerState() {
        return dataListener != null ? 1 : 0;
    }

    public static OpenidAidlClient getInstance() {
        if (instance == null) {
            synchronized (OpenidAidlClient.class) {
                if (instance == null) {
                    instance = new OpenidAidlClient();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onAccountInfoResult(final String openId, final String token, final String accountName, final boolean inMainThread) {
        AccountLog.debug("GetOpenidAidl", "onAccountInfoResult mInMainThread: true");
        // The result is posted to the main handler, so the listener runs on the main thread.
        // dataListener is read inside the Runnable, so a listener replaced or cleared before it
        // runs decides who gets the data.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                AccountLog.debug("GetOpenidAidl", "onAccountInfoResult, listener : " + (dataListener != null));
                // Copied to a local so the null check and the call use the same reference.
                OnAccountDataListener listener = dataListener;
                if (listener != null) {
                    listener.onAccountInfo(openId, token, accountName, inMainThread);
                }
            }
        });
    }

    @Override
    public final void onAccountVerifyResult(int stat, String msg, String realNameStatus) {

    }

    @Override
    public final void onAccountTrustVerifyResult(int stat, String msg, String accountId, String authToken) {

    }

    @Override
    public final void onAccountsChange(int stat, String msg, String pkgs) {

    }

    public final void onStateChanged(){}
}
