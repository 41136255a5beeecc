/*
 * Empty dialog click listener, used for the delete confirmation's cancel button, doing nothing
 * itself.
 */
package com.vivo.space.shop.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
