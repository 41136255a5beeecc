/*
 * Empty dialog click listener, used for the abandon dialog's continue button, doing nothing
 * itself.
 */
package com.vivo.space.shop.activity;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {
    public ContinueClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
