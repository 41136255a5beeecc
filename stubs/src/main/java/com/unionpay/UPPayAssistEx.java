package com.unionpay;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment SDK (no registry serves it; billing is not rebuilt). No
 * payment can be made through it: starting a payment throws, which the pay channels catch and
 * report as a failed payment, and a phone-wallet card query finds no card.
 */
public final class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        throw new UnsupportedOperationException("UnionPay payment is not available");
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        throw new UnsupportedOperationException("UnionPay SE payment is not available");
    }

    /**
     * Answers at once that no wallet card is bound on this device.
     */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onResult(null, null, 0, new Bundle());
        }
        return 0;
    }
}
