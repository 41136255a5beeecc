package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment SDK (no registry serves it; billing is not rebuilt). startPay
 * opens the UnionPay control (another app: com.unionpay) for the transaction number, for a result
 * that comes back to the activity's onActivityResult with the extra pay_result (success, fail or
 * cancel), as the control answers. What the control says is the user's word only: whether the
 * order is paid is the billing server's to say. Secure-element payment can't be made through it
 * (it throws, which the pay channels catch and report as failed), and a phone-wallet card query
 * finds no card.
 */
public final class UPPayAssistEx {

    /** The request code of the control's result. */
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent().setClassName("com.unionpay", "com.unionpay.uppay.PayActivity")
                .putExtra("tn", orderInfo).putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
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
