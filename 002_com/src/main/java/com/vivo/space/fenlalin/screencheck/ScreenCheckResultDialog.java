/*
 * Result dialog builder that keeps the requesting TrichromaticCheckFragment and gives its two
 * button listeners this dialog, so they can reach that fragment through getListener.
 */
package com.vivo.space.fenlalin.screencheck;

import android.app.Activity;
import android.content.Context;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public class ScreenCheckResultDialog extends SpaceVDialogBuilder {
    private TrichromaticCheckFragment checkFragment;

    public ScreenCheckResultDialog(Context context, TrichromaticCheckFragment fromFragment) {
        super(context, -1);
        // With a non-Activity context the constructor stops here, so no text or buttons are set
        // and getListener returns null.
        if (!(context instanceof Activity)) {
            return;
        }
        checkFragment = fromFragment;
        K(R.string.space_hardware_screen_check_result_dialog_text);
        S(R.string.space_hardware_screen_check_no_error,
                new ResultDialogPositiveListener(this));
        M(R.string.space_hardware_screen_check_error,
                new ResultDialogNegativeListener(this));
        H(false);
    }

    // Lets the dialog's button listeners reach the fragment that asked.
    static TrichromaticCheckFragment getListener(ScreenCheckResultDialog dialog) {
        return dialog.checkFragment;
    }

    public interface ScreenCheckListener {

    }
}
