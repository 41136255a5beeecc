/*
 * Records a press of the positive button by setting the shared builder's custom style to 0, which
 * ActivationDismissListener reads on close to write the setting and notify the listener.
 */
package shop.activation;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final SpaceVDialogBuilder builder;

    ConfirmClickListener(SpaceVDialogBuilder spaceVDialogBuilder) {
        this.builder = spaceVDialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.builder.setCustomStyle(0);
    }
}
