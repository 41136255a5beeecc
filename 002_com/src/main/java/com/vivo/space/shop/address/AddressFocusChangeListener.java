/*
 * When the watched view loses focus, hides the search result view of CreateNewAddressActivity and,
 * if the form content was hidden, shows the form content and footer again; gaining focus changes
 * nothing.
 */
package com.vivo.space.shop.address;

import android.view.View;

//焦点改变监听器
class AddressFocusChangeListener implements View.OnFocusChangeListener {
    final CreateNewAddressActivity activity;

    AddressFocusChangeListener(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            CreateNewAddressActivity.getSearchResultView(activity).setVisibility(View.GONE);
            if (CreateNewAddressActivity.getFormContentView(activity).getVisibility() == View.GONE) {
                CreateNewAddressActivity.getFormContentView(activity).setVisibility(View.VISIBLE);
                CreateNewAddressActivity.getFormFooterView(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
