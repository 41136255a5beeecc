/*
 * Dialog button listener whose click does nothing, used for plain OK buttons.
 */
package com.vivo.space.shop.address;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
