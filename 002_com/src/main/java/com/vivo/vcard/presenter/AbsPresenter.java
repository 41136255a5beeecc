package com.vivo.vcard.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.vcard.callback.OnActivationListener;
import com.vivo.vcard.sp.CachedSimInfoManager;
import com.vivo.vcard.utils.Constants;
import com.vivo.vcard.utils.SimHelper;
import com.vivo.vcard.utils.VcardUtils;

/**
 * An operator's card presenter: it asks the operator's and the card service's servers for the
 * SIM's free-data proxy and reports the result. Delayed retries run through mHandler on the main
 * thread.
 */
public abstract class AbsPresenter {

    protected final VcardPresenter.RequestResultCallback mRequestResultCallback;
    /** The listener of the manual activation in progress; it is told once and then dropped. */
    protected OnActivationListener mManualActivationCallback;
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AbsPresenter.this.handleMessage(msg);
        }
    };

    protected AbsPresenter(VcardPresenter.RequestResultCallback requestResultCallback) {
        mRequestResultCallback = requestResultCallback;
    }

    public abstract void requestVcardInfoAutomatically(int forceLevel);

    public abstract void requestVcardInfoManually(String phoneNum, OnActivationListener activationCallback);

    public abstract void handleMessage(Message msg);

    /** Reports the current card state to mRequestResultCallback. */
    protected abstract void callBackResult();

    /** Reports a manual activation's outcome. */
    protected abstract void callBackInfo(boolean success, String orderResult, int failReason);

    /** Notes that the SIM of operatorType is a card of the flow package flowPkgDesc as of now. */
    protected void reportAndSetLastVcardTime(int operatorType, String flowPkgDesc) {
        long now = System.currentTimeMillis();
        SimHelper.setLastVTime(now);
        CachedSimInfoManager.getInstance().setLastVcardTimeForThePhone(now);
        CachedSimInfoManager.getInstance().setIsVcard(SimHelper.getCurrentSimId(), true);
    }

    /**
     * Tells the manual activation's listener the outcome, or a failure with OrderCode.OFFLINE while
     * the service is in its fuse mode. The reason is the order result on success, the failure code
     * otherwise.
     */
    protected void doManualCallbackWithOfflineCheck(int operatorType, boolean success, String orderResult, int failReason) {
        OnActivationListener listener = mManualActivationCallback;
        if (listener == null) {
            return;
        }
        mManualActivationCallback = null;
        if (VcardUtils.isPartnerOffline(operatorType)) {
            listener.onActivationResult(false, String.valueOf(Constants.OrderCode.OFFLINE), operatorType);
        } else {
            listener.onActivationResult(success, success ? orderResult : String.valueOf(failReason), operatorType);
        }
    }
}
