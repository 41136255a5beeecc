/*
 * Turns call-state changes into two callbacks on a fragment that implements CallStateCallback.
 * onCallStateChanged reads the live call state again through isInCall2. It signals idle only when
 * both the reported state and the live state show no call, and signals offhook otherwise. The
 * constructor casts the callback to Fragment, so the object passed must also be a Fragment or
 * construction throws ClassCastException.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import com.vivo.space.lib.utils.LogUtils;

public final class CallPhoneListener extends PhoneStateListener {
    /**
     * Held as a Fragment but cast back to CallStateCallback before each callback; while it is
     * null, state changes are only logged.
     */
    private Fragment activity = null;
    private TelephonyManager telephonyManager;

    public CallPhoneListener(CallStateCallback callback, TelephonyManager telephonyManager) {
        this.activity = (Fragment) callback;
        this.telephonyManager = telephonyManager;
    }

    /**
     * True while the phone is off hook or ringing; false when no TelephonyManager was given or
     * getCallState throws.
     */
    public final boolean isInCall2() {
        boolean isCall = false;
        if (telephonyManager != null) {
            try {
                int callState = telephonyManager.getCallState();
                LogUtils.d("CallPhoneListener", "isInCall() getCallState=" + callState);
                return callState == TelephonyManager.CALL_STATE_OFFHOOK ||
                        callState == TelephonyManager.CALL_STATE_RINGING;
            } catch (Exception e) {
                LogUtils.e("CallPhoneListener", "isInCall() Exception=", e);
            }
        }
        return isCall;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        LogUtils.d("CallPhoneListener", "onCallStateChanged() state=" + state);
        boolean isInCall = isInCall2();
        x_2.c("onCallStateChanged() isInCall=", "CallPhoneListener", isInCall);

        // A ringing phone, or a live state still in a call, falls to the offhook branch, so a
        // ringing call pauses the check just as an active one does.
        if (!isInCall && state == TelephonyManager.CALL_STATE_IDLE) {
            LogUtils.d("CallPhoneListener", "call_state_idle");

            if (activity != null) {
                ((CallStateCallback) activity).onCallIdle();
            }

        } else {
            LogUtils.d("CallPhoneListener", "call_state_offhook");
            if (activity != null) {
                ((CallStateCallback) activity).onCallOffhook();
            }
        }
    }
}
