package com.vivo.space.ui.manage;

import android.view.View;

import com.vivo.space.R;

/**
 * The register button: once IMEI and SN pass the checks, the registration is sent under a
 * progress dialog.
 */
final class RegisterClickListener implements View.OnClickListener {
    private final ProductRegisterActivity activity;

    RegisterClickListener(ProductRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.showLoadingProgressDialog(R.string.loading);
            activity.submitRegister();
        }
    }
}
