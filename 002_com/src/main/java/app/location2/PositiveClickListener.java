/*
 * Stores custom style 0 on the shared builder when the confirm button is pressed;
 * DialogDismissListener reads this value to open the location settings screen.
 */
package app.location2;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final SpaceVDialogBuilder builder;

    PositiveClickListener(SpaceVDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.builder.setCustomStyle(0);
    }
}
