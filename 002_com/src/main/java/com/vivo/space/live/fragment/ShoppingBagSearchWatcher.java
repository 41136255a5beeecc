/*
 * Text watcher on the shopping bag search field that swaps two controls depending on whether the
 * field holds text. Non-empty text hides the cancel label and shows the back icon, and empty text
 * does the reverse. Only onTextChanged does any work; the other two callbacks are empty.
 */
package com.vivo.space.live.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.space.databinding.VivospaceLiveShoppingBagSearchListLayoutBinding;

public final class ShoppingBagSearchWatcher implements TextWatcher {
    final ShoppingBagFragment fragment;

    ShoppingBagSearchWatcher(ShoppingBagFragment shoppingBagFragment) {
        this.fragment = shoppingBagFragment;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ShoppingBagFragment shoppingBagFragment = this.fragment;
        // Null text counts as empty. The binding is fetched again and null-checked before each
        // change, so the watcher does nothing until the search list binding exists. For example,
        // typing "a" hides cancel (8 is GONE) and shows back (0 is VISIBLE), and deleting it
        // brings cancel back and hides back.
        if (charSequence != null && charSequence.length() != 0) {
            VivospaceLiveShoppingBagSearchListLayoutBinding searchListBinding = ShoppingBagFragment.getSearchListBinding(shoppingBagFragment);
            if (searchListBinding != null) {
                searchListBinding.cancelTextView.setVisibility(8);
            }
            VivospaceLiveShoppingBagSearchListLayoutBinding searchListBinding2 = ShoppingBagFragment.getSearchListBinding(shoppingBagFragment);
            if (searchListBinding2 != null) {
                searchListBinding2.backImageView.setVisibility(0);
                return;
            }
            return;
        }
        VivospaceLiveShoppingBagSearchListLayoutBinding searchListBinding3 = ShoppingBagFragment.getSearchListBinding(shoppingBagFragment);
        if (searchListBinding3 != null) {
            searchListBinding3.cancelTextView.setVisibility(0);
        }
        VivospaceLiveShoppingBagSearchListLayoutBinding searchListBinding4 = ShoppingBagFragment.getSearchListBinding(shoppingBagFragment);
        if (searchListBinding4 != null) {
            searchListBinding4.backImageView.setVisibility(8);
        }
    }
}
