/*
 * Dialog click listener whose only effect is a debug log entry tagged for the trichromatic check
 * fragment.
 */
package com.vivo.space.fenlalin.screencheck;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogUtils.debug("TrichromaticCheckFragment", "showRemindFullDialog do nothing");
    }

    public NoOpClickListener() {}
}
