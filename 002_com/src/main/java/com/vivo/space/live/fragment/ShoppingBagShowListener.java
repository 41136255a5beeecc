/*
 * Once the dialog it listens to is shown, calls showShareDialog on the stored shopping bag
 * fragment.
 */
package com.vivo.space.live.fragment;

import android.content.DialogInterface;

public final class ShoppingBagShowListener implements DialogInterface.OnShowListener {
    public final ShoppingBagFragment fragment;

    public ShoppingBagShowListener(ShoppingBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ShoppingBagFragment.showShareDialog(fragment);
    }
}
