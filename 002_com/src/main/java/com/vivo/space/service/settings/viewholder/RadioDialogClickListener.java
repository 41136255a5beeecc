/*
 * For any button index, calls RightRadioViewHolder.requestOverlayPermission with the holder it was
 * built with; the package-private constructor limits creation to this package.
 */
package com.vivo.space.service.settings.viewholder;

import android.content.DialogInterface;

public final class RadioDialogClickListener implements DialogInterface.OnClickListener {

    final RightRadioViewHolder rightRadioHolder;

    RadioDialogClickListener(RightRadioViewHolder rightRadioHolder) {
        this.rightRadioHolder = rightRadioHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RightRadioViewHolder.requestOverlayPermission(this.rightRadioHolder);
    }
}
