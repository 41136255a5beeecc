package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.view.View;

/**
 * The bind-phone screen's arrow beside the region code: opens the region picker for the phone code, which comes back
 * under request code 10000.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public final AccountBindPhoneActivity activity;

    public ArrowClickListener(AccountBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChoseRegionActivity.class);
        intent.putExtra("choseType", 1);
        activity.startActivityForResult(intent, 10000);
    }
}
