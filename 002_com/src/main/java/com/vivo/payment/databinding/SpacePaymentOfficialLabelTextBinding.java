/*
 * Implements the ViewBinding interface; getRoot returns null and nothing else is declared.
 */
package com.vivo.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpacePaymentOfficialLabelTextBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
