/*
 * Drives address search from text edits: after each edit, non-empty text goes to
 * CreateNewAddressActivity.searchAddress. If the field becomes empty while search results are
 * showing, the results are hidden and the form content and footer are shown again.
 */
package com.vivo.space.shop.address;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

//地址输入监听器
class AddressInputWatcher implements TextWatcher {
    final CreateNewAddressActivity activity;

    AddressInputWatcher(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            CreateNewAddressActivity.searchAddress(activity, s.toString());
        } else if (CreateNewAddressActivity.getSearchResultView(activity).getVisibility() == View.VISIBLE) {
            // Reached only for empty text with results visible, so emptying the field while the
            // form is already shown changes nothing.
            CreateNewAddressActivity.getSearchResultView(activity).setVisibility(View.GONE);
            CreateNewAddressActivity.getFormContentView(activity).setVisibility(View.VISIBLE);
            CreateNewAddressActivity.getFormFooterView(activity).setVisibility(View.VISIBLE);
        }
    }
}
