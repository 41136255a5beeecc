/*
 * Copies the account-name box text into the login page after every edit, choosing the target field
 * by the page's phoneLoginMode flag.
 */
package com.evmerel.account.base.passport;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountNameWatcher implements TextWatcher {
    public final LoginActivity2 page;

    public AccountNameWatcher(LoginActivity2 loginActivity2) {
        this.page = loginActivity2;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //监听编辑框文字改变前
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //监听编辑框文字改变中
    }

    /**
     * Only this callback acts. The whole text is copied each time, so the page field holds the
     * latest value, including an empty string after the box is cleared.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        //监听编辑框文字改变后
        if (page.phoneLoginMode) {
            page.ticketText = editable.toString();
            return;
        }
        page.jumpPage = editable.toString();
    }
}
