/*
 * An ErrorListener that shows the received message as a short toast on the application context and
 * ignores the error code.
 */
package com.vivo.payment.cashier;

import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;

import callbacks.ErrorListener;

final class OrderDetailToastCallback implements ErrorListener {
    @Override
    public void onError(int code, String message){
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public OrderDetailToastCallback() {}
}
