/*
 * A bottom-sheet dialog that adds nothing to SpaceBottomSheetDialog beyond passing it the context.
 */
package app.customservice;

import android.content.Context;

import app.anim.SpaceBottomSheetDialog;

public final class LoadingDialog extends SpaceBottomSheetDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
