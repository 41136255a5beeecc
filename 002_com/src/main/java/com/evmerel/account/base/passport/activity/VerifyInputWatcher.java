package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;

import com.evmerel.account.base.passport.widget.CustomEditView;

/** The identify screen's code field: commit is possible once a code is typed. */
public final class VerifyInputWatcher implements CustomEditView.TextChangeListener {
    public final IdentifyVerifyActivity activity;

    public VerifyInputWatcher(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(String text) {
        activity.commitButton.setEnabled(!TextUtils.isEmpty(text));
    }
}
