package com.unionpay;

import android.os.Bundle;

/**
 * Stand-in for the UnionPay SDK's answer to a phone-wallet (SE) card query (no registry serves
 * that SDK): the cards found, or an error code.
 */
public interface UPQuerySEPayInfoCallback {
    void onError(String seName, String seType, String errorCode, String errorDesc);

    void onResult(String seName, String seType, int cardNumbers, Bundle bundle);
}
