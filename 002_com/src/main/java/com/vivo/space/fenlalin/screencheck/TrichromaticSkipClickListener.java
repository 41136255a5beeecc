/*
 * Skip-button handler for the small-window reminder: it logs, then ends the trichromatic check as
 * skipped, which opens the result screen with the item marked not checked.
 */
package com.vivo.space.fenlalin.screencheck;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;

final class TrichromaticSkipClickListener implements DialogInterface.OnClickListener {
    final TrichromaticCheckFragment fragment;

    TrichromaticSkipClickListener(TrichromaticCheckFragment trichromaticCheckFragment) {
        this.fragment = trichromaticCheckFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogUtils.debug("TrichromaticCheckFragment", "showRemindFullDialog do nothing");
        TrichromaticCheckFragment.skipCheck(this.fragment);
    }
}
